/*
 * Describes a property by its const and lateinit flags and a getter accessor. Through
 * DescriptorHolder, the accessor leads back to its property descriptor.
 */
package app.core;

import app.core.Mw0;

public interface PropertyDescriptor extends PropertyBase {
   PropertyDescriptor.DescriptorAccessor getGetter();

   boolean isConst();

   boolean isLateinit();

   public interface DescriptorAccessor extends PropertyDescriptor.DescriptorHolder, Mw0 {
   }

   public interface DescriptorHolder {
      PropertyDescriptor getDescriptor();
   }
}
