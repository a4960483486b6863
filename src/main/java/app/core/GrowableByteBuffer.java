/*
 * Appends bytes to a backing array that grows on demand, keeping the count of valid bytes apart
 * from the array's capacity. Each write path (writeByte, writeBytes, readFrom) calls
 * ensureCapacity before copying, so the array is replaced by a larger copy at least twice its old
 * length. copyTo, writeTo, toString, equals and hashCode work only on the first size bytes. reset
 * sets size back to zero without clearing or shrinking the array, so the buffer can be reused.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GrowableByteBuffer {
   /**
    * Number of valid bytes at the start of data; anything past it is leftover or unused.
    */
   public int size;
   /**
    * Backing array; growth swaps it for a new copy, so a reference kept from before a write may be
    * stale afterwards.
    */
   public byte[] data;

   public GrowableByteBuffer() {
      this(32);
   }

   public GrowableByteBuffer(int capacity) {
      // A zero or negative capacity throws here, so the array always starts with at least one
      // slot.
      if (capacity <= 0) {
         throw new IllegalArgumentException("size of the buffer should be positive: " + capacity);
      }

      this.data = new byte[capacity];
   }

   public static void checkBounds(byte[] bytes, int offset, int length) {
      // Passes only when offset..offset+length lies inside bytes; the final offset + length >= 0
      // test catches int overflow, which would otherwise slip past the upper-bound check as a
      // negative sum.
      if (offset >= 0 && offset <= bytes.length && length >= 0 && offset + length <= bytes.length && offset + length >= 0) {
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   public static byte[] copyOf(byte[] bytes, int newLength) {
      byte[] copy = new byte[newLength];
      // Copies the shorter of the old length and newLength, so the same helper can grow or
      // truncate.
      System.arraycopy(bytes, 0, copy, 0, Math.min(bytes.length, newLength));
      return copy;
   }

   public byte byteAt(int index) {
      return this.data[index];
   }

   public final void ensureCapacity(int capacity) {
      if (capacity > this.data.length) {
         // The new length is the larger of double the old length and the request: with length 32,
         // a request of 33 gives 64 and a request of 100 gives 100.
         this.data = copyOf(this.data, Math.max(this.data.length << 1, capacity));
      }
   }

   public int copyTo(int position, byte[] target, int offset, int length) {
      checkBounds(target, offset, length);
      // The count is capped by the valid bytes left after position; when position is at or beyond
      // size the count is zero or negative and nothing is copied.
      int count = Math.min(length, this.size - position);
      if (count > 0) {
         System.arraycopy(this.data, position, target, offset, count);
      }

      return count;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GrowableByteBuffer)) {
         return false;
      } else {
         GrowableByteBuffer buffer = (GrowableByteBuffer)other;
         if (this.size != buffer.size) {
            return false;
         } else {
            boolean same = true;

            for(int index = 0; index < this.size && same; ++index) {
               // Only the first size bytes are compared, so buffers with different capacities or
               // leftover bytes can still be equal.
               same = same & this.data[index] == buffer.data[index];
            }

            return same;
         }
      }
   }

   public void writeTo(OutputStream stream) throws IOException {
      stream.write(this.data, 0, this.size);
   }

   public GrowableByteBuffer reset() {
      this.size = 0;
      return this;
   }

   public int getSize() {
      return this.size;
   }

   @Override
   public int hashCode() {
      int hash = 1;

      for(int index = 0; index < this.size; ++index) {
         // Hashes the same valid bytes that equals compares, so equal buffers get equal hashes.
         hash = hash * 31 + this.data[index];
      }

      return hash;
   }

   public void writeByte(byte value) {
      this.ensureCapacity(this.size + 1);
      this.data[this.size] = value;
      ++this.size;
   }

   public void readFrom(InputStream stream, int length) throws IOException {
      if (length == 0) {
         return;
      }

      // large reads are split into chunks of at most 128 KiB
      int chunk;
      // Each full chunk is read by a recursive call, then the remainder: for 300000 bytes that is
      // two reads of 131072 and a final read of 37856.
      for(chunk = 131072; length > chunk; length -= chunk) {
         this.readFrom(stream, chunk);
      }

      this.ensureCapacity(this.size + length);
      // size moves forward only after readFully returns, so a read that throws leaves this piece
      // uncounted, while chunks already read stay counted.
      IoUtils.readFully(stream, this.data, this.size, length);
      this.size += length;
   }

   public void writeBytes(byte[] bytes, int offset, int length) {
      checkBounds(bytes, offset, length);
      // A zero length skips the growth and the copy, though the bounds are still checked first.
      if (length != 0) {
         int newSize = this.size + length;
         this.ensureCapacity(newSize);
         System.arraycopy(bytes, offset, this.data, this.size, length);
         this.size = newSize;
      }
   }

   @Override
   public String toString() {
      // Decodes only the valid bytes, using the platform default charset.
      return new String(this.data, 0, this.size);
   }
}
