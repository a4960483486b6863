/*
 * Evaluates arithmetic operators for a script interpreter. The constructor registers the commands
 * this router serves, and createCommand checks the operand count, evaluates operands through the
 * context and combines them as doubles. Addition joins text when either side is a string or
 * key-value store and otherwise adds numbers. The increment and decrement forms only evaluate
 * their operands and return a value, with no arithmetic done here. Any other command goes to the
 * base router.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzbv;

import java.util.List;

// Arithmetic operators
public final class ArithmeticOperators extends CommandRouter {
    public ArithmeticOperators() {
        // These registered commands define which names are routed to this class.
        commands.add(zzbv.ADD);
        commands.add(zzbv.DIVIDE);
        commands.add(zzbv.MODULUS);
        commands.add(zzbv.MULTIPLY);
        commands.add(zzbv.NEGATE);
        commands.add(zzbv.POST_DECREMENT);
        commands.add(zzbv.POST_INCREMENT);
        commands.add(zzbv.PRE_DECREMENT);
        commands.add(zzbv.PRE_INCREMENT);
        commands.add(zzbv.SUBTRACT);
    }

    @Override
    public final ScriptValue createCommand(String command, EvaluationContext ctx, List operands) {
        switch (ScriptUtils.toCommand(command)) {
            case ADD: {
                // The operand count is checked before either operand is evaluated, so a bad call
                // fails without side effects from evaluation.
                ScriptUtils.requireArgs(zzbv.ADD, 2, operands);
                ScriptValue left = ctx.evaluate((ScriptValue) operands.get(0));
                ScriptValue right = ctx.evaluate((ScriptValue) operands.get(1));
                // If either operand is a StringValue or a KeyValueStore, both are converted with
                // toText and concatenated; only when neither is do they go through toNumber and
                // get summed.
                if (left instanceof KeyValueStore
                        || left instanceof StringValue
                        || right instanceof KeyValueStore
                        || right instanceof StringValue) {
                    return new StringValue(left.toText() + right.toText());
                }
                return new NumberValue(left.toNumber() + right.toNumber());
            }
            case DIVIDE: {
                ScriptUtils.requireArgs(zzbv.DIVIDE, 2, operands);
                double left = ctx.evaluate((ScriptValue) operands.get(0)).toNumber();
                double right = ctx.evaluate((ScriptValue) operands.get(1)).toNumber();
                // Double division never throws: 1/0 gives Infinity and 0/0 gives NaN.
                return new NumberValue(left / right);
            }
            case MODULUS: {
                ScriptUtils.requireArgs(zzbv.MODULUS, 2, operands);
                double left = ctx.evaluate((ScriptValue) operands.get(0)).toNumber();
                double right = ctx.evaluate((ScriptValue) operands.get(1)).toNumber();
                // Java's double remainder keeps the sign of the dividend, so -7 % 3 gives -1.
                return new NumberValue(left % right);
            }
            case MULTIPLY: {
                ScriptUtils.requireArgs(zzbv.MULTIPLY, 2, operands);
                double left = ctx.evaluate((ScriptValue) operands.get(0)).toNumber();
                double right = ctx.evaluate((ScriptValue) operands.get(1)).toNumber();
                return new NumberValue(left * right);
            }
            case NEGATE: {
                ScriptUtils.requireArgs(zzbv.NEGATE, 1, operands);
                ScriptValue value = ctx.evaluate((ScriptValue) operands.get(0));
                // Negation is done by multiplying by -1.0, so 4 becomes -4.0.
                return new NumberValue(value.toNumber() * -1.0);
            }
            case POST_DECREMENT:
            case POST_INCREMENT: {
                // This check uses the command name as given, so either variant reports its own
                // name.
                ScriptUtils.requireArgsByName(command, 2, operands);
                // The first operand's value is the result; the second is evaluated afterward and
                // its value is discarded.
                ScriptValue result = ctx.evaluate((ScriptValue) operands.get(0));
                ctx.evaluate((ScriptValue) operands.get(1));
                return result;
            }
            case PRE_DECREMENT:
            case PRE_INCREMENT:
                ScriptUtils.requireArgsByName(command, 1, operands);
                // Returns the evaluated operand as is; nothing is incremented in this method.
                return ctx.evaluate((ScriptValue) operands.get(0));
            case SUBTRACT: {
                ScriptUtils.requireArgs(zzbv.SUBTRACT, 2, operands);
                ScriptValue left = ctx.evaluate((ScriptValue) operands.get(0));
                ScriptValue right = ctx.evaluate((ScriptValue) operands.get(1));
                // Subtraction adds the negated right operand, so 5 - 3 runs as 5 + (-3) = 2.
                ScriptValue negated = new NumberValue(right.toNumber() * -1.0);
                return new NumberValue(left.toNumber() + negated.toNumber());
            }
            default:
                // Commands not handled above go to the base router.
                return super.route(command);
        }
    }
}
