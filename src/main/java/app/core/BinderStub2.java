/*
 * Abstract Binder that also implements IInterface and adds no members of its own.
 */
package app.core;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub2
        extends Binder
        implements IInterface {
}
