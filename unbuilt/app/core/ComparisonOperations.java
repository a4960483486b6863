/*
 * Evaluates the eight comparison commands registered in the constructor. Both arguments are
 * evaluated and the outcome is returned as the shared true or false value. Equality and
 * not-equality use looselyEquals, which coerces mismatched kinds step by step, while the identity
 * forms use Evaluators.strictEquals. The greater-than forms swap the operands and reuse lessThan
 * and lessThanOrEqual, and any name outside the switch goes to the router's unsupported handling.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzbv;

import java.util.List;

public final class ComparisonOperations extends CommandRouter {
   public ComparisonOperations() {
      this.commands.add(zzbv.EQUALS);
      this.commands.add(zzbv.GREATER_THAN);
      this.commands.add(zzbv.GREATER_THAN_EQUALS);
      this.commands.add(zzbv.IDENTITY_EQUALS);
      this.commands.add(zzbv.IDENTITY_NOT_EQUALS);
      this.commands.add(zzbv.LESS_THAN);
      this.commands.add(zzbv.LESS_THAN_EQUALS);
      this.commands.add(zzbv.NOT_EQUALS);
   }

   // loose equality: converts operands of different kinds until both have the same kind
   public static boolean looselyEquals(Value left, Value right) {
      // Each pass converts one side and retries until both have the same class. For example, a
      // boolean against a string first turns the boolean into a number, then the string into a
      // number, and the loop ends.
      while (!left.getClass().equals(right.getClass())) {
         // Null and undefined equal each other; paired with any other kind, they end up at the
         // final return false.
         if ((left instanceof UndefinedValue || left instanceof NullValue) && (right instanceof UndefinedValue || right instanceof NullValue)) {
            return true;
         }
         boolean leftIsNumber = left instanceof NumberValue;
         if (leftIsNumber && right instanceof StringValue) {
            right = new NumberValue(right.asNumber());
            continue;
         }
         boolean leftIsString = left instanceof StringValue;
         if (leftIsString && right instanceof NumberValue) {
            left = new NumberValue(left.asNumber());
            continue;
         }
         if (left instanceof BooleanValue) {
            left = new NumberValue(left.asNumber());
            continue;
         }
         if (right instanceof BooleanValue) {
            right = new NumberValue(right.asNumber());
            continue;
         }
         // Reached for mismatches not handled above. An object against a string or a number is
         // turned into a string, on whichever side it sits, and every other pairing is unequal.
         if (!leftIsString && !leftIsNumber || !(right instanceof ObjectValue)) {
            if (left instanceof ObjectValue && (right instanceof StringValue || right instanceof NumberValue)) {
               left = new StringValue(left.asString());
               continue;
            }
            return false;
         }
         right = new StringValue(right.asString());
      }
      // Both sides now have the same kind. Null or undefined always equals itself, numbers compare
      // by value with NaN unequal even to NaN, strings and booleans compare by content, and
      // anything else compares by reference.
      if (!(left instanceof UndefinedValue) && !(left instanceof NullValue)) {
         if (left instanceof NumberValue) {
            return !Double.isNaN(left.asNumber().doubleValue()) && !Double.isNaN(right.asNumber().doubleValue())
                  && left.asNumber().doubleValue() == right.asNumber().doubleValue();
         }
         if (left instanceof StringValue) {
            return left.asString().equals(right.asString());
         }
         if (left instanceof BooleanValue) {
            return left.asBoolean().equals(right.asBoolean());
         }
         return left == right;
      }
      return true;
   }

   public static boolean lessThan(Value left, Value right) {
      // Objects become strings first. Two strings compare with String.compareTo, any other mix
      // compares as numbers, and NaN on either side gives false.
      if (left instanceof ObjectValue) {
         left = new StringValue(left.asString());
      }
      if (right instanceof ObjectValue) {
         right = new StringValue(right.asString());
      }
      if (left instanceof StringValue && right instanceof StringValue) {
         return left.asString().compareTo(right.asString()) < 0;
      }
      double leftNumber = left.asNumber();
      double rightNumber = right.asNumber();
      if (!Double.isNaN(leftNumber) && !Double.isNaN(rightNumber)) {
         // Because == treats 0.0 and -0.0 as equal, this catches any pair of zeros and returns
         // false before Double.compare can order -0.0 below 0.0.
         if (leftNumber == 0.0 && rightNumber == -0.0 || leftNumber == -0.0 && rightNumber == 0.0) {
            return false;
         }
         if (Double.compare(leftNumber, rightNumber) < 0) {
            return true;
         }
      }
      return false;
   }

   public static boolean lessThanOrEqual(Value left, Value right) {
      if (left instanceof ObjectValue) {
         left = new StringValue(left.asString());
      }
      if (right instanceof ObjectValue) {
         right = new StringValue(right.asString());
      }
      // Computed as not right < left, but only when both are strings or both numbers are non-NaN,
      // so NaN <= 1 is false even though 1 < NaN is also false.
      return (left instanceof StringValue && right instanceof StringValue
            || !Double.isNaN(left.asNumber().doubleValue()) && !Double.isNaN(right.asNumber().doubleValue())) && !lessThan(right, left);
   }

   @Override
   public final Value evaluate(String name, ExecutionContext context, List args) {
      // Checks the arguments against a count of 2, then evaluates the left operand before the
      // right.
      Evaluators.checkArgCount(Evaluators.toCommand(name), 2, args);
      Value left = context.evaluate((Value)args.get(0));
      Value right = context.evaluate((Value)args.get(1));
      boolean matched;
      boolean result;
      switch (Evaluators.toCommand(name)) {
         case EQUALS:
            result = looselyEquals(left, right);
            break;
         case GREATER_THAN:
            // a > b is computed as b < a, and a >= b below as b <= a.
            result = lessThan(right, left);
            break;
         case GREATER_THAN_EQUALS:
            result = lessThanOrEqual(right, left);
            break;
         case IDENTITY_EQUALS:
            result = Evaluators.strictEquals(left, right);
            break;
         case IDENTITY_NOT_EQUALS:
            matched = Evaluators.strictEquals(left, right);
            result = !matched;
            break;
         case LESS_THAN:
            result = lessThan(left, right);
            break;
         case LESS_THAN_EQUALS:
            result = lessThanOrEqual(left, right);
            break;
         case NOT_EQUALS:
            matched = looselyEquals(left, right);
            result = !matched;
            break;
         default:
            return super.unsupported(name);
      }
      // Maps the boolean onto the shared constants rather than building a new value.
      if (result) {
         return Value.TRUE_VALUE;
      }
      return Value.FALSE_VALUE;
   }
}
