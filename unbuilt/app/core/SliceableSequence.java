/*
 * Declares a Sequence with two methods, takeFirst and dropFirst, that each take a count and return
 * a Sequence.
 */
package app.core;

import kotlin.sequences.Sequence;

public interface SliceableSequence extends Sequence {

    Sequence takeFirst(int count);

    Sequence dropFirst(int count);
}
