/*
 * Wraps an owner and one of its arguments as a one-parameter function: each invoke passes both
 * stored fields plus the given value to ArgumentOwner.resolve and returns that result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ArgumentInvoker implements Function1 {
    public final ArgumentOwner owner;
    public final ArgumentOwner.Argument argument;

    public ArgumentInvoker(ArgumentOwner owner, ArgumentOwner.Argument argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object value) {
        return ArgumentOwner.resolve(owner, argument, value);
    }
}
