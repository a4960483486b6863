package app.core

/**
 * The chart's series context (the instrument's data the chart draws), as a chart order edit
 * carries it to the order editor. It holds the visible index range and the value selections the
 * panes are scaled to: prices (low to high), volumes (0 to the highest) and one per study pane.
 */
open class ChartContext(val data: ChartData) {
    var source: ChartDataSource? = null
    var studiesEnabled = false
    val priceSelection = ChartSelection()
    val volumeSelection = ChartSelection()
    private val studySelections = ArrayList<ChartSelection>()
    var startIndex = 0
        private set
    var endIndex = 0
        private set
    private var autoscale = true
    private var lastSize = -1

    /** The price scale items are placed on. */
    val scale: ChartSelection get() = priceSelection
    val firstVisibleIndex: Int get() = startIndex
    val lastVisibleIndex: Int get() = endIndex

    /** Study panes below the price pane (overlay studies draw on the price pane). */
    val studyCount: Int get() = if (studiesEnabled) (0 until data.lastIndex).count { !data.getCandle(it).isOverlay } else 0

    fun getStudySelection(index: Int): ChartSelection = studySelections[index]

    /**
     * With autoscale the value ranges follow the visible items, else all items. Returns true when
     * the data size changed since the last refresh, so what is placed on the chart is laid out
     * again.
     */
    fun refresh(autoscale: Boolean): Boolean {
        this.autoscale = autoscale
        val changed = lastSize != data.size()
        lastSize = data.size()
        return changed
    }

    fun setVisibleRange(first: Int, last: Int) {
        startIndex = first
        endIndex = minOf(last, data.size())
        val from = if (autoscale) startIndex else 0
        val to = if (autoscale) endIndex else data.size()
        var low = Double.POSITIVE_INFINITY
        var high = Double.NEGATIVE_INFINITY
        var volume = 0.0
        for (i in from until to) {
            if (data.getLow(i) < low) low = data.getLow(i)
            if (data.getHigh(i) > high) high = data.getHigh(i)
            if (data.getVolume(i) > volume) volume = data.getVolume(i)
        }
        if (low > high) priceSelection.setRange(Double.NaN, Double.NaN) else priceSelection.setRange(low, high)
        volumeSelection.setRange(0.0, volume)
        studySelections.clear()
        for (s in 0 until data.lastIndex) {
            val study = data.getCandle(s)
            if (study.isOverlay) continue
            var min = Double.POSITIVE_INFINITY
            var max = Double.NEGATIVE_INFINITY
            for (p in 0 until study.plotCount) for (i in from until to) {
                val v = study.getValue(p, i)
                if (v < min) min = v
                if (v > max) max = v
            }
            studySelections.add(ChartSelection().apply { if (min <= max) setRange(min, max) })
        }
    }
}
