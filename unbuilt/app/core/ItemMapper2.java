/*
 * Provides one shared one-argument function. It casts its argument to RenderingContext and returns
 * the result of DescriptorRenderer.render on it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ItemMapper2 implements Function1 {

    public static final ItemMapper2 INSTANCE = new ItemMapper2();

    @Override
    public Object invoke(Object renderingContext) {
        return DescriptorRenderer.render((RenderingContext) renderingContext);
    }
}
