/*
 * Evaluates bitwise operators for the script interpreter. Operands are evaluated through the
 * context, turned into numbers and narrowed to 32-bit integers by ScriptUtils. The Java operator
 * is then applied and the result widened back to a double. Shift counts come from the unsigned
 * conversion masked to 0–31, and unsigned right shift works on a long. Any other command goes to
 * the base router.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzbv;

import java.util.List;

// Bitwise operators
public final class BitwiseOperators extends CommandRouter {
    public BitwiseOperators() {
        commands.add(zzbv.BITWISE_AND);
        commands.add(zzbv.BITWISE_LEFT_SHIFT);
        commands.add(zzbv.BITWISE_NOT);
        commands.add(zzbv.BITWISE_OR);
        commands.add(zzbv.BITWISE_RIGHT_SHIFT);
        commands.add(zzbv.BITWISE_UNSIGNED_RIGHT_SHIFT);
        commands.add(zzbv.BITWISE_XOR);
    }

    @Override
    public final ScriptValue createCommand(String command, EvaluationContext ctx, List operands) {
        switch (ScriptUtils.toCommand(command)) {
            case BITWISE_AND: {
                ScriptUtils.requireArgs(zzbv.BITWISE_AND, 2, operands);
                // Both operands are narrowed with toInt32, so the result is the 32-bit AND of the
                // two.
                int left = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(0)).toNumber());
                int right = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(1)).toNumber());
                return new NumberValue((double) (left & right));
            }
            case BITWISE_LEFT_SHIFT: {
                ScriptUtils.requireArgs(zzbv.BITWISE_LEFT_SHIFT, 2, operands);
                int left = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(0)).toNumber());
                // Masking with 0x1f keeps only the low five bits of the count, so a shift of 33
                // acts as 1 and 32 acts as 0.
                int shift = (int) (0x1fL & ScriptUtils.toUint32(ctx.evaluate((ScriptValue) operands.get(1)).toNumber()));
                // The shift happens in int, so 1 << 31 overflows to -2147483648 before widening.
                return new NumberValue((double) (left << shift));
            }
            case BITWISE_NOT: {
                ScriptUtils.requireArgs(zzbv.BITWISE_NOT, 1, operands);
                int value = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(0)).toNumber());
                // Bitwise NOT on the 32-bit value gives, for example, ~5 = -6.
                return new NumberValue((double) ~value);
            }
            case BITWISE_OR: {
                ScriptUtils.requireArgs(zzbv.BITWISE_OR, 2, operands);
                int left = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(0)).toNumber());
                int right = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(1)).toNumber());
                return new NumberValue((double) (left | right));
            }
            case BITWISE_RIGHT_SHIFT: {
                ScriptUtils.requireArgs(zzbv.BITWISE_RIGHT_SHIFT, 2, operands);
                int left = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(0)).toNumber());
                int shift = (int) (0x1fL & ScriptUtils.toUint32(ctx.evaluate((ScriptValue) operands.get(1)).toNumber()));
                // Arithmetic shift keeps the sign, so -8 >> 1 gives -4.
                return new NumberValue((double) (left >> shift));
            }
            case BITWISE_UNSIGNED_RIGHT_SHIFT: {
                ScriptUtils.requireArgs(zzbv.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, operands);
                // The left operand stays a long, so a value above Integer.MAX_VALUE keeps its
                // magnitude instead of wrapping to a negative int.
                long left = ScriptUtils.toUint32(ctx.evaluate((ScriptValue) operands.get(0)).toNumber());
                int shift = (int) (0x1fL & ScriptUtils.toUint32(ctx.evaluate((ScriptValue) operands.get(1)).toNumber()));
                return new NumberValue((double) (left >>> shift));
            }
            case BITWISE_XOR: {
                ScriptUtils.requireArgs(zzbv.BITWISE_XOR, 2, operands);
                int left = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(0)).toNumber());
                int right = ScriptUtils.toInt32(ctx.evaluate((ScriptValue) operands.get(1)).toNumber());
                // Both operands are narrowed with toInt32 before the XOR.
                return new NumberValue((double) (left ^ right));
            }
            default:
                return super.route(command);
        }
    }
}
