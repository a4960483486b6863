/*
 * Read-write delegate contract that adds setValue to the inherited getValue; both take the owning
 * object and the property descriptor.
 */
package app.core;

public interface PropertyDelegate extends ReadOnlyDelegate {
   @Override
   Object getValue(Object thisRef, PropertyDescriptor property);

   void setValue(Object thisRef, PropertyDescriptor property, Object value);
}
