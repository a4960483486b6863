/*
 * SortedEntryMap that locks only while empty. On the first lock, any array or overflow entry has
 * its key reported and aborts with the NullPointerException from throw null; once locked, the
 * checks are skipped.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class EmptySection extends SortedEntryMap {
    public EmptySection() {
        super(null);
    }

    @Override
    public final void lockContents() {
        if (!isLocked()) {
            if (arrayEntryCount() > 0) {
                ExceptionReporter.report(arrayEntryAt(0).getKey());
                throw null;
            }
            Iterator it = overflowEntries().iterator();
            if (it.hasNext()) {
                ExceptionReporter.report(((Map.Entry) it.next()).getKey());
                throw null;
            }
        }
        super.lockContents();
    }
}
