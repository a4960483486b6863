/*
 * Function1 that casts its argument to a channel and returns whether RequestHelper matches it to
 * the stored symbol.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class SymbolPredicate implements Function1 {
    public final String symbol;

    public SymbolPredicate(String symbol) {
        this.symbol = symbol;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        OptionsRegistry.Channels.Channel channel = (OptionsRegistry.Channels.Channel) obj;
        return RequestHelper.matchesSymbol(this.symbol, channel);
    }
}
