/*
 * Declares a transform that turns a slice of a byte array into a new byte array.
 */
package app.core;

public interface ByteTransform {

  byte[] transform(byte[] input, int offset, int length);
}
