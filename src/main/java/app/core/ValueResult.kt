package app.core

/**
 * One value a [HistoryService] supplies.
 */
interface ValueResult
