/*
 * Collects set helpers: a read-only AbstractSet base whose mutators all throw
 * UnsupportedOperationException, equality and hash functions for sets, and union. union returns a
 * live view over its two sets instead of copying them.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Set;

public abstract class SetUtils {

	public abstract static class SetViewBase extends AbstractSet {

		public abstract IteratorView createIterator();

		public SetViewBase() {}

		public final boolean add(Object element) {
			throw new UnsupportedOperationException();
		}

		public final boolean remove(Object object) {
			throw new UnsupportedOperationException();
		}

		public final void clear() {
			throw new UnsupportedOperationException();
		}

		public final boolean addAll(Collection newElements) {
			throw new UnsupportedOperationException();
		}

		public final boolean removeAll(Collection oldElements) {
			throw new UnsupportedOperationException();
		}

		public final boolean retainAll(Collection elementsToKeep) {
			throw new UnsupportedOperationException();
		}
	}

	public static boolean setEquals(Set set, Object other) {
		if (set == other) {
			return true;
		} else if (other instanceof Set) {
			Set otherSet = (Set) other;

			try {
				// Equal sizes plus containsAll means the sets are equal. For example, {1,2}
				// against {2,1} is true, while {1,2} against {1,3} fails containsAll. If a set
				// rejects null or foreign elements, containsAll throws, and that case counts as
				// unequal.
				return set.size() != otherSet.size() ? false : set.containsAll(otherSet);
			} catch (NullPointerException | ClassCastException e) {
				return false;
			}
		} else {
            return false;
        }
	}

    /**
     * See {@link java.util.Set#hashCode} for details.
     */
    public static int setHashCode(Set set) {
        // Sums the element hashes with int wraparound, with null adding 0, so iteration order does
        // not matter. For example, the Integers {1, 2} give 3.
        int hashCode = 0;
        for (Object o : set) {
            hashCode += o != null ? o.hashCode() : 0;

            hashCode = ~~hashCode;
        }
        return hashCode;
    }

    public static SetViewBase union(Set set1, Set set2) {
        NullChecks.checkNotNull(set1, "set1");
        NullChecks.checkNotNull(set2, "set2");
        return new UnionSet(set1, set2);
    }
}
