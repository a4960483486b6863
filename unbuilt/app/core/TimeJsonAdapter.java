/*
 * Gson-style adapter that converts java.sql.Time to and from 12-hour text such as 02:05:09 PM in
 * an English locale, with a factory that claims only that exact type.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeJsonAdapter extends TypeJsonAdapter {
    public static final TypeJsonAdapterFactory FACTORY = new TypeJsonAdapterFactory() {
        @Override // app.core.TypeJsonAdapterFactory
        public TypeJsonAdapter create(JsonEngine engine, TypeRef typeRef) {
            // Raw types are compared with ==, so subclasses of Time are not matched; returning
            // null lets other factories handle the type.
            if (typeRef.getRawType() == Time.class) {
                return new TimeJsonAdapter();
            }
            return null;
        }
    };
    /**
     * SimpleDateFormat uses the default locale and time zone here; it is not thread-safe, so every
     * use below synchronizes on the adapter.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override // app.core.TypeJsonAdapter
    public void write(JsonOutput output, Object value) throws IOException {
        writeTime(output, (Time) value);
    }

    @Override // app.core.TypeJsonAdapter
    public Time read(JsonInput input) throws IOException {
        // A JSON null is consumed and mapped to a null Time.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();
            return null;
        }
        String text = input.nextString();
        try {
            synchronized (this) {
                // The pattern has no date fields, so the parsed millis carry only the time of day
                // into the Time.
                Date date = this.format.parse(text);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // The message includes the raw text and the JSON path of the value that failed.
            throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + input.getPath(), e);
        }
    }

    public void writeTime(JsonOutput output, Time time) throws IOException {
        String format;
        // A null Time is written as a JSON null.
        if (time == null) {
            output.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format(time);
        }
        output.value(format);
    }
}
