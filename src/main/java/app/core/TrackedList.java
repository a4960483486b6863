/*
 * List contract with random access, a modified-flag query, reset and a tail subList.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface TrackedList extends List, RandomAccess
{
    void reset();

    boolean isModified();

    TrackedList subList(int fromPosition);
}
