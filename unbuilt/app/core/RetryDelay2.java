/*
 * Reads a retry delay from a JSON object. It returns a fixed delay for the first
 * nextRequestWaitMillis field and skips all other fields. The reader is closed on every path,
 * including errors.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class RetryDelay2 {
   public static RetryDelay2 ofDelay(long delayMillis) {
      return new FixedRetryDelay(delayMillis);
   }

   public static RetryDelay2 parse(Reader reader) throws IOException {
      JsonReader jsonReader = new JsonReader(reader);

      try {
         jsonReader.beginObject();

         while(jsonReader.hasNext()) {
            if(jsonReader.nextName().equals("nextRequestWaitMillis")) {
               // The value may arrive as a quoted string or as a number. For example, "500" and
               // 500 both give 500 ms.
               if(jsonReader.peek() == JsonToken.STRING) {
                  return ofDelay(Long.parseLong(jsonReader.nextString()));
               }

               return ofDelay(jsonReader.nextLong());
            }

            jsonReader.skipValue();
         }

         // Reached when the object ends without the field, so an empty object fails here.
         throw new IOException("Response is missing nextRequestWaitMillis field.");
      } finally {
         jsonReader.close();
      }
   }

   public abstract long getNextRequestWaitMillis();
}
