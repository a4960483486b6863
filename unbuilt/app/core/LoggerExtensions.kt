/*
 * Combines two logger factories. If the receiver is already a composite, other is passed to its
 * withFactory; otherwise both are wrapped in a new composite.
 */
package app.core

import com.fenvetro.aurora.mobile.common.log.core.CompositeLoggerFactory

fun LoggerFactory.combineLoggers(other: LoggerFactory): LoggerFactory {
    return if (this is CompositeLoggerFactory) {
        withFactory(other)
    } else {
        CompositeLoggerFactory(Lists.asList(this, other))
    }
}
