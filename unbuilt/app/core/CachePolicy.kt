/*
 * Wraps a KeepAliveThreadPool; the secondary constructors build the pool from capacity and
 * keep-alive settings, defaulting to capacity 5 and 5 minutes.
 */
package app.core

import java.util.concurrent.TimeUnit

class CachePolicy(val delegate: KeepAliveThreadPool) {
    constructor(maxCapacity: Int, keepAliveTime: Long, timeUnit: TimeUnit) : this(
        KeepAliveThreadPool(
            identifier = LoggerRegistry.INSTANCE,
            maxCapacity = maxCapacity,
            keepAliveTime = keepAliveTime,
            timeUnit = timeUnit
        )
    )

    constructor() : this(5, 5L, TimeUnit.MINUTES)
}
