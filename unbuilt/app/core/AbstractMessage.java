/*
 * Base for parsed messages. The whole-array parse calls become offset-and-length calls that
 * subclasses implement. A static helper appends values to a list and rejects nulls. When it finds
 * a null, it removes everything it added during that call before throwing, so the target keeps
 * only its earlier contents. For byte-string lists, each element is stored as bytes or as a
 * string. Other targets get capacity reserved when the input size is known.
 */
package app.core;

import com.google.android.gms.internal.measurement.T;
import com.google.android.gms.internal.measurement.zzik;
import com.google.android.gms.internal.measurement.zzkb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class AbstractMessage implements ParsedMessage {
   /**
    * Precondition: when values is a ByteStringList, target must also be one, because the cast is
    * unchecked.
    */
   public static void addAllChecked(Iterable values, List target) {
      InternalChecks.checkNotNull(values);
      if(values instanceof ByteStringList) {
         List elements = ((ByteStringList)values).getElements();
         ByteStringList targetList = (ByteStringList)target;
         int startSize = target.size();

         for(Object element : elements) {
            if(element == null) {
               // The index counts the elements appended so far in this call. For example, a start
               // size of 3 with two elements added gives index 2.
               String message = "Element at index " + (targetList.size() - startSize) + " is null.";

               // Removal runs from the end back to startSize so that removals don't shift indices
               // still waiting to be removed, and the earlier contents stay in place.
               for(int index = targetList.size() - 1; index >= startSize; --index) {
                  targetList.remove(index);
               }

               throw new NullPointerException(message);
            }

            // zzik values are stored as they are, byte arrays are wrapped by zzik.o, and anything
            // else is treated as a String.
            if(element instanceof zzik) {
               targetList.addBytes((zzik)element);
            } else if(element instanceof byte[]) {
               targetList.addBytes(zzik.o((byte[])element));
            } else {
               targetList.add((String)element);
            }
         }
      } else {
         // UnboxedCollection inputs are added in one bulk call, with no per-element null check.
         if(values instanceof UnboxedCollection) {
            target.addAll((Collection)values);
         } else {
            // Capacity is reserved only when the input size is known. For example, a target of
            // size 10 plus 5 values reserves 15.
            if(values instanceof Collection) {
               int extra = ((Collection)values).size();
               if(target instanceof ArrayList) {
                  ((ArrayList)target).ensureCapacity(target.size() + extra);
               }

               if(target instanceof ResizableList) {
                  ((ResizableList)target).reserveCapacity(target.size() + extra);
               }
            }

            int startSize = target.size();
            // Random-access lists are read by index; other iterables are walked with for-each.
            if(values instanceof List && values instanceof RandomAccess) {
               List valueList = (List)values;
               int count = valueList.size();

               for(int index = 0; index < count; ++index) {
                  Object value = valueList.get(index);
                  if(value == null) {
                     truncateAndThrowNull(target, startSize);
                  }

                  target.add(value);
               }
            } else {
               for(Object value : values) {
                  if(value == null) {
                     truncateAndThrowNull(target, startSize);
                  }

                  target.add(value);
               }
            }

         }
      }
   }

   /**
    * Rollback for the generic path, using the same index message and trailing removal as the
    * byte-string path.
    */
   public static void truncateAndThrowNull(List list, int startSize) {
      String message = "Element at index " + (list.size() - startSize) + " is null.";

      for(int index = list.size() - 1; index >= startSize; --index) {
         list.remove(index);
      }

      throw new NullPointerException(message);
   }

   @Override
   public abstract Object clone();

   @Override
   public final ParsedMessage parseBytes(byte[] bytes) throws zzkb {
      // Delegates with offset 0 and the full length, so a null array throws before the subclass
      // runs.
      return this.parseFrom(bytes, 0, bytes.length);
   }

   public abstract AbstractMessage parseFrom(byte[] bytes, int offset, int length) throws zzkb;

   @Override
   public final ParsedMessage parseBytesWithRegistry(byte[] bytes, T registry) throws zzkb {
      // Delegates the whole array in the same way and passes the registry on to the extended
      // parse.
      return this.parseFromExtended(bytes, 0, bytes.length, registry);
   }

   public abstract AbstractMessage parseFromExtended(byte[] bytes, int offset, int length, T registry) throws zzkb;
}
