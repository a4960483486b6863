/*
 * Declares a binder interface with a single callback that receives a zak result.
 */
package app.core;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallback extends IInterface {
    void onResult(zak result);
}
