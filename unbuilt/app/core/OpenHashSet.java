/*
 * Open-addressing hash set with linear probing over a power-of-two table. Elements are placed by a
 * mixed hash masked to the table size, probe forward on collision, and the table doubles once size
 * reaches the threshold. Removal shifts later chain entries back instead of leaving markers, so a
 * lookup can stop at the first empty slot. add and remove call hashCode on their argument, so null
 * fails with an exception.
 */
package app.core;

public final class OpenHashSet {
    public Object[] table;
    public int size;
    /**
     * Always the table length minus one, so hash & mask is a valid index.
     */
    public int mask;
    public int threshold;
    public final float loadFactor;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    public OpenHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // With capacity 16 and load factor 0.75 the mask is 15 and the threshold 12, so the
        // twelfth add doubles the table.
        int capacity = HashCapacity.roundToPowerOfTwo(initialCapacity);
        mask = capacity - 1;
        threshold = (int) (loadFactor * capacity);
        table = new Object[capacity];
    }

    public static int hash(int hashCode) {
        // Multiplies by a fixed constant and XORs in the top 16 bits, so the low bits picked by
        // the mask also depend on the high bits of hashCode.
        hashCode *= -1640531527;
        return hashCode ^ (hashCode >>> 16);
    }

    public boolean add(Object obj) {
        Object[] tbl = table;
        int mask = this.mask;
        int index = hash(obj.hashCode()) & mask;
        Object existing = tbl[index];
        // Probes forward one slot at a time, wrapping with the mask, until an empty slot takes the
        // object or an equal element ends the call with false and no change.
        if (existing != null) {
            if (existing.equals(obj)) {
                return false;
            }
            while (true) {
                index = (index + 1) & mask;
                existing = tbl[index];
                if (existing == null) {
                    break;
                }
                if (existing.equals(obj)) {
                    return false;
                }
            }
        }
        tbl[index] = obj;
        size++;
        // Checked after inserting, so with a threshold of 12 the size reaching 12 triggers rehash.
        if (size >= threshold) {
            rehash();
        }
        return true;
    }

    public Object[] getTable() {
        return table;
    }

    public void rehash() {
        Object[] oldTable = table;
        int length = oldTable.length;
        int newLength = length << 1;
        int newMask = newLength - 1;
        Object[] newTable = new Object[newLength];

        // Walks the old table backward, skipping nulls, and stops after moving size elements, so
        // slots before the last element are never read.
        for (int remaining = size; remaining != 0; remaining--) {
            Object obj;
            do {
                length--;
                obj = oldTable[length];
            } while (obj == null);

            int index = hash(obj.hashCode()) & newMask;
            // Elements are already distinct, so re-insertion probes only for a free slot and skips
            // equality checks.
            if (newTable[index] != null) {
                do {
                    index = (index + 1) & newMask;
                } while (newTable[index] != null);
            }
            newTable[index] = oldTable[length];
        }

        mask = newMask;
        // For example 16 slots at 0.75 become 32 slots with threshold 24.
        threshold = (int) (newLength * loadFactor);
        table = newTable;
    }

    public boolean remove(Object obj) {
        Object[] tbl = table;
        int mask = this.mask;
        int index = hash(obj.hashCode()) & mask;
        Object existing = tbl[index];
        // Follows the same chain as add; reaching an empty slot means the object is absent.
        if (existing == null) {
            return false;
        }
        if (existing.equals(obj)) {
            return shiftKeys(index, tbl, mask);
        }

        do {
            index = (index + 1) & mask;
            existing = tbl[index];
            if (existing == null) {
                return false;
            }
        } while (!existing.equals(obj));

        return shiftKeys(index, tbl, mask);
    }

    /**
     * Fills the gap at index by scanning forward: an entry whose home slot does not lie cyclically
     * in (index, j] would be cut off from its chain, so it moves into the gap and the gap moves to
     * j. The first empty slot clears the last gap. size drops up front, and the result is always
     * true.
     */
    public boolean shiftKeys(int index, Object[] tbl, int mask) {
        size--;

        while (true) {
            int j = (index + 1) & mask;

            while (true) {
                Object toMove = tbl[j];
                if (toMove == null) {
                    tbl[index] = null;
                    return true;
                }

                int slot = hash(toMove.hashCode()) & mask;
                boolean inRange;
                // Cyclic range test, e.g. index 14 and j 1 in 16 slots: home slots 15, 0 and 1
                // stay put, while home 14 or lower moves into the gap.
                if (index <= j) {
                    inRange = index < slot && slot <= j;
                } else {
                    inRange = index < slot || slot <= j;
                }

                if (!inRange) {
                    tbl[index] = toMove;
                    index = j;
                    break;
                }

                j = (j + 1) & mask;
            }
        }
    }
}
