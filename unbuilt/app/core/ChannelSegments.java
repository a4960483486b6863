/*
 * Lock-free helpers over a concurrent linked list of nodes and segments. The shared CLOSED symbol
 * marks a list end that can no longer grow, and both walks retry rather than lock when another
 * thread changes a link.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public abstract class ChannelSegments {
   public static final Symbol CLOSED = new Symbol("CLOSED");

   public static final Symbol getCLOSED() {
      return CLOSED;
   }

   /**
    * Follows next links to the tail. At a null link it tries to mark the node closed and returns
    * it, and if another thread appended first it loops and keeps walking.
    */
   public static final ConcurrentLinkedListNode findLast(ConcurrentLinkedListNode node) {
      while(true) {
         Object next = ConcurrentLinkedListNode.getNextOrClosed(node);
         if (next == getCLOSED()) {
            return node;
         }

         ConcurrentLinkedListNode nextNode = (ConcurrentLinkedListNode)next;
         if (nextNode == null) {
            if (node.markAsClosed()) {
               return node;
            }

            continue;
         }

         node = nextNode;
      }
   }

   public static final Object findSegment(Segment segment, long id, Function2 createNewSegment) {
      // Moves past segments that have a lower id or are removed, appending segments with
      // consecutive ids when the list runs out: starting at id 3 and looking for 5 may create 4
      // and then 5.
      while(segment.id < id || segment.isRemoved()) {
         Object next = ConcurrentLinkedListNode.getNextOrClosed(segment);
         if (next == getCLOSED()) {
            return SegmentOrClosed.of(CLOSED);
         }

         Segment nextSegment = (Segment)((ConcurrentLinkedListNode)next);
         if (nextSegment == null) {
            nextSegment = (Segment)createNewSegment.invoke(segment.id + 1L, segment);
            // If another thread linked a segment first, the new one is dropped and the loop
            // rereads next.
            if (!segment.trySetNext(nextSegment)) {
               continue;
            }

            // If the current segment was marked removed meanwhile, its remove is called now that
            // it has a successor.
            if (segment.isRemoved()) {
               segment.remove();
            }
         }

         segment = nextSegment;
      }

      return SegmentOrClosed.of(segment);
   }
}
