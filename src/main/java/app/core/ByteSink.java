/*
 * Abstract sink whose subclasses take a slice of a byte array.
 */
package app.core;

public abstract class ByteSink {
    public abstract void write(byte[] buffer, int offset, int length);
}
