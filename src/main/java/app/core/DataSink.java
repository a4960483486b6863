/*
 * Callback contract taking a parent with a long, or a parent, child and long.
 */
package app.core;

public interface DataSink {
    void writeLong(Object parent, long add);

    void write(Object parent, Object child, long remove);

}
