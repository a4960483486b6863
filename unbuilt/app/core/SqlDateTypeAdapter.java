/*
 * Converts java.sql.Date values to and from Gson JSON strings in the "MMM d, yyyy" pattern, and
 * FACTORY supplies the adapter. Reading and writing share one SimpleDateFormat under a lock on the
 * adapter, and JSON null maps to Java null in both directions.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.core.GM1;
import app.core.Qu0;
import app.core.Uj0;
import app.core.av0;
import app.core.hL1;
import app.core.iL1;

public final class SqlDateTypeAdapter extends hL1 {

    public static final iL1 FACTORY = new iL1() {
        @Override
        public hL1 a(Uj0 gson, GM1 typeToken) {
            // Matches the exact class only, so any other type gets null, subclasses included.
            return typeToken.c() == Date.class
                    ? new SqlDateTypeAdapter()
                    : null;  // this type only
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, hence the synchronized blocks; month names follow the
     * default locale.
     */
    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public void writeDate(av0 writer, Date date) throws IOException {
        if (null == date) {
            writer.x();
            return;
        }
        String dateString;
        synchronized (this) {
            dateString = format.format(date);
        }
        writer.k0(dateString);
    }

    @Override
    public Date b(Qu0 reader) throws IOException {
        if (reader.i0() == JsonToken.NULL) {
            reader.e0();
            return null;
        }
        String str = reader.g0();
        try {
            synchronized (this) {
                // Copies the parsed instant's milliseconds into a java.sql.Date.
                return new Date(this.format.parse(str).getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Date; at path " + reader.s(), e);
        }
    }

    public SqlDateTypeAdapter() {
    }

    @Override
    public void d(av0 writer, Object value) throws IOException {
        // A null value reaches writeDate's null branch, and a non-Date value fails the cast.
        this.writeDate(writer, (Date)value);
    }
}
