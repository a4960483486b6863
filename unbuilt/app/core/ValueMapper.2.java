package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Function1 marker type.
 */
public interface ValueMapper extends Function1 {}
