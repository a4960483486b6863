package app.core;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/** Json adapter for a single type. */
public abstract class TypeJsonAdapter {

    /** Returns an adapter that reads and writes nulls itself and delegates other values to this one. */
    public final TypeJsonAdapter nullSafe() {
        // The wrapper handles nulls itself, so the outer adapter's write and read never receive a
        // null.
        return new TypeJsonAdapter() {
            @Override public void write(JsonOutput out, Object value) throws IOException {
                if (value == null) { out.nullValue(); return; }
                TypeJsonAdapter.this.write(out, value);
            }
            @Override public Object read(JsonInput r) throws IOException {
                // Consumes the JSON null token so the reader moves past it before returning.
                if (r.peek() == JsonToken.NULL) { r.nextNull(); return null; }
                return TypeJsonAdapter.this.read(r);
            }
        };
    }

    /** Writes the value into a tree and returns the tree. */
    public final JsonNode toJsonTree(Object obj) {
        // The tree writer holds no real stream, and any IOException is rethrown unchecked as
        // JsonIOException.
        try {
            JsonTreeOutput writer = new JsonTreeOutput();
            write(writer, obj);
            return writer.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public abstract Object read(JsonInput r) throws IOException;

    public abstract void write(JsonOutput out, Object value) throws IOException;
}
