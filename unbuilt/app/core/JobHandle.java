/*
 * Extends Registration with a Throwable-taking cancel call and a parent Job getter.
 */
package app.core;

import kotlinx.coroutines.Job;

public interface JobHandle extends Registration {
    boolean cancelWithCause(Throwable cause);

    Job getParent();
}
