/*
 * Stores bit flags packed 64 to a long, and keeps cardinality as a running count of set bits so
 * that scans can stop early. setBit grows the words array on demand through ensureCapacity and
 * grow, and it changes cardinality only when a bit actually flips. isSet, equals, contentHash and
 * toString walk indices in ascending order up to bitLimit. They stop once cardinality set bits
 * have been seen. The two fields are sent as cardinality then words, and diff, markIncomplete and
 * merge combine them field by field through FieldMerger.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Arrays;

import app.core.ArrayCodec;
import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

/**
 * Implementation of traditional bit set, allows to store booleans with very low cost.
 */
public class BitSetTO extends BaseTransferObject {

    public static final long[] EMPTY_WORDS = {};

    public static final BitSetTO EMPTY = new BitSetTO();

    static {
        EMPTY.isLeaf();
    }

    /**
     * Number of set bits. setBit keeps it equal to the bits in words, but onMessageReceived and
     * direct field writes take it as given, and every scan here stops after this many set bits.
     */
    public int cardinality;
    public long[] words = EMPTY_WORDS;

    private void ensureCapacity(int wordIndex) {
        checkMutable();
        if (wordIndex >= words.length) {
            int wordsRequired = wordIndex + 1;
            grow(words == EMPTY_WORDS ? Math.max(wordsRequired, 1) : wordsRequired);
        }
    }

    private void grow(int wordsRequired) {
        // Grow by half of the current size, or to the required size if that is larger
        int request = words.length + (words.length >> 1);
        // Growth is 1.5 times the current length unless the index needs more. Four words growing
        // for index 5 give 6, but a need for 10 words gives 10, and from the empty array a request
        // of 0 gives way to 1.
        if (request - wordsRequired < 0)
            request = wordsRequired;
        long[] newWords = new long[request];
        System.arraycopy(words, 0, newWords, 0, words.length);
        words = newWords;
    }

    public static int wordIndex(int index) {
        // Each long holds 64 bits, so bit 70 lives in word 70 >> 6 = 1.
        return index >> 6;
    }

    private int bitLimit() {
        // Number of bits the current words can address, widened to long before the shift and
        // capped at Integer.MAX_VALUE, so two words give 128.
        return words == null ? 0 : (int) Math.min((long) words.length << 6, Integer.MAX_VALUE);
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        // Written as cardinality then words, and onMessageReceived reads them in the same order,
        // so both methods must change together.
        out.writeInt(cardinality);
        ArrayCodec.writeLongs(out, words);
    }

    @Override
    public void diff(BaseTransferObject target) {
        super.diff(target);
        BitSetTO base = (BitSetTO) target;
        cardinality = FieldMerger.merge(base.cardinality, cardinality);
        words = FieldMerger.merge(base.words, words);
    }

    @Override
    public BaseTransferObject clone() {
        BitSetTO clone = (BitSetTO) super.clone();
        // The words array is copied so that setBit on the clone cannot change this instance's
        // bits.
        clone.words = Arrays.copyOf(words, words.length);
        return clone;
    }

    @Override
    public void markIncomplete(NodeHandle intermediate, NodeHandle to) {
        super.markIncomplete(intermediate, to);
        BitSetTO bitSet = (BitSetTO) to;
        BitSetTO other = (BitSetTO) intermediate;
        bitSet.cardinality = other != null ? FieldMerger.delta(other.cardinality, cardinality) : cardinality;
        // With no intermediate, the target gets this same words array, not a copy.
        bitSet.words = other != null ? FieldMerger.delta(other.words, words) : words;
    }

    @Override
    public BitSetTO merge(NodeHandle target) {
        // Runs checkComplete first, then returns a fresh set whose fields markIncomplete fills
        // from this one relative to target.
        checkComplete();
        BitSetTO clone = new BitSetTO();
        markIncomplete(target, clone);
        return clone;
    }

    public int getCardinality() {
        return cardinality;
    }

    public final int contentHash() {
        checkComplete();
        int hash = 1;
        if (cardinality == 0 || words == null) {
            return 0;
        }
        int limit = bitLimit();
        for (int i = 0, n = 0; n < cardinality && i < limit; i++) {
            if (isSet(i)) {
                // Mixes in the index of each set bit in ascending order, so bits {1, 3} give 31 *
                // 1 + 1 = 32, then 31 * 32 + 3 = 995.
                hash = 31 * hash + i;
                n++;
            }
        }
        return hash;
    }

    /**
     * Returns true if the bit with the specified index is set to {@code true} and false otherwise.
     */
    public boolean isSet(int bitIndex) {
        if (bitIndex < 0)
            throw new IllegalArgumentException("Expected positive integer, but got " + bitIndex);

        int wordIndex = wordIndex(bitIndex);
        // Java masks a long shift count to its low six bits, so 1L << 70 selects bit 6 of word 1.
        // Indices past the last word read as clear without growing the array.
        return (wordIndex < words.length) && ((words[wordIndex] & (1L << bitIndex)) != 0);
    }

    /**
     * Sets or clears the bit with a specified index using specified value.
     * Returns the value the bit had before the call.
     */
    public boolean setBit(int bitIndex, boolean value) {
        checkMutable();
        if (bitIndex < 0)
            throw new IllegalArgumentException("Expected positive integer, but got " + bitIndex);

        int wordIndex = wordIndex(bitIndex);
        ensureCapacity(wordIndex);

        long bitMask = 1L << bitIndex;
        long word = words[wordIndex];

        // Previous state of the bit. cardinality moves only when the bit changes, so setting an
        // already-set bit twice counts it once.
        boolean h = (word & bitMask) != 0;
        if (value) {
            words[wordIndex] = word | bitMask;
            if (!h) {
                cardinality++;
            }
        } else {
            words[wordIndex] = word & (~bitMask);
            if (h) {
                cardinality--;
            }
        }
        return h;
    }

    /**
     * Clears all the bits.
     */
    public void clear() {
        for (int wordIndex = 0; wordIndex < words.length; ++wordIndex) {
            words[wordIndex] = 0L;
        }
        cardinality = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;

        BitSetTO other = (BitSetTO) o;

        // With equal counts, finding every set bit of this set also set in the other proves the
        // patterns match, whatever the array lengths.
        if (cardinality != other.cardinality) return false;

        int limit = bitLimit();
        for (int i = 0, n = 0; n < cardinality && i < limit; i++) {
            if (isSet(i)) {
                if (!other.isSet(i)) return false;
                n++;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + contentHash();
        result = 31 * result + cardinality;
        return result;
    }

    public boolean isEmpty() {
        return cardinality == 0;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        cardinality = in.readInt();
        words = ArrayCodec.readLongs(in);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BitSetTO{");
        sb.append("cardinality=").append(cardinality);
        sb.append(", content=[");
        int n = 0;
        int i = 0;
        int limit = bitLimit();
        while (n < cardinality && i < limit) {
            boolean set = isSet(i);
            if (set) {
                n++;
            }
            // Every index up to the last set bit is printed with its state, so bits {0, 2} give
            // 0->true, 1->false, 2->true.
            sb.append(i).append("->").append(set);
            if (n != cardinality) {
                sb.append(", ");
            }
            i++;
        }
        sb.append("]");
        sb.append(", ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
