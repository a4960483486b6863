/*
 * Implements a three-argument script function. It evaluates a name, a timestamp and a parameter
 * object, hands them to the stored EventLogger, and returns undefined to the script.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Script function that forwards events to an EventLogger.
 */
public final class InternalEventLogger extends ScriptFunction {

    public final EventLogger eventLogger;

    public InternalEventLogger(EventLogger eventLogger) {
        super("internal.eventLogger");
        this.eventLogger = eventLogger;
    }

    @Override
    public final ScriptValue execute(EvaluationContext context, List arguments) {
        // The argument count is checked before anything is evaluated, so a wrong count fails
        // before any event is recorded.
        ScriptArgs.checkArgumentCount(functionName, 3, arguments);
        String name = context.evaluate((ScriptValue) arguments.get(0)).asString();
        // The long cast drops any fractional part of the converted number.
        long timestamp = (long) ScriptArgs.toNumber(context.evaluate((ScriptValue) arguments.get(1)).asNumber());
        ScriptValue parameters = context.evaluate((ScriptValue) arguments.get(2));
        // A third argument that is not a script object, such as a plain string, is replaced by an
        // empty map rather than rejected.
        Map parameterMap = parameters instanceof ScriptObject
                ? ScriptArgs.toMap((ScriptObject) parameters)
                : new HashMap<>();

        eventLogger.recordEvent(name, timestamp, parameterMap);

        return ScriptValue.UNDEFINED;
    }

}
