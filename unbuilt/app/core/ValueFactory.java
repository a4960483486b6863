/*
 * Declares one method that turns a ScriptValue into an EvaluationContext.
 */
package app.core;

public interface ValueFactory {

    EvaluationContext create(ScriptValue value);
}
