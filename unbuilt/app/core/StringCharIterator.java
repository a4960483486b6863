/*
 * Walks the source text one char at a time, re-reading its length on each call.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the characters of a StringValue, returning each one as a new StringValue.
 */
public final class StringCharIterator implements Iterator {

    public final StringValue source;

    /**
     * Number of chars already returned, which is also the position of the next one.
     */
    public int index;

    public StringCharIterator(StringValue stringValue) {
        source = stringValue;
        index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < StringValue.text(source).length();
    }

    @Override
    public final Object next() {
        if (index < StringValue.text(source).length()) {
            // The index advances only after charAt succeeds. A surrogate pair comes back as two
            // one-char values.
            String substring = String.valueOf(StringValue.text(source).charAt(index++));
            return new StringValue(substring);
        } else {
            throw new NoSuchElementException();
        }
    }
}
