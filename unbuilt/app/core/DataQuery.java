/*
 * Declares lookups that return all items for a ClassScope, or only those the callback admits.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface DataQuery {
    List fetchAll(ClassScope scope);
    Collection fetchFiltered(ClassScope scope, Function1 callback);
}
