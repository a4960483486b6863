/*
 * Defers map creation: invoke passes the stored class and map to MapFactory.createMap and returns
 * the result on each call.
 */
package app.core;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public class LazyMapProvider implements Function0 {
    public final Class type;
    public final Map map;

    public LazyMapProvider(Class type, Map map) {
        this.type = type;
        this.map = map;
    }

    @Override
    public Object invoke() {
        return MapFactory.createMap(type, map);
    }
}
