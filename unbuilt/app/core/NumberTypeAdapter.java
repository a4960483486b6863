/*
 * Type adapter for the abstract Number type. Reading hands the parsing to a configurable number
 * strategy, and writing passes the value straight to the output. A factory built by newFactory
 * returns its one shared adapter only when the requested raw type is exactly Number. factoryFor
 * reuses a prebuilt factory for the lazily parsed policy instead of creating a new one.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeJsonAdapter {
    public final NumberStrategy numberPolicy;

    /**
     * Built once when the class loads, so every lazy-policy request gets the same factory.
     */
    public static final JsonTypeFactory LAZY_NUMBER_FACTORY =
            newFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);

    public NumberTypeAdapter(NumberStrategy numberPolicy) {
        this.numberPolicy = numberPolicy;
    }

    public static JsonTypeFactory newFactory(final NumberStrategy toNumberStrategy) {
        final NumberTypeAdapter adapter = new NumberTypeAdapter(toNumberStrategy);
        return new JsonTypeFactory() {
            @Override public TypeJsonAdapter create(GsonContext gson, TypeInfo type) {
                // An exact == check: subclasses such as Integer get null, meaning this factory
                // declines them.
                return type.getRawType() == Number.class ? adapter : null;
            }
        };
    }

    public static JsonTypeFactory factoryFor(NumberStrategy toNumberStrategy) {
        // A reference comparison with the enum constant; any other strategy gets a newly created
        // factory on each call.
        if (toNumberStrategy == ToNumberPolicy.LAZILY_PARSED_NUMBER) {
            return LAZY_NUMBER_FACTORY;
        }
        return newFactory(toNumberStrategy);
    }

    @Override public void write(JsonOutput out, Object obj) throws IOException {
        writeNumber(out, (Number) obj);
    }

    @Override public Number read(JsonInput in) throws IOException {
        JsonToken jsonToken = in.peek();
        // JSON null becomes Java null after the token is consumed. Number and string tokens both
        // go to the strategy, so a quoted number can be read if the strategy accepts it. Any other
        // token fails with its kind and path in the message.
        switch (jsonToken) {
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
            case STRING:
                return numberPolicy.readNumber(in);
            default:
                throw new JsonSyntaxException("Expecting number, got: " + jsonToken + "; at path "
                        + in.getPath());
        }
    }

    public void writeNumber(JsonOutput output, Number value) throws IOException {
        output.value(value);
    }
}
