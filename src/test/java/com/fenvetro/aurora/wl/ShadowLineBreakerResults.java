package com.fenvetro.aurora.wl;

import android.graphics.text.LineBreaker;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.shadows.ShadowLineBreaker;

/**
 * Host stand-in (robolectric.properties): Robolectric's LineBreaker keeps every line-breaking result, which Android
 * frees natively once the text layout has read it; kept, they filled the one test JVM's heap. This one drops the
 * oldest results, which no layout reads any more.
 */
@Implements(value = LineBreaker.class, isInAndroidSdk = false, minSdk = 29)
public class ShadowLineBreakerResults extends ShadowLineBreaker {
    private static final ArrayDeque<Long> kept = new ArrayDeque<>();
    private static final NativeObjRegistry<?> results;

    static {
        try {
            Field registry = ShadowLineBreaker.class.getDeclaredField("nativeObjectRegistry");
            registry.setAccessible(true);
            results = (NativeObjRegistry<?>) registry.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static synchronized long nComputeLineBreaks(long nativePtr, char[] text, long measuredTextPtr, int length,
            float firstWidth, int firstWidthLineCount, float restWidth, float[] variableTabStops, float defaultTabStop,
            int indentsOffset) {
        long result = ShadowLineBreaker.nComputeLineBreaks(nativePtr, text, measuredTextPtr, length, firstWidth,
                firstWidthLineCount, restWidth, variableTabStops, defaultTabStop, indentsOffset);
        kept.add(result);
        if (kept.size() > 10_000) {
            results.unregister(kept.poll());
        }
        return result;
    }
}
