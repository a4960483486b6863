/*
 * Shared neighbor function for a depth-first search that gives a class descriptor's children as
 * its neighbors.
 */
package app.core;

public class ChildrenExtractor implements DepthFirstSearch.Neighbors {
   public static final ChildrenExtractor instance = new ChildrenExtractor();

   @Override
   public Iterable getNeighbors(Object descriptor) {
      return ClassDescriptorImpl.getChildren((ClassDescriptor2)descriptor);
   }
}
