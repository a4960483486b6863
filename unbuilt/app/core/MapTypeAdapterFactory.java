/*
 * Supplies JSON adapters for Map types. create returns null for any non-Map type; otherwise it
 * resolves key and value adapters plus a map constructor and wraps them in a MapTypeAdapter.
 * Reading accepts either a JSON object of name-value members or an array of two-element key-value
 * arrays, and it rejects repeated keys. Writing emits a plain object keyed by String.valueOf(key)
 * unless complex key serialization is on. In that mode keys are first turned into trees, and any
 * array or object key switches the whole map to the array-of-pairs form.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapt a Map to an Array of Objects or a JSON object, whenever possible.
 */
public final class MapTypeAdapterFactory implements AdapterFactory {
    public final ConstructorFactory constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorFactory constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    public JsonTypeAdapter create(JsonMapper mapper, TypeDescriptor typeToken) {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        // Returning null tells the caller that this factory does not apply to the type.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }

        // Index 0 holds the key type and index 1 the value type, and the adapters below are chosen
        // from them.
        Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(type, rawType);
        JsonTypeAdapter keyAdapter = getKeyAdapter(mapper, keyAndValueTypes[0]);
        JsonTypeAdapter valueAdapter = mapper.getAdapter(TypeDescriptor.of(keyAndValueTypes[1]));
        ValueSupplier2 constructor = this.constructorConstructor.get(typeToken);

        return new MapTypeAdapter(mapper, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, constructor);
    }

    public final JsonTypeAdapter getKeyAdapter(JsonMapper mapper, Type type) {
        // Boolean keys, primitive or boxed, get a dedicated adapter instead of the one the mapper
        // would resolve. Every other key type uses whatever the mapper returns.
        return (type == boolean.class || type == Boolean.class) ? JsonAdapters.BOOLEAN_AS_STRING : mapper.getAdapter(TypeDescriptor.of(type));
    }

    public final class MapTypeAdapter extends JsonTypeAdapter {
        public final JsonTypeAdapter keyAdapter;
        public final JsonTypeAdapter valueAdapter;
        public final ValueSupplier2 constructor;

        public MapTypeAdapter(JsonMapper mapper, Type keyType, JsonTypeAdapter keyAdapter, Type valueType, JsonTypeAdapter valueAdapter, ValueSupplier2 constructor) {
            // Both adapters are wrapped in RuntimeTypeAdapter together with their declared types,
            // and read and write use only these wrapped versions.
            this.keyAdapter = new RuntimeTypeAdapter(mapper, keyAdapter, keyType);
            this.valueAdapter = new RuntimeTypeAdapter(mapper, valueAdapter, valueType);
            this.constructor = constructor;
        }

        @Override
        public void write(JsonOutput out, Object obj) throws IOException {
            writeMap(out, (Map) obj);
        }

        /**
         * Turns a key tree into an object member name: numbers through String.valueOf (so 1.5
         * becomes "1.5"), booleans as true or false, strings unchanged, and JSON null as the text
         * null. Arrays and objects reach the AssertionError, but writeMap only calls this when no
         * key is an array or object.
         */
        public final String keyToString(JsonTreeElement keyElement) {
            if (keyElement.isJsonPrimitive()) {
                JsonPrimitiveValue primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @Override
        public Map read(JsonInput jsonReader) throws IOException {
            JsonToken peek = jsonReader.peek();
            // A JSON null yields a null map. The null token is consumed first, so the reader moves
            // past it.
            if (peek == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // The map is created before the layout is known, so both branches fill the same kind
            // of map.
            Map map = (Map) this.constructor.get();
            // Array form: each entry is itself an array read as a key followed by a value, e.g.
            // [[1,"a"],[2,"b"]].
            if (peek == JsonToken.BEGIN_ARRAY) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginArray();
                    Object key = this.keyAdapter.read(jsonReader);
                    Object value = this.valueAdapter.read(jsonReader);
                    Object put = map.put(key, value);
                    // A non-null previous value means the key repeated, so [[1,"a"],[1,"b"]] fails
                    // on the second pair.
                    if (put != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    jsonReader.endArray();
                }
                jsonReader.endArray();
            } else {
                // Any token other than null or BEGIN_ARRAY is read as an object.
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    // Promotes the pending member name so that the key adapter reads it as an
                    // ordinary value.
                    JsonInputAccess.INSTANCE.promoteNameToValue(jsonReader);
                    Object key = this.keyAdapter.read(jsonReader);
                    Object value = this.valueAdapter.read(jsonReader);
                    Object put = map.put(key, value);
                    if (put != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                jsonReader.endObject();
            }
            return map;
        }

        public void writeMap(JsonOutput out, Map map) throws IOException {
            if (map == null) {
                out.nullValue();
            } else if (!MapTypeAdapterFactory.this.complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    this.valueAdapter.write(out, entry.getValue());
                }
                out.endObject();
            } else {
                // Complex mode collects key trees and values in two parallel lists with matching
                // indexes, because the output form is known only after every key has been seen.
                List keyList = new ArrayList(map.size());
                List valueList = new ArrayList(map.size());
                boolean hasComplexKey = false;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    JsonTreeElement keyElement = this.keyAdapter.toJsonTree(entry.getKey());
                    keyList.add(keyElement);
                    valueList.add(entry.getValue());
                    // A single array or object key is enough to switch the whole map to the array
                    // form.
                    hasComplexKey |= keyElement.isJsonArray() || keyElement.isJsonObject();
                }
                // Example: a key that serializes to [1,2] with the value "x" writes [[[1,2],"x"]].
                if (hasComplexKey) {
                    out.beginArray();
                    for (int i = 0; i < keyList.size(); i++) {
                        out.beginArray();
                        // Key trees are written directly, while values still go through the value
                        // adapter.
                        JsonElementWriter.write((JsonTreeElement) keyList.get(i), out);
                        this.valueAdapter.write(out, valueList.get(i));
                        out.endArray();
                    }
                    out.endArray();
                    return;
                }
                out.beginObject();
                for (int i = 0; i < keyList.size(); i++) {
                    // No complex key was found, so each key tree becomes a member name through
                    // keyToString.
                    out.name(keyToString((JsonTreeElement) keyList.get(i)));
                    this.valueAdapter.write(out, valueList.get(i));
                }
                out.endObject();
            }
        }
    }
}
