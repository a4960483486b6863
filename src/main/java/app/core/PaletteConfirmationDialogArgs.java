/*
 * Navigation arguments for a confirmation dialog, carrying one required string, plot_name, in a
 * map. fromBundle reads and checks the value, and the getter reads it back. Equality, hash and
 * text form are all based on that single value.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class PaletteConfirmationDialogArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    @SuppressWarnings("unchecked")
    public static PaletteConfirmationDialogArgs fromBundle(@NonNull Bundle bundle) {
        PaletteConfirmationDialogArgs __result = new PaletteConfirmationDialogArgs();
        // Setting this class's loader before reading lets the bundle unmarshal its contents with
        // the app's classes.
        bundle.setClassLoader(PaletteConfirmationDialogArgs.class.getClassLoader());
        if (bundle.containsKey("plot_name")) {
            String plotName;
            plotName = bundle.getString("plot_name");
            // A key that is present but holds null is rejected just like a missing key, so an
            // instance built here always holds a non-null name.
            if (plotName == null) {
                throw new IllegalArgumentException("Argument \"plot_name\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("plot_name", plotName);
        }
        else {
            throw new IllegalArgumentException("Required argument \"plot_name\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getPlotName() {
        return (String) arguments.get("plot_name");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PaletteConfirmationDialogArgs that = (PaletteConfirmationDialogArgs) object;
        // Key presence is compared first, so an instance without the key never equals one that has
        // it.
        if (arguments.containsKey("plot_name") != that.arguments.containsKey("plot_name")) {
            return false;
        }
        return getPlotName() == null ? that.getPlotName() == null : getPlotName().equals(that.getPlotName());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With one field, the hash is 31 plus the name's hash, or 31 when the name is null.
        result = 31 * result + (getPlotName() != null ? getPlotName().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "PaletteConfirmationDialogArgs{" +
                "plotName=" + getPlotName() +
                "}";
    }
}
