/*
 * Closed set of load states: pending, failed with an optional throwable, failed with an API error,
 * or ready.
 */
package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

internal sealed interface LoadResult {
    class Pending : LoadResult

    class Failure(val cause: Throwable? = null) : LoadResult

    class ApiError(val error: ErrorTO) : LoadResult

    class Ready : LoadResult
}
