/*
 * Callback interface that receives a single non-null CallbackResult through onResult.
 */
package app.core;

import androidx.annotation.NonNull;

public interface ResultCallback4 {
    void onResult(@NonNull CallbackResult result);
}
