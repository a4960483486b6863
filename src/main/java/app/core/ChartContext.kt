package app.core

/**
 * The chart's series context (the instrument's data the chart draws), as a chart order edit
 * carries it to the order editor. The chart view (ui/quote/details/ChartView.java) fills in its
 * members as it comes into the build.
 */
open class ChartContext
