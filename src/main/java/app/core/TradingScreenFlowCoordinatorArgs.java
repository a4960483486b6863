/*
 * Holds the navigation arguments for the trading screen: a single required, non-null symbol string
 * that fromBundle reads from a Bundle into the arguments map. Equality, hashing and toString all
 * depend only on that symbol.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TradingScreenFlowCoordinatorArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  public static TradingScreenFlowCoordinatorArgs fromBundle(@NonNull Bundle bundle) {
    TradingScreenFlowCoordinatorArgs args = new TradingScreenFlowCoordinatorArgs();
    // The class loader is set before reading so the Bundle can unpack its stored values with this
    // app's classes.
    bundle.setClassLoader(TradingScreenFlowCoordinatorArgs.class.getClassLoader());
    if (!bundle.containsKey("symbol")) {
      throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
    }
    String symbol = bundle.getString("symbol");
    if (symbol == null) {
      throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
    }
    args.arguments.put("symbol", symbol);
    return args;
  }

  public String getSymbol() {
    return (String) this.arguments.get("symbol");
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TradingScreenFlowCoordinatorArgs other = (TradingScreenFlowCoordinatorArgs) object;
    // Two instances differ when only one has a symbol entry, even before the values themselves are
    // compared.
    if (this.arguments.containsKey("symbol") != other.arguments.containsKey("symbol")) {
      return false;
    }
    if (getSymbol() != null) {
      if (!getSymbol().equals(other.getSymbol())) {
        return false;
      }
    } else if (other.getSymbol() != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Seeded with 31, so a null symbol hashes to 31 and any other symbol hashes to 31 plus its own
    // hash.
    return 31 + (getSymbol() != null ? getSymbol().hashCode() : 0);
  }

  public String toString() {
    return "TradingScreenFlowCoordinatorArgs{symbol=" + getSymbol() + "}";
  }
}
