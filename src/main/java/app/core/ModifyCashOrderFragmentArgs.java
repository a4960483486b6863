/*
 * Holds the one navigation argument, orderId, in a raw map. fromBundle reads it from a Bundle and
 * getOrderId casts it back to String. equals, hashCode and toString all use only that value.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ModifyCashOrderFragmentArgs implements NavArgs {

  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static ModifyCashOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ModifyCashOrderFragmentArgs args = new ModifyCashOrderFragmentArgs();
    bundle.setClassLoader(ModifyCashOrderFragmentArgs.class.getClassLoader());
    // The argument is required: a missing key and a null string both throw
    // IllegalArgumentException, so every instance made by fromBundle holds a non-null orderId.
    if (bundle.containsKey("orderId")) {
      String orderId;
      orderId = bundle.getString("orderId");
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
      }
      args.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    return args;
  }

  @SuppressWarnings("unchecked")
  public String getOrderId() {
    return (String) arguments.get("orderId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ModifyCashOrderFragmentArgs that = (ModifyCashOrderFragmentArgs) object;
    // Key presence is compared first, so an instance made by the public constructor never equals
    // one made by fromBundle; then the values are compared with null-safe equality.
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With no orderId the hash is 31 * 1 + 0 = 31; otherwise it is 31 plus the string's hash,
    // computed in int arithmetic.
    result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ModifyCashOrderFragmentArgs{"
        + "orderId=" + getOrderId()
        + "}";
  }
}
