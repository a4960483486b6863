/*
 * Abstract list base that passes false to BaseMutableList and marks itself RandomAccess.
 */
package app.core;

import java.util.RandomAccess;

public abstract class BaseRandomAccessList extends BaseMutableList implements TrackedList, IndexedList, RandomAccess {
    protected BaseRandomAccessList() {
        super(false);
    }
}
