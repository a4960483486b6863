/*
 * Script function that ignores its context and arguments and returns a new number value of 0.0 on
 * every call.
 */
package app.core;

import java.util.List;

public final class ZeroValueFunction extends ScriptFunction {

    public ZeroValueFunction(ScriptRuntime runtime, String name) {
        super(name);
    }

    @Override
    public final ScriptValue evaluate(EvaluationContext evaluationContext, List list) {
        ScriptValue value = new NumberValue(0.0d);
        return value;
    }
}
