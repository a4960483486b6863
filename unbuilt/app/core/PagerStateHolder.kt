/*
 * Wraps an accompanist PagerState as a PagerHolder.
 */
package app.core

class PagerStateHolder(
	val pagerState: com.google.accompanist.pager.PagerState
) : app.core.PagerHolder
