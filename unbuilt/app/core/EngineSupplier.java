/*
 * No-argument function returning ChartEngine.resolve for the engine fixed at construction,
 * recomputed on each invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class EngineSupplier implements Function0 {
    public final ChartEngine engine;

    public EngineSupplier(ChartEngine chartEngine) {
        this.engine = chartEngine;
    }

    @Override
    public Object invoke() {
        return ChartEngine.resolve(this.engine);
    }
}
