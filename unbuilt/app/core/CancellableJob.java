/*
 * Interface that extends a kotlinx.coroutines type and adds a getter returning a
 * CancellationException.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends kotlinx.coroutines.g {
    CancellationException getCancellationException();
}
