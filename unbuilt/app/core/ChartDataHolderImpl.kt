/*
 * Implements ChartDataHolderOwner by exposing the presenter passed to its constructor.
 */
package app.core

class ChartDataHolderImpl(override val chartDataHolder: ChartStudyPresenter) : ChartDataHolderOwner
