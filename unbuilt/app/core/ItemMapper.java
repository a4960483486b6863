/*
 * One-argument function that casts its input to ClassScope and maps it with the held ScopeMapper.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ItemMapper implements Function1 {
    public final ScopeMapper mapper;

    public ItemMapper(ScopeMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object obj) {
        return ScopeMapper.map(this.mapper, (ClassScope) obj);
    }
}
