/*
 * Collects a sequence by passing its iterator, with the coroutine callback, to the subclass's
 * collectIterator; emit is left for subclasses to supply. Apart from the suspension case, the
 * result is discarded and Unit is returned, so callers see only completion.
 */
package app.core;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.sequences.Sequence;

public abstract class SequenceCollector {

    public abstract Object emit(
            Object obj, CoroutineCallback callback);

    // Returns the suspension marker unchanged when collection suspends.
    public final Object collect(
            Sequence sequence,
            CoroutineCallback callback
    ) {
        Object result =
                collectIterator(sequence.iterator(), callback);
        if (result
                == CoroutineIntrinsics.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public abstract Object collectIterator(
            Iterator it,
            CoroutineCallback callback);
}
