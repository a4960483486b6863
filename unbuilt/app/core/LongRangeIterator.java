/*
 * Iterates a long progression from first toward last by step, stopping when the produced value
 * equals last.
 */
package app.core;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends LongIteratorBase {
    public boolean hasRemaining;
    public long next;
    public final long step;
    public final long end;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = false;
        if (step > 0) {
            if (first <= last) {
                hasElements = true;
            }
        } else if (first >= last) {
            hasElements = true;
        }
        this.hasRemaining = hasElements;
        // An empty range stores last in next, so the first nextLong sees next equal to end with
        // hasRemaining false and throws NoSuchElementException.
        this.next = !hasElements ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Only an exact hit on end stops the iteration: with first 1, last 5 and step 2 it yields
        // 1, 3 and 5, then hasNext is false.
        if (value != this.end) {
            this.next = this.step + value;
        } else if (this.hasRemaining) {
            this.hasRemaining = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}
