/*
 * Holds two separate raw ArrayLists created along with the object; the getters return the lists
 * themselves, so any change a caller makes shows up in the holder.
 */
package app.core;

import java.util.ArrayList;

public final class DualListHolder {

    public final ArrayList listOne = new ArrayList();

    public final ArrayList listTwo = new ArrayList();

    public final ArrayList getListTwo() {
        return this.listTwo;
    }

    public final ArrayList getListOne() {
        return this.listOne;
    }
}
