/*
 * Binder interface with one callback that receives a result Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback5 extends IInterface {
    public void onResult(Bundle bundle);
}
