/*
 * Feeds the range selector by combining the presenter's current range parameter with the list of
 * available ranges into selectable items; picking one writes that range back and redraws the
 * chart.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import app.core.ChartStudyPresenter
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO
import io.reactivex.Observable

class RangeListSource(private val chartDataHolder: ChartStudyPresenter): RangeSource {

    /**
     * combineLatest emits only once both channels have emitted, then again whenever either emits;
     * the casts expect a StudyParameterRangeTO and a List<String>.
     */
    private val rangesStream: Observable<List<OptionViewHolder.OptionItem>> = Observable.combineLatest<Any, Any, List<OptionViewHolder.OptionItem>>(
        chartDataHolder.studyChannel,
        chartDataHolder.dataChannel,
        { rangeTO, ranges -> buildRangeItems(rangeTO as StudyParameterRangeTO, ranges as List<String>) })

    override fun items(): Observable<List<OptionViewHolder.OptionItem>> = rangesStream

    override fun selectItem(item: OptionViewHolder.OptionItem) {
        selectRange(item as RangeViewHolder.RangeItem)
    }

    companion object{
        fun buildRangeItems(rangeTO: StudyParameterRangeTO, ranges: List<String>): List<RangeViewHolder.RangeItem> =
            ranges.map {
                RangeViewHolder.RangeItem(
                    rangeTO.value.value == it,
                    it
                )
            }
    }

    fun selectRange(item: RangeViewHolder.RangeItem) {
        val current = chartDataHolder.studyChannel.value!! as StudyParameterRangeTO

        current.value = current.value?.copy()?.also {
            it.value = item.range
        }

        // Re-emitting the parameter makes rangesStream rebuild the items with the new selection.
        chartDataHolder.studyChannel.onNext(current)

        chartDataHolder.invalidateChart()
    }


}
