/*
 * Stateless singleton that gives GraphSearch the neighbours of a ValueParameter by returning
 * whatever DescriptorUtilsKt.b yields for it.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class ParentsProvider implements GraphSearch.Neighbors<ValueParameter> {
    public static final ParentsProvider INSTANCE = new ParentsProvider();

    @Override
    public Iterable<ValueParameter> getNeighbors(ValueParameter current) {
        return DescriptorUtilsKt.b(current);
    }
}
