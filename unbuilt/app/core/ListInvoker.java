/*
 * Defers list creation: invoke passes the stored list to ListFactory.createList and returns the
 * result.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class ListInvoker implements Function0 {

    public final List item;

    public ListInvoker(List list) {
        this.item = list;
    }

    @Override
    public Object invoke() {
        return ListFactory.createList(item);
    }
}
