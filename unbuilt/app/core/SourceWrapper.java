/*
 * Base Flowable holding an upstream source, which is rejected with "source is null" if null.
 */
package app.core;

public abstract class SourceWrapper extends Flowable {
    public final Flowable source;

    public SourceWrapper(Flowable source) {
        this.source = (Flowable) ObjectHelper.requireNonNull(source, "source is null");
    }
}
