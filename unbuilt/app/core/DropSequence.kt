/*
 * Lazily skips the first count elements of a sequence; each iterator keeps its own countdown and
 * discards leading elements on its first hasNext or next call. Calls to drop and slice add their
 * offset to count and wrap the underlying sequence once, unless the sum is negative.
 */
package app.core

internal class DropSequence<T>(
   private val sequence: Sequence<T>,
   private val count: Int
): Sequence<T>, SliceableSequence<T> {
   init {
      require(count >= 0) { "count must be non-negative, but was $count." }
   }
   
   override fun iterator(): Iterator<T> = object: Iterator<T> {
      
      private val iterator = sequence.iterator()
      // Held per iterator, so each new iteration starts skipping again from count.
      private var left = count
   
      /** Skip elements from the underlying iterator to properly drop elements. */
      private fun skipLeading() {
         while (left > 0 && iterator.hasNext()) {
            iterator.next()
            left--
         }
      }
   
      override fun hasNext(): Boolean {
         skipLeading()
         return iterator.hasNext()
      }
      
      override fun next(): T {
         skipLeading()
         return iterator.next()
      }
   }
   
   override fun drop(n: Int): Sequence<T> {
      // For example, count 2 with drop(3) gives DropSequence(sequence, 5), a single wrapper rather
      // than two nested ones.
      val count = count + n
      if (count < 0) {
         return DropSequence(this, n)
      } else {
         return DropSequence(sequence, count)
      }
   }
   
   public override fun slice(n: Int): Sequence<T> {
      val startIndex = count + n
      if (startIndex < 0) {
         return TakeSequence(this, n)
      } else {
         return SliceSequence(sequence, count, startIndex)
      }
   }
}
