/*
 * Collects per-class JSON encoders and produces DataEncoder instances that write objects through a
 * JsonWriterContext. The register methods keep each class in only one map, either object encoders
 * or value encoders, and String, Boolean and Date start with value encoders. A formatter reads the
 * builder's maps, fallback and null flag on every encode call, so registrations made after
 * newFormatter still affect it. Classes with no encoder go to the fallback, which by default
 * throws EncodingException.
 */
package app.core;

import com.google.firebase.encoders.EncodingException;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class JsonEncoderBuilder implements EncoderRegistry {

    /**
     * The default fallback puts the canonical class name of the object it could not encode into
     * the exception.
     */
    public static final ObjectEncoder throwingFallback =
            (o, jsonObjectWriter) -> {
                throw new EncodingException(
                        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
            };

    public static final ValueEncoder stringEncoder =
            (o, jsonValueWriter) -> ((ValueEncoderContext) jsonValueWriter).writeString((String) o);

    public static final ValueEncoder booleanEncoder =
            (o, jsonValueWriter) -> ((ValueEncoderContext) jsonValueWriter).writeBoolean((Boolean) o);

    public static final DateEncoder dateEncoder = new DateEncoder();

    public final Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder> valueEncoders = new HashMap<>();
    public ObjectEncoder fallbackEncoder = throwingFallback;
    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    public DataEncoder newFormatter() {
        return new DataEncoder() {

            @Override
            public void encode(Object object, Writer writer) throws IOException {
                // Each call creates a fresh context, so a formatter keeps no per-encoding state
                // between calls.
                JsonWriterContext context = new JsonWriterContext(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
                context.write(object, false);
                context.finish();
            }

            @Override
            public String encodeToString(Object object) {
                StringWriter stringWriter = new StringWriter();
                try {
                    encode(object, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString();
            }
        };
    }

    public JsonEncoderBuilder configure(EncoderConfigurator configurator) {
        configurator.configure(this);
        return this;
    }

    public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
        return this;
    }

    @Override
    public JsonEncoderBuilder registerEncoder(Class clazz, ObjectEncoder objectEncoder) {
        objectEncoders.put(clazz, objectEncoder);
        valueEncoders.remove(clazz);
        return this;
    }

    public JsonEncoderBuilder registerValueEncoder(Class clazz, ValueEncoder valueEncoder) {
        valueEncoders.put(clazz, valueEncoder);
        objectEncoders.remove(clazz);
        return this;
    }

    public static final class DateEncoder implements ValueEncoder {

        /**
         * One shared formatter, fixed to UTC, with millisecond precision and a literal Z suffix;
         * it is built once when the class loads.
         */
        public static final DateFormat formatter;

        static {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            formatter.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        }

        public DateEncoder() {
        }

        @Override
        public void encode(Object value, Object output) throws IOException {
            encodeDate((Date) value, (ValueEncoderContext) output);
        }

        public void encodeDate(Date date, ValueEncoderContext output) throws IOException {
            output.writeString(formatter.format(date));
        }
    }

    /**
     * These static accessors return the live maps, not copies, so callers can change the builder's
     * registrations through them.
     */
    public static Map getObjectEncoders(JsonEncoderBuilder jsonEncoderBuilder) {
        return jsonEncoderBuilder.objectEncoders;
    }

    public static Map getValueEncoders(JsonEncoderBuilder jsonEncoderBuilder) {
        return jsonEncoderBuilder.valueEncoders;
    }

    public static ObjectEncoder getFallbackEncoder(JsonEncoderBuilder jsonEncoderBuilder) {
        return jsonEncoderBuilder.fallbackEncoder;
    }

    public static boolean getIgnoreNullValues(JsonEncoderBuilder jsonEncoderBuilder) {
        return jsonEncoderBuilder.ignoreNullValues;
    }

}
