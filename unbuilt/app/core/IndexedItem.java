/*
 * Item that carries an int index and an IndexedHeap reference, each with a getter and a setter.
 */
package app.core;

public interface IndexedItem {
    int getIndex();

    IndexedHeap getItem();

    void setIndex(int i);

    void setItem(IndexedHeap obj);
}
