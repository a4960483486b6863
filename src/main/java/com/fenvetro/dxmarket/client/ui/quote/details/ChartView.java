/*
 * A custom Android view that draws a scrollable price chart with an optional volume pane,
 * indicator panes below it, a time axis, a last-price tag and portfolio stacks. It also turns
 * touch gestures into scrolling, pinch zoom, flings and long-press dragging of portfolio items.
 * Callers first call setData, then bindControllers, and call refreshChartData when the data
 * changes; refreshChartData hands a copy of the timestamps to a shared background thread, which
 * builds the TimeAxis and requests a redraw. Every gesture goes through applyAction, which checks
 * the ChartState transition rules and runs cleanup in onStateLeft. onDraw recomputes heights,
 * scroll position and the visible index range on each pass, and remembers the last width, height,
 * size and flags so the next pass can detect changes.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.ChartRenderer;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParamsView;
import com.fenvetro.dxmarket.client.presentation.quote.details.chart.ChartAction;
import com.fenvetro.dxmarket.client.presentation.quote.details.chart.ChartState;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.time.DayOfWeek;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.BoundsAnimator;
import app.core.BundleXmlUtils;
import app.core.CanvasRenderer;
import app.core.ChartCanvas;
import app.core.ChartContext;
import app.core.ChartData;
import app.core.ChartDataSource;
import app.core.ChartLayout;
import app.core.ChartMetricsImpl;
import app.core.ChartSegment;
import app.core.ChartSelection;
import app.core.ChartViewport;
import app.core.ColorRes;
import app.core.DataHost;
import app.core.DimenResources;
import app.core.FlingController;
import app.core.FlingStopListener;
import app.core.GestureDetectorTouchListener;
import app.core.GridStep;
import app.core.LegendContext;
import app.core.PortfolioController;
import app.core.ProgressState;
import app.core.ProtectionsRenderer;
import app.core.ScrollListener;
import app.core.StackPainter;
import app.core.Study;
import app.core.TimeAxis;
import app.core.TimeUtils;
import app.core.ViewUtils;

/**
 * The touch listener is built with this view as its gesture listener, and the fling controller and
 * bounds animator are also given this view. Scroll callbacks arriving in onScrollStep and
 * onScrollJump therefore all move the same scrollX.
 */
public class ChartView extends View implements GestureDetectorTouchListener.GestureListener, FlingStopListener, ScrollListener {

    /**
     * Accepts segments holding exactly one item; long press uses it to grab a lone item without
     * first selecting its stack.
     */
    private static final BundleXmlUtils.Predicate singleItemPredicate = item -> ((ChartSegment) item).getItems().size() == 1;
    /**
     * Accepts every item; used when searching inside a stack that is already selected.
     */
    private static final BundleXmlUtils.Predicate alwaysTruePredicate = item -> true;
    /**
     * Vertical midpoint of a segment, relative to the top of the price pane. For example, top 100
     * and bottom 140 give 120, which findTouchedObject compares with the touch y minus
     * touchOffset.
     */
    private static final PositionGetter centerGetter = item -> (((ChartSegment) item).getTop() + ((ChartSegment) item).getBottom()) / 2;
    /**
     * Returns getCurrent of a ProgressState, which findTouchedObject treats as the item's y
     * position relative to touchOffset.
     */
    private static final PositionGetter itemIndexGetter = item -> ((ProgressState) item).getCurrent();

    /**
     * Shared sentinel list: resetStacks assigns it, and onDraw compares stacks by identity against
     * it to decide whether the segments must be recomputed.
     */
    private static final List EMPTY_ITEMS = new ArrayList<>(0);

    /**
     * Set once by the background thread when its looper is ready, and read on the UI thread. Until
     * then it is null and refreshChartData skips the timestamp update.
     */
    private static volatile Handler chartHandler;

    static {
        // One display-priority thread is started when the class loads, and every ChartView
        // instance shares it.
        HandlerThread handlerThread = new HandlerThread("ChartThread", Process.THREAD_PRIORITY_DISPLAY) {
            @Override
            protected void onLooperPrepared() {
                // The handler is created inside onLooperPrepared so that it is bound to this
                // thread's looper rather than the caller's.
                chartHandler = new Handler(msg -> {
                    // Message 1 carries the target view in obj and the timestamps in its bundle;
                    // any other message is consumed without action.
                    if (msg.what == 1) {

                        ChartView chartView = (ChartView) msg.obj;
                        Bundle data = msg.getData();
                        // The key must match the one refreshChartData uses when it fills the
                        // bundle.
                        long[] ts = data.getLongArray(".chart_timestamps");

                        if (ts != null) {
                            // The axis is built off the UI thread and published through the
                            // volatile field. postInvalidate is used because invalidate may only
                            // be called from the UI thread.
                            chartView.timestamps = TimeAxis.create(ts);
                            chartView.postInvalidate();
                         }
                    }
                    return true;
                });
            }
        };
        handlerThread.start();
    }

    /**
     * Current gesture state; it changes only through applyAction, so every transition passes the
     * canPerform check.
     */
    private ChartState state = ChartState.NONE;

    /**
     * Lazily set in onDraw to 1.2 times the width of a sample date label, and never reset
     * afterwards.
     */
    private int timeLabelHeight = 0;
    /**
     * Measured while the legend is drawn and read by the next onDraw pass to size the top band, so
     * a change in legend height shows up one frame later.
     */
    private int legendHeight = 0;

    /**
     * Reused for the price pane and then for each indicator pane within one onDraw pass; it is
     * also handed to the portfolio controller in bindControllers.
     */
    public final ChartViewport mainPainter = getApp().getChartFactory().createMainViewport();
    public final ChartViewport volumePainter = new ChartViewport();
    private final StackPainter stackPainter;
    private final CanvasRenderer canvasWrapper;
    private final app.core.ChartRenderer itemRenderer;
    /**
     * Not final, and left null in edit mode, where onDraw returns before using it.
     */
    private ProtectionsRenderer protectionsRenderer;
    private final ChartMetrics metrics;

    private final FlingController flingController = new FlingController();
    private final BoundsAnimator boundsAnimator = new BoundsAnimator();

    /**
     * Null until setData is called; onDraw returns early while it is null.
     */
    private ChartData dataSource;
    /**
     * Recreated on every setData call.
     */
    private ChartContext seriesHelper;
    private PortfolioController portfolioController;
    private ChartLayout stackLayout;

    /**
     * These five values are read once from the chart factory in the constructor, and are zero or
     * false in edit mode.
     */
    private final boolean showGrid;
    private final boolean showLastPrice;
    /**
     * Fraction of the plot width kept free to the right of the newest item. It is subtracted
     * before computing item width and added to the strict maximum scroll.
     */
    private final double rightOffsetRatio;
    private final float labelMargin;
    private final float cellSpacing;

    /**
     * Set only by bindControllers; scrolling, zoom and drawing all read the scale and limits from
     * it.
     */
    private ChartParamsView chartSettings;

    /**
     * True while a finger drag is moving the chart. scrollTo then clamps with the wider overscroll
     * limits, and clampToBounds only springs back while it is set.
     */
    private boolean scrolling = false;
    private boolean portfolioTouchAllowed = true;

    /**
     * Written by the background handler and copied to a local once per onDraw pass.
     */
    private volatile TimeAxis timestamps;

    /**
     * Inclusive start and exclusive end of the item range drawn in the last pass;
     * firstVisibleIndex also bounds the volume label scan.
     */
    private int firstVisibleIndex = 0;
    private int lastVisibleIndex = 0;
    private int touchOffset;// Y offset of the chart area, used to locate touched portfolio items
    /**
     * Pixel height of the price plotting area from the last draw. Touch positions are converted to
     * prices against it, and the last-price line is hidden below it.
     */
    private int priceAreaHeight;

    /**
     * Horizontal content offset in pixels. Integer.MIN_VALUE tells the next onDraw to compute the
     * initial position from scratch.
     */
    private int scrollX = -1;

    /**
     * Values from the previous completed draw. Starting lastWidth at 0 forces the first pass to
     * take the initial-scroll path, because the real width differs.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    private int lastSize = 0;
    /**
     * Widest indicator axis label from the previous draw; getEffectiveWidth widens the reserved
     * axis area to fit it.
     */
    private int maxIndicatorLabelWidth;
    private boolean lastPortfolioFlag;
    /**
     * Pixel width reserved for the value axis on the right; 0 means recompute. Between resets it
     * can only grow.
     */
    private int cachedEffectiveWidth;

    /**
     * Item held by a long press. It stays set while the item is dragged and is cleared when the
     * CHANGING_PORTFOLIO state is left.
     */
    private ProgressState touchedItem;
    private List stacks = EMPTY_ITEMS;
    /**
     * Touch tolerance in pixels around an item's vertical position, and around the horizontal
     * band's right edge.
     */
    private final float touchRadius = ViewUtils.dpToPx(getContext(), 24);
    /**
     * Width of the band left of the plot's right edge where portfolio items react to touch.
     */
    private final float rightInset = ViewUtils.dpToPx(getContext(), 100);

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a layout preview, factory-backed fields stay null or zero; onDraw returns immediately
        // in edit mode, so they are never used there.
        if (!isInEditMode()) {
            DataHost app = getApp();
            stackPainter = app.getChartFactory().createStackPainter();
            Resources resources = context.getResources();
            float candleWidth = resources.getDimension(DimenResources.candleWidth);
            canvasWrapper = app.getChartFactory().createCanvasWrapper(resources.getDisplayMetrics().density, candleWidth);
            itemRenderer = app.getChartFactory().createItemRenderer();

            showGrid = app.getChartFactory().isGridEnabled();
            showLastPrice = app.getChartFactory().isLastPriceEnabled();
            rightOffsetRatio = app.getChartFactory().getRightOffsetRatio();
            labelMargin = app.getChartFactory().getLabelMargin(context);
            cellSpacing = app.getChartFactory().getCellSpacing(context);
            protectionsRenderer = app.getChartFactory().createProtectionsRenderer();
            metrics = new ChartMetricsImpl(context);
        } else {
            stackPainter = null;
            canvasWrapper = null;
            itemRenderer = null;
            showGrid = false;
            showLastPrice = false;
            rightOffsetRatio = 0;
            labelMargin = 0;
            cellSpacing = 0;
            metrics = null;
        }
        // Taps, flings, scrolls and double taps reach the inner GestureListener, while scale and
        // gesture-end events reach this view through GestureDetectorTouchListener.
        GestureDetector gestureDetector = new GestureDetector(context, new GestureListener());
        setOnTouchListener(new GestureDetectorTouchListener(context, this, gestureDetector));

        // Day names are ordered by the keys of the map TimeUtils returns for the US locale, then
        // rendered as short names in the device's default locale.
        String[] orderedDaysOfWeek = TimeUtils.INSTANCE.firstDayOfWeekMap(Locale.US)
                .entrySet()
                .stream()
                .sorted(Map.Entry.comparingByKey())
                .map(Map.Entry::getValue)
                .map(ChartView::getDayName)
                .toArray(String[]::new);

        String[] monthNames = Arrays.stream(Month.values())
                .map(ChartView::getMonthName)
                .toArray(String[]::new);

        // Static setters, so each constructed view overwrites the names shared by all TimeAxis
        // instances.
        TimeAxis.setDayNames(orderedDaysOfWeek);
        TimeAxis.setMonthNames(monthNames);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Short month name in the device's default locale, used for the time axis labels.
     */
    public static String getMonthName(Month month) {
        return month.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    public static String getDayName(DayOfWeek day) {
        return day.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    /**
     * The application context must implement DataHost, otherwise the cast throws
     * ClassCastException.
     */
    public DataHost getApp() {
        return (DataHost) getContext().getApplicationContext();
    }

    /**
     * Moves relative to the current scrollX. Cached stacks are dropped because segment positions
     * depend on the scroll, then a redraw is requested.
     */
    private void scrollBy(int offset, boolean animated) {
        scrollTo(scrollX + offset, animated);
        resetStacks();
        invalidate();
    }

    /**
     * Clamps the target, tells the portfolio controller how many items now reach the right edge,
     * and stores the clamped value. For example, 200 items, a width of 1000, scale 10 and target
     * 500 give min(200, 1500 / 10 + 1) = 151.
     */
    private int scrollTo(int newValue, boolean animated) {
        int targetX = clampScroll(newValue, animated);
        int visibleItemCount = calcVisibleCount(dataSource.size(), getEffectiveWidth(), chartSettings.getScale(), targetX);
        portfolioController.setVisibleCount(visibleItemCount);
        scrollX = targetX;
        return targetX;
    }

    private int clampScroll(int newValue, boolean animated) {
        return Math.max(Math.min(newValue, computeMaxScroll(animated)), computeMinScroll(animated));
    }

    /**
     * Counts items from index 0 through the one at the right edge, capped at size. A zero item
     * width returns size to avoid dividing by zero.
     */
    private int calcVisibleCount(int size, int width, int dotWidth, int x) {
        if (dotWidth == 0) {
            return size;
        }

        return Math.min(size, (x + width) / dotWidth + 1);
    }

    /**
     * The text of all series keys is wrapped to the layout width
     * and the resulting lines are measured. Example: text 2.5 layouts wide gives 3 lines, 3 text
     * heights plus 2 half-line gaps, plus half a line per series when there are several.
     */
    private int measureLegendHeight(LegendContext layout, Study... series) {
        ChartCanvas canvas = layout.getCanvas();
        // Without a canvas nothing can be measured, and the legend takes no height.
        if (canvas == null) {
            return 0;
        }
        StringBuilder all = new StringBuilder();
        for (Study study : series) {
            String key = buildSeriesKey(study);
            all.append(key);
            // The separators count toward the measured width, so each series adds a little extra
            // length.
            all.append("__");
        }
        int lineCount = (int) Math.ceil((double) canvas.measureTextWidth(all.toString()) / layout.getMaxWidth());
        int textHeight = canvas.getTextHeight("W") * lineCount;
        int padding = (int) (canvas.getTextHeight("W") * 0.5);
        int height = textHeight + (lineCount - 1) * padding;
        // The extra half line per series applies only when more than one series shares the legend.
        if (series.length > 1) {
            height += padding * series.length;
        }
        return height;
    }

    /**
     * Returns the widest formatted grid tick label plus the width of "W" as a margin. Through
     * maxIndicatorLabelWidth, this widens the reserved axis area on the next draw.
     */
    private int measureValueLabels(ChartViewport viewport, ChartSelection selection) {
        int top = viewport.getTop();
        int selectionHeight = viewport.getHeight();
        int labelHeight = canvasWrapper.getTextHeight("0.00");
        int widestLine = 0;

        // Top-aligned labels sit above their grid line, so the grid step is chosen as if each
        // label were twice as tall.
        if (viewport.getMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP) {
            labelHeight *= 2;
        }
        GridStep ticks = selection.getGridStep(selectionHeight, labelHeight, viewport.getAxisStyle().getMinLabelSpacing());

        // With no grid step, only the "W" margin is returned.
        if (ticks != null) {
            double tickPosition = ticks.getFirstValue();

            // Adding top to both sides leaves the condition as position >= 0, so the loop stops
            // when a tick moves past the top.
            while (selection.toPixel(tickPosition, selectionHeight) + top >= top) {
                String text = viewport.formatValue(tickPosition);

                int lineWidth = canvasWrapper.measureTextWidth(text);

                if (lineWidth > widestLine) {
                    widestLine = lineWidth;
                }

                tickPosition += ticks.getInterval();
            }
        }
        return widestLine + canvasWrapper.measureTextWidth("W");
    }

    /**
     * Scans from firstVisibleIndex to the end of the data, not just to the visible end, takes the
     * largest getLow value and measures it formatted by the volume painter. Starting at 0 means
     * negative values never set the width.
     */
    private int getMaxVolumeLabelWidth() {
        double max = 0;

        for (int i = firstVisibleIndex; i < dataSource.size(); ++i) {
            if (dataSource.getLow(i) > max) {
                max = dataSource.getLow(i);
            }
        }
        String text = volumePainter.formatValue(max);
        return canvasWrapper.measureTextWidth(text);
    }

    /**
     * The controller receives the width minus the right-offset share; a width of 1000 with ratio
     * 0.1 passes 900. storeScale is true only when zooming, so normal draws do not change the
     * saved scale.
     */
    private int getItemWidth(int itemWidth, int width, boolean storeScale) {
        return portfolioController.calcItemWidth(itemWidth, metrics, (int) (width * (1 - rightOffsetRatio)), storeScale);
    }

    /**
     * With the strict limit, 200 items of width 10 in a plot 1000 wide with ratio 0.1 give 2000 -
     * 1000 + 100 = 1100. With infinityScroll the limit is max(1000, 0) + 400 = 1400, capped at 199
     * * 10 = 1990, so 1400.
     */
    private int computeMaxScroll(boolean infinityScroll) {
        int width = getEffectiveWidth();
        int maxScroll = dataSource.size() * chartSettings.getScale() - width;
        if (infinityScroll) {
            return Math.min(Math.max(maxScroll, 0) + fractionOfWidth(width), (dataSource.size() - 1) * chartSettings.getScale());
        }
        return Math.max(maxScroll + (int) (width * rightOffsetRatio), 0);
    }

    /**
     * During a drag the oldest items may be pulled right by up to two fifths of the plot width,
     * for example -400 for a plot 1000 wide.
     */
    private int computeMinScroll(boolean infinityScroll) {
        if (infinityScroll) {
            return -fractionOfWidth(getEffectiveWidth());
        }
        return 0;
    }

    /**
     * Multiplies before dividing, so 1000 gives 400 with no rounding loss from 2 / 5.
     */
    private int fractionOfWidth(int width) {
        return width * 2 / 5;
    }

    /**
     * Returns the plot width, which is the view width minus the reserved axis width. The base
     * reservation is recomputed when the cache is 0 or the last value is NaN. It uses the width of
     * floor(last) formatted with getFirstIndex digits, at least the width of "00000K", plus a
     * third. For example, a 90 px label reserves 120, leaving 960 of a 1080 px view.
     */
    private int getEffectiveWidth() {
        double lastValue = dataSource.getLast();
        if (cachedEffectiveWidth == 0 || Double.isNaN(lastValue)) {
            int digits = dataSource.getFirstIndex();
            int labelWidth = canvasWrapper.measureTextWidth(Decimal.format(Decimal.fromDoubleBounded(Math.floor(lastValue), digits, digits)));
            labelWidth = Math.max(labelWidth, canvasWrapper.measureTextWidth("00000K"));
            cachedEffectiveWidth = labelWidth + labelWidth / 3;
        }

        // Runs on every call, so the reservation can grow to fit indicator or volume labels but
        // never shrinks until invalidateLayout zeroes the cache.
        cachedEffectiveWidth = Math.max(cachedEffectiveWidth, Math.max(maxIndicatorLabelWidth, getMaxVolumeLabelWidth()));

        return getWidth() - cachedEffectiveWidth;
    }

    /**
     * Only acts after a drag, and animates back by the overshoot past the strict limits. For
     * example, scrollX 1300 against a maximum of 1100 animates a delta of 200.
     */
    private void clampToBounds() {
        if (!scrolling) {
            return;
        }
        int current = scrollX;
        int delta = current - computeMaxScroll(false);

        if (delta > 0) {
            boundsAnimator.animate(this, getContext(), current, delta);
        } else {
            delta = current - computeMinScroll(false);
            if (delta < 0) {
                boundsAnimator.animate(this, getContext(), current, delta);
            }
        }
    }

    @Override
    public void onScrollStep(int dX) {
        // Passing the drag flag as the animated argument keeps the wider overscroll limits while a
        // finger is down, and applies the strict limits otherwise.
        scrollBy(dX, scrolling);
    }

    @Override
    public void onScrollJump(int delta) {
        // Jumps always clamp to the strict limits.
        scrollBy(delta, false);
    }

    @Override
    public void onScrollEnd() {
        scrolling = false;
    }

    public void resetStacks() {
        stacks = EMPTY_ITEMS;
    }

    @Override
    public void onGestureEnd() {
        // Applying the action may already leave FLINGING, so the check below sees the new state.
        applyAction(ChartAction.FINGERS_UP);

        if (state != ChartState.FLINGING) {
            clampToBounds();
        }
    }

    @Override
    public void onStopFling() {
        applyAction(ChartAction.STOP_FLING);
    }

    /**
     * Integer.MIN_VALUE and lastWidth 0 both make the next onDraw recompute the initial scroll
     * position; a double tap calls this.
     */
    public void resetScroll() {
        applyAction(ChartAction.STOP_FLING);
        scrolling = false;
        scrollX = Integer.MIN_VALUE;
        lastWidth = 0;
        resetStacks();
        invalidateLayout();
    }

    /**
     * @param scale zoom factor
     * @param x    X-coordinate of the zoom focus
     */
    @Override
    public boolean onScale(float scale, float x) {
        if (applyAction(ChartAction.ZOOM)) {
            int itemWidth = chartSettings.getScale();
            // Changes smaller than one pixel per item are ignored; for example, width 10 and scale
            // 1.05 give 0.5.
            if (Math.abs(1 - scale) * itemWidth < 1) {
                return false;
            }
            int zoom = (int) (scale * itemWidth);
            int mainWidth = getEffectiveWidth();
            // The controller may adjust the requested width, and it stores the result as the new
            // scale.
            int dX = getItemWidth(zoom, mainWidth, true);
            // Scaling the scroll by the width ratio keeps the same item at the left edge. Adding x
            // times the growth keeps the item under the focus in place. For example, width 10 to
            // 20, scrollX 500 and x 300 give 1000 + 300 = 1300, and item 80 stays under the focus.
            int oldScroll = (int) (scrollX * ((double) dX / itemWidth));
            int newScroll = (int) (oldScroll + (x * (dX - itemWidth)) / itemWidth);
            scrollTo(newScroll, false);
            resetStacks();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Stacks survive while a portfolio item is being expanded or dragged, so the selection and the
     * held item stay valid. The zeroed axis width is recomputed on the next draw.
     */
    public void invalidateLayout() {
        if (state != ChartState.EXPANDING_PORTFOLIO && state != ChartState.CHANGING_PORTFOLIO) {
            resetStacks();
        }
        cachedEffectiveWidth = 0;
        invalidate();
    }

    /**
     * Returns whether the action was allowed. The state is assigned before onStateLeft runs, so
     * onStateLeft can read the state being entered. A redraw is requested even when the state does
     * not change.
     */
    private boolean applyAction(ChartAction action) {
        if (ChartAction.canPerform(action, state)) {

            ChartState last = state;
            ChartState newState = state = ChartState.transition(state, action);
            if (last != newState) {
                onStateLeft(last);
            }
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * FLINGING stops the fling. CHANGING_PORTFOLIO commits a buy-side item's price from its pixel
     * position and then releases the item. EXPANDING_PORTFOLIO keeps the stacks when moving
     * straight into CHANGING_PORTFOLIO.
     */
    private void onStateLeft(ChartState last) {
        switch (last) {
            case FLINGING:
                flingController.stop();
                break;
            case CHANGING_PORTFOLIO:
                if (isBuySide()) {
                    mainPainter.setSelection(seriesHelper.getPriceSelection());
                    // The item's position is converted to a price against the height of the price
                    // plotting area from the last draw.
                    portfolioController.commitPrice(touchedItem, mainPainter.getSelection().toValue(touchedItem.getPosition(), priceAreaHeight));
                }
                touchedItem.reset();
                touchedItem = null;
                resetStacks();
                break;
            case EXPANDING_PORTFOLIO:
                // state already holds the new state here, which is why the check can tell where
                // the transition leads.
                if (state != ChartState.CHANGING_PORTFOLIO) {
                    resetStacks();
                }
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        // Fields are copied to locals so the whole pass uses one set of references; timestamps in
        // particular may be replaced by the background thread during the draw.
        ChartParamsView settings = chartSettings;
        CanvasRenderer wrapper = canvasWrapper;
        ChartContext helper = seriesHelper;
        ChartViewport main = mainPainter;
        ChartViewport volume = volumePainter;
        ChartData data = dataSource;
        ChartMetrics theme = metrics;
        TimeAxis timeline = timestamps;
        app.core.ChartRenderer renderer = itemRenderer;
        boolean showGrid = this.showGrid;
        boolean showLastPrice = this.showLastPrice;

        int axisInset = (int) getResources().getDimension(DimenResources.axisInset);

        if (data == null) {
            return;
        }
        final int width = getWidth();
        final int height = getHeight();
        try {
            // The finally block resets the wrapper, so every early return below still leaves it
            // clean for the next pass.
            wrapper.setCanvas(canvas, width, height);
            wrapper.setTextSize(cellSpacing);

            final int n = data.size();
            // The whole canvas is filled with the color value from theme.getTickSize() before any
            // size check, so a tiny or empty chart shows just this fill.
            wrapper.setColor(theme.getTickSize());
            wrapper.fillRect(0, 0, wrapper.getWidth(), wrapper.getHeight());

            if (height < 20 || n == 0) {
                return;
            }

            int maxWidth = getEffectiveWidth();

            int dX = getItemWidth(settings.getScale(), maxWidth, false);

            // A change in width, or Integer.MIN_VALUE from resetScroll, sends the pass down the
            // initial-scroll path.
            int oldScrollX = width != lastWidth ? Integer.MIN_VALUE : scrollX;
            int newScrollX;
            int maxVisibleItems = Math.min(settings.getBarLimit(), n);
            if (oldScrollX == Integer.MIN_VALUE) {
                // first screen calculation
                lastVisibleIndex = maxVisibleItems;
                if (!canAnimate(settings)) {
                    // Scrolls so that item maxVisibleItems ends at the right edge. For example, a
                    // bar limit of 100, 300 items, item width 10 and plot width 800 give 1000 -
                    // 800 = 200. lastVisibleIndex then becomes min(300, 1000 / 10 + 1) = 101.
                    oldScrollX = Math.max(lastVisibleIndex * dX - maxWidth, 0);
                    newScrollX = clampScroll(oldScrollX, scrolling);
                    lastVisibleIndex = calcVisibleCount(n, maxWidth, dX, newScrollX);
                } else {
                    // Unlimited data that is not being edited starts at the maximum scroll,
                    // showing the newest items.
                    newScrollX = computeMaxScroll(scrolling);
                }
                scrollX = newScrollX;
            } else {
                lastVisibleIndex = calcVisibleCount(n, maxWidth, dX, oldScrollX);
                if (canAnimate(settings)) {
                    // keep the view pinned to the newest items
                    newScrollX = Math.max(oldScrollX + (n - lastSize) * dX, 0);
                    scrollX = newScrollX = clampScroll(newScrollX, scrolling);
                    lastVisibleIndex = maxVisibleItems;
                } else {
                    newScrollX = oldScrollX;
                }
            }
            // An overscroll to the left gives a negative quotient, which is raised to 0.
            firstVisibleIndex = Math.max(0, newScrollX / dX);

            // An inconsistent range, such as lastVisibleIndex beyond the data, stops the pass
            // after the background fill.
            if (firstVisibleIndex < 0 || lastVisibleIndex < firstVisibleIndex || lastVisibleIndex > n) {
                return;
            }

            // Any of these changes forces the portfolio segments to be recomputed further down.
            boolean doLayout = helper.refresh(settings.isUnlimited());
            doLayout |= lastHeight != height;
            boolean showPortfolioLabels = settings.isPriceVisible();
            helper.setStudiesEnabled(showPortfolioLabels);

            helper.setVisibleRange(firstVisibleIndex, lastVisibleIndex);

            int labelRowHeight = wrapper.getTextHeight("W") * 3 / 2;

            // Top band for the legend, sized from the legend height measured on the previous pass
            // plus 20dp, but at least one label row.
            int timelineHeight = Math.max(labelRowHeight, legendHeight + dpToPx(20));
            int volumeHeight = 0;
            int indicatorHeight = 0;

            touchOffset = timelineHeight;
            ChartSelection volumeSelection = helper.getVolumeSelection();
            boolean hasVolume = volumeSelection != null && volumeSelection.isVisible();
            // From here labelHeight is a running remainder of the height. For example, height 1000
            // and text height 20 give a row of 30, a gap of 10 and 960 remaining.
            int labelHeight = wrapper.getTextHeight("W");
            labelRowHeight = labelHeight * 3 / 2;
            int labelRowGap = labelRowHeight / 3;
            labelHeight = height - (labelRowHeight + labelRowGap);

            // | is a non-short-circuit OR, and != binds tighter than |, so this is the flag change
            // OR an inactive layout.
            doLayout |= showPortfolioLabels != lastPortfolioFlag | !stackLayout.isActive();
            int studyCount = helper.getStudyCount();

            if (showPortfolioLabels && studyCount > 0) {
                // More than two studies take half of the remainder, otherwise two fifths. Each
                // study's share is then reduced by one label row. With two studies and 960
                // remaining, 384 is split into 162 each and 576 stays for price and volume.
                if (studyCount > 2) {
                    indicatorHeight = labelHeight / 2;
                } else {
                    indicatorHeight = labelHeight * 2 / 5;
                }

                labelHeight -= indicatorHeight;
                indicatorHeight /= studyCount;
                indicatorHeight -= labelRowHeight;
            }

            if (hasVolume) {
                // Continuing the example, the volume pane takes 576 / 4 = 144 and the price pane
                // 432.
                volumeHeight = labelHeight / 4;
            }

            final int priceHeight = labelHeight - volumeHeight;

            // Now the price plotting height: the price pane minus the top band and one and a half
            // label rows, for example 432 - (50 + 45) = 337.
            labelHeight = priceHeight - (timelineHeight + (labelRowHeight * 3 / 2));

            priceAreaHeight = labelHeight;
            // width of the value axis labels
            final int labelWidth = width - maxWidth;

            int padding = 2 * wrapper.getTextHeight("0.0W");

            ChartSelection valueSelection = helper.getPriceSelection();
            valueSelection.layout(labelHeight, padding * 1.5);
            helper.getVolumeSelection().layout(volumeHeight, padding * 1.5);

            main.setCanvas(wrapper);
            main.setFilled(false);
            main.setHeight(labelHeight);
            // The grid is drawn slightly short of the axis, and the painter is widened to the full
            // plot width right after.
            main.setWidth(maxWidth - axisInset);
            main.setMetrics(theme);
            main.setSelection(helper.getPriceSelection());
            main.setData(data);
            main.setTop(timelineHeight);
            main.setLabelSpacing(labelRowHeight);
            main.setLabelWidth(labelWidth);
            main.setPrimary(true);
            main.setItemWidth(dX);
            main.setVerticalGridEnabled(true);

            int chartBottom = timelineHeight + labelHeight + labelRowHeight;

            // draw main grid
            ChartRenderer.drawValueAxisGrid(main);

            // Shifts into content coordinates for the scrolling series. Each translate by
            // -newScrollX below is matched by +newScrollX to return to screen coordinates.
            wrapper.translate(-newScrollX, 0);
            main.setWidth(maxWidth);

            // Bottom of the volume pane plus the gap, where the time labels start; vertical time
            // grid lines span from the top band down to it.
            int overlayOffset = chartBottom + volumeHeight + labelRowGap;
            List labels = null;

            // draw time axis
            if (timeline != null) {
                if (timeLabelHeight == 0) {
                    timeLabelHeight = (int) (wrapper.measureTextWidth("09/09") * 1.2);
                }
                // Two extra items on each side let labels that are partly off screen still be
                // placed.
                labels = timeline.computeTicks(firstVisibleIndex - 2, lastVisibleIndex + 2, data.getAggregationPeriod().seconds, dX, timeLabelHeight);

                if (showGrid) {
                    TimeAxis.drawGrid(labels, wrapper, theme.getGridLineColor(), timelineHeight, overlayOffset);
                }
            }

            wrapper.setGradientHeight(labelHeight);
            renderer.render(settings, wrapper, helper, theme, dX, timelineHeight, labelHeight, labelRowHeight + labelRowGap);
            List<Study> seriesList = new ArrayList<>();

            // Overlay studies are drawn on the price pane only when prices are shown, but are
            // always collected for the legend.
            for (int i = 0; i < data.getLastIndex(); i++) {
                Study study = data.getCandle(i);

                if (study.isOverlay()) {
                    if (showPortfolioLabels) {
                        ChartRenderer.drawTranslatedStudy(helper, wrapper, 0, timelineHeight, study, helper.getPriceSelection(), labelHeight, n, theme, dX);
                    }
                    seriesList.add(study);
                }
            }
            // Draw last price
            if (showLastPrice && !Double.isNaN(data.getLast())) {
                int lineY = timelineHeight + helper.getPriceSelection().toPixel(data.getLast(), labelHeight);

                // The line spans from the first visible item across twice the painter width in
                // content coordinates, covering the visible area. Only the stroke width is
                // restored afterwards.
                if (lineY < priceAreaHeight) {
                    int lineStart = firstVisibleIndex * dX;
                    int lineEnd = lineStart + 2 * mainPainter.getWidth();
                    int lineColor = theme.getPriceLineColor();
                    float curStroke = wrapper.getStrokeWidth();
                    wrapper.setColor(lineColor);
                    wrapper.drawLine(lineStart, lineY, lineEnd, lineY);
                    wrapper.setStrokeWidth(curStroke);
                }
            }

            wrapper.translate(newScrollX, 0);

            // draw legend
            LegendContext legend = new LegendContext();
            // The measured height is stored for the next pass's top band, and drawing starts 16dp
            // from the left.
            if (settings.isPriceVisible()) {
                legend.setStudies(seriesList.toArray(new Study[seriesList.size()]));
                legend.setCanvas(wrapper);
                legend.setMaxWidth(maxWidth);
                legend.setMetrics(theme);

                legendHeight = measureLegendHeight(legend, legend.getStudies());
                ChartRenderer.drawLegendItems(legend, dpToPx(16), 0);
            }

            if (settings.getPortfolioViewMode() != ChartParams.PortfolioViewMode.NONE) {
                wrapper.setTextSize(labelMargin);

                int stackPadding = padding + 1;

                // Segments are reused between passes so selection flags survive; they are rebuilt
                // only on a layout change or after a reset.
                if (doLayout || stacks == EMPTY_ITEMS) {
                    stacks = stackLayout.computeSegments(helper, main, stackPadding);
                }

                // The renderer decides whether stacks are drawn in content or screen coordinates.
                if (protectionsRenderer.isTranslated()) {
                    wrapper.translate(-newScrollX, 0);
                }

                float currentStroke = wrapper.getStrokeWidth();
                float pixels = ViewUtils.dpToPx(getContext(), 1.5f);
                wrapper.setStrokeWidth(pixels);
                // In SHOW_PROTECTIONS mode the stacks are not drawn here; the protections are
                // drawn later, after the axis labels.
                if (settings.getProtectionsViewMode() != ChartParams.ProtectionsViewMode.SHOW_PROTECTIONS) {
                    protectionsRenderer.drawStacks(main, stacks, stackPainter);
                }
                wrapper.setStrokeWidth(currentStroke);

                if (protectionsRenderer.isTranslated()) {
                    wrapper.translate(newScrollX, 0);
                }
                wrapper.setTextSize(cellSpacing);

            } else {
                resetStacks();
            }

            // Moves the origin to the top of the volume pane.
            wrapper.translate(0, chartBottom);

            int maxValueLabelWidth = 0, offset;
            int studyIndex = 0;

            // draw volume grid and bars
            if (hasVolume) {
                volume.setCanvas(wrapper);
                volume.setFilled(false);
                volume.setWidth(maxWidth - axisInset);
                volume.setMetrics(theme);
                volume.setData(data);
                volume.setHeight(volumeHeight);
                volume.setSelection(helper.getVolumeSelection());
                volume.setTop(0);
                volume.setLabelSpacing(0);
                volume.setLabelWidth(labelWidth);
                wrapper.setGradientHeight(volumeHeight);

                // draw volume grid
                ChartRenderer.drawValueAxisGrid(volume);

                volume.setWidth(maxWidth);
                wrapper.translate(-newScrollX, 0);
                ChartRenderer.drawVolumeBars(helper, wrapper, theme, dX, volumeHeight);
                wrapper.translate(newScrollX, 0);
                // Steps past the volume pane, so the time labels start below it.
                wrapper.translate(0, volumeHeight);
            }

            // draw time axis labels
            wrapper.translate(-newScrollX, labelRowGap);
            if (labels != null) {
                TimeAxis.drawLabels(labels, wrapper, theme.getAxisTextColor());
            }

            wrapper.translate(newScrollX, 0);
            // Returns to the top of the view: chartBottom, plus volumeHeight (0 without volume),
            // plus labelRowGap equals overlayOffset.
            wrapper.translate(0, -overlayOffset);

            wrapper.setColor(theme.getBackgroundColor());
            // fill value axis background
            wrapper.fillRect(maxWidth, 0, width, overlayOffset + labelRowHeight + labelRowHeight);

            wrapper.translate(0, 0);

            ChartRenderer.drawValueAxisLabels(main);

            if (showLastPrice && !Double.isNaN(data.getLast())) {
                // The tag is anchored at the right edge of the plot, less the axis inset.
                int x = mainPainter.getWidth() - axisInset;
                int y = timelineHeight + helper.getPriceSelection().toPixel(data.getLast(), labelHeight);
                if (y <= priceAreaHeight) {
                    int textHeight = mainPainter.getCanvas().getTextHeight("0123456789W");
                    final float spaceTop = ((CanvasRenderer)mainPainter.getCanvas()).getFontMetrics().top;
                    int dotSize = (int) getResources().getDimension(DimenResources.lastPriceDotSize);
                    int dotRadius = dotSize / 2;
                    int tagPadding = ViewUtils.dpToPixels(getContext(), 2);
                    drawMarker(x, y, dotRadius);
                    BaseEnum status = data.getDirection();

                    // The tag color follows the quote direction, falling back to the price line
                    // color.
                    if (status.equals(QuoteDirection.UP)) {
                        mainPainter.getCanvas().setColor(theme.getUpColor());
                    } else if (status.equals(QuoteDirection.DOWN)) {
                        mainPainter.getCanvas().setColor(theme.getDownColor());
                    } else {
                        mainPainter.getCanvas().setColor(theme.getPriceLineColor());
                    }
                    // The tag runs from the dot edge to the end of the axis label, centred on y.
                    int tagLeft = x + dotRadius;
                    // The tag is 2 * (dotSize + tagPadding) tall and centred on y.
                    int tagTop = y - (dotSize + tagPadding);
                    int tagRight = x + mainPainter.getLabelWidth();
                    int tagBottom = y + dotSize + tagPadding;
                    mainPainter.getCanvas().fillRoundRect(tagLeft, tagTop, tagRight, tagBottom, (int) getResources().getDimension(DimenResources.lastPriceCornerRadius));
                    mainPainter.getCanvas().setColor(ContextCompat.getColor(getContext(), ColorRes.lastPriceTextColor));
                    mainPainter.getCanvas().drawText(x + (int) getResources().getDimension(DimenResources.lastPriceTextPadding), (int) (y + spaceTop + textHeight / 2), mainPainter.formatValue(data.getLast()));
                    wrapper.setColor(theme.getTransparentColor());

                    // Draw dot
                    int markerSize = theme.getMarkerSize();
                    int dTop = y - markerSize / 2;
                    int dLeft = x - markerSize;
                    int dBottom = y + markerSize / 2;
                    wrapper.setColor(theme.getPriceLineColor());
                    wrapper.fillRoundRect(dLeft, dTop, dLeft + markerSize, dBottom, (dBottom - dTop) / 2);
                }
            }

            // draw protections
            if (settings.getProtectionsViewMode() == ChartParams.ProtectionsViewMode.SHOW_PROTECTIONS) {
                // Protections are drawn per item of every stack, in screen coordinates and over
                // the axis area.
                for (ChartSegment stack : (List<ChartSegment>) stacks) {
                    int i = 0;
                    int size = stack.getItems().size();

                    while (i < size) {
                        ProgressState item = (ProgressState) stack.getItems().get(i);
                        protectionsRenderer.drawProtection(main, stackPainter, item);
                        i++;
                    }
                }
            }

            // Descends again, past the price pane, the volume pane and the time label row, to the
            // top of the indicator area.
            wrapper.translate(0, chartBottom);
            // draw volume axis labels if any
            if (hasVolume) {
                ChartRenderer.drawValueAxisLabels(volume);
                wrapper.translate(0, volumeHeight);
            }
            wrapper.translate(0, labelRowHeight + labelRowGap);

            // draw indicators below the main chart
            for (int i = 0; showPortfolioLabels && i < data.getLastIndex() && indicatorHeight > 0; i++) {
                Study study = data.getCandle(i);
                if (study.isOverlay()) {
                    continue;
                }

                // The legend height is taken from the pane, so the plot shrinks to make room for
                // it.
                offset = measureLegendHeight(legend, study);
                main.setLabelSpacing(labelRowHeight);

                main.setCanvas(wrapper);
                main.setFilled(false);
                main.setHeight(indicatorHeight - offset);

                ChartSelection selection = helper.getStudySelection(studyIndex++);
                selection.layout(indicatorHeight - offset, padding * 0.8);
                main.setSelection(selection);
                main.setTop(0);
                main.setPrimary(false);
                int halfSpacing = labelRowHeight / 2;

                // separator line
                wrapper.translate(0, halfSpacing);
                float currentStroke = wrapper.getStrokeWidth();
                wrapper.setStrokeWidth(3);
                wrapper.setColor(Color.BLACK);
                wrapper.drawLine(0, 0, width, 0);
                wrapper.setStrokeWidth(currentStroke);

                // add half spacing
                wrapper.translate(0, labelRowHeight - halfSpacing + offset);

                ChartRenderer.drawValueAxisGrid(main);

                wrapper.translate(-newScrollX, 0);
                ChartRenderer.drawTranslatedStudy(helper, wrapper, 0, 0, study, selection, indicatorHeight - offset, n, theme, dX);
                wrapper.translate(newScrollX, 0);
                wrapper.translate(0, 0);
                // draw labels
                ChartRenderer.drawValueAxisLabels(main);

                wrapper.translate(0, 0);
                // Collected here and stored in maxIndicatorLabelWidth at the end, which widens the
                // reserved axis area on the next pass.
                maxValueLabelWidth = Math.max(maxValueLabelWidth, measureValueLabels(main, selection));

                // draw indicator legend
                if (settings.isPriceVisible()) {
                    // The legend goes into the space above the plot, after which the origin
                    // returns to the plot top.
                    wrapper.translate(0, -halfSpacing - offset);
                    legend.setStudies(new Study[]{study});

                    ChartRenderer.drawLegend(legend);
                    wrapper.translate(0, halfSpacing + offset);
                }

                wrapper.translate(0, indicatorHeight - offset);
            }

            // Stored only after a full pass, so an early return keeps the previous values; for
            // example, the scroll advance keeps counting from the last completed size.
            lastWidth = width;
            lastHeight = height;
            lastPortfolioFlag = showPortfolioLabels;
            lastSize = n;
            maxIndicatorLabelWidth = maxValueLabelWidth;

        } finally {
            // Runs on every exit from the try block, including the early returns.
            wrapper.reset();
        }
    }

    private int dpToPx(float dp) {
        Resources resources = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * A round rect with corner radius equal to its half-size draws a filled circle.
     */
    private void drawMarker(int x, int y, int radius) {
        mainPainter.getCanvas().setColor(ContextCompat.getColor(getContext(), ColorRes.markerColor));
        mainPainter.getCanvas().fillRoundRect(x - radius,y - radius,x + radius,y + radius, radius);
    }

    /**
     * Scrolling does not follow new data while a portfolio item is being expanded or dragged, or
     * when the data is limited.
     */
    private boolean canAnimate(ChartParamsView settings) {
        return state != ChartState.EXPANDING_PORTFOLIO && state != ChartState.CHANGING_PORTFOLIO && settings.isUnlimited();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A selected stack is searched item by item. Otherwise only single-item stacks react, so
        // one long press can grab a lone item.
        ChartSegment stack;

        if (!portfolioTouchAllowed) {
            return;
        }

        if ((stack = findSelectedStack()) != null) {
            // with a stack selected, look for a touched item inside it
            ProgressState dot = (ProgressState) findTouchedObject(e, alwaysTruePredicate, stack.getItems(), itemIndexGetter);
            // The action is applied before touchedItem is set, so the new state is in place when
            // the item is stored.
            if (dot != null && applyAction(ChartAction.LONGTAP_ON_ITEM)) {
                stack.setSelected(false);
                touchedItem = dot;
            }
        } else {
            stack = (ChartSegment) findTouchedObject(e, singleItemPredicate, stacks, centerGetter);

            if (stack != null && applyAction(ChartAction.LONGTAP_ON_ITEM)) {
                touchedItem = (ProgressState) stack.getItems().get(0);
            }
        }

        if (touchedItem != null) {
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(50);
            }
            // The item's position is kept relative to the top of the price pane.
            touchedItem.setProgress((int) e.getY() - touchOffset);

            // Buy-side items start a price drag valued from their pixel position; any other item
            // selects its position, whose source must be a PositionTO.
            if (isBuySide()) {
                mainPainter.setSelection(seriesHelper.getPriceSelection());
                portfolioController.startPriceChange(touchedItem, mainPainter.getSelection().toValue(touchedItem.getPosition(), priceAreaHeight));
            } else {
                PositionTO position = (PositionTO) touchedItem.getItem().getSource();
                portfolioController.onPositionSelected(position);
            }
            invalidate();
        }
    }

    /**
     * A hit needs x inside the band from width - rightInset - touchRadius to width + touchRadius,
     * and y within touchRadius of the item. For example, width 960, inset 300 and radius 72 accept
     * x between 588 and 1032. When several items match, the last one in list order wins.
     */
    private Object findTouchedObject(MotionEvent e, BundleXmlUtils.Predicate predicate, List items, PositionGetter getter) {
        int width = getEffectiveWidth();
        float x = e.getX();
        float y = e.getY();

        Object result = null;
        for (Object item : items) {
            if (predicate.apply(item)) {
                float distanceY = Math.abs(touchOffset + getter.get(item) - y);
                if (width - rightInset - touchRadius < x && x < width + touchRadius && distanceY < touchRadius && distanceY < Float.MAX_VALUE) {
                    result = item;
                }
            }
        }
        return result;
    }

    /**
     * Dereferences touchedItem, so callers check it first or call this only where the state
     * guarantees an item is held.
     */
    private boolean isBuySide() {
        return touchedItem.getItem().getType() == 1;
    }

    private ChartSegment findSelectedStack() {
        for (ChartSegment s : (List<ChartSegment>) stacks) {
            if (s.isSelected()) {
                return s;
            }
        }
        return null;
    }

    /**
     * Passes seriesHelper to the controller, so setData must run first for the controller to
     * receive a context.
     */
    public void bindControllers(ChartParamsView chartSettings, PortfolioController portfolioController) {
        this.chartSettings = chartSettings;
        this.portfolioController = portfolioController;
        this.portfolioController.setChartContext(seriesHelper);
        this.portfolioController.setViewport(mainPainter);
    }

    public void setData(ChartData dataSource, ChartDataSource chartDataSource) {
        this.dataSource = dataSource;
        // A new context is made on each call, so bindControllers must be called again for the
        // controller to see it.
        seriesHelper = new ChartContext(this.dataSource);
        seriesHelper.setSource(chartDataSource);

        this.stackLayout = getApp().getChartFactory().createStackLayout(chartDataSource);
    }

    /**
     * Builds a width sample for the legend. For example, name MA with parameter 14 and a plot
     * named Line gives "MA(14,)Line_".
     */
    private String buildSeriesKey(Study series) {
        StringBuilder builder = new StringBuilder(series.getName());
        builder.append("(");
        for (int i = 0; i < series.getParameterCount(); i++) {
            builder.append(series.getParameter(i).getValue());
            builder.append(",");
        }
        builder.append(")");
        for (int i = 0; i < series.getPlotCount(); i++) {
            builder.append(series.getPlot(i).getName());
            builder.append("_");
        }
        return builder.toString();
    }

    /**
     * Any pending update for this view is dropped, so only the newest timestamps are processed.
     * The copy is made on the UI thread, so the background thread never reads dataSource. The
     * layout is invalidated even if the handler is not ready yet.
     */
    public void refreshChartData() {
        if (chartHandler != null) {
            chartHandler.removeMessages(1, this);
            Message message = chartHandler.obtainMessage(1, this);
            Bundle data = new Bundle();
            int size = dataSource.size();
            long[] ts = new long[size];

            for (int i = 0; i < ts.length; i++) {
                ts[i] = dataSource.getTimestamp(i);
            }

            data.putLongArray(".chart_timestamps", ts);

            message.setData(data);
            message.sendToTarget();
        }
        invalidateLayout();
    }

    public void setTouchPortFolioItemAllowed(boolean portfolioTouchAllowed) {
        this.portfolioTouchAllowed = portfolioTouchAllowed;
    }

    /**
     * Maps an item to its y position relative to the top of the price pane.
     */
    public interface PositionGetter {

        int get(Object item);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Matches stacks with other than one item, the opposite of singleItemPredicate; a tap
         * selects these, and a long press handles single ones.
         */
        private final BundleXmlUtils.Predicate filter = item -> ((ChartSegment) item).getItems().size() != 1;

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            resetScroll();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            ChartSegment stack = findSelectedStack();

            if (stack != null) {
                stack.setSelected(false);
                applyAction(ChartAction.TAP_ON_CHART);
                return true;
            }
            stack = (ChartSegment) findTouchedObject(event, filter, stacks, centerGetter);

            boolean selected = stack != null;

            if (selected) {
                stack.setSelected(true);
                applyAction(ChartAction.TAP_ON_STACK);
            } else {
                applyAction(ChartAction.TAP_ON_CHART);
            }

            return selected;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // stop any fling
            applyAction(ChartAction.STOP_FLING);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int scrollX = ChartView.this.scrollX;
            if (scrollX > computeMaxScroll(false) || scrollX < computeMinScroll(false)) {
                return false;
            }
            scrolling = false;
            if (Math.abs(e1.getY() - e2.getY()) > 100) {
                return false;
            }

            if (Math.abs(e2.getX() - e1.getX()) > 80 && Math.abs(velocityX) > 200 && applyAction(ChartAction.FLING)) {
                flingController.start(ChartView.this, getContext(), scrollX, computeMaxScroll(false), velocityX);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (touchedItem != null && isBuySide()) {
                touchedItem.setProgress((int) e2.getY() - touchOffset);
                mainPainter.setSelection(seriesHelper.getPriceSelection());
                portfolioController.updatePrice(touchedItem, mainPainter.getSelection().toValue(touchedItem.getPosition(), priceAreaHeight));
                invalidate();
                return true;
            }
            if (Math.abs(distanceY) > 100 || Math.abs(distanceY) - Math.abs(distanceX) > 10 ) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
            if (applyAction(ChartAction.SCROLL)) {
                int scrollX = ChartView.this.scrollX;
                float slowdown = (scrollX > computeMaxScroll(false) || scrollX < computeMinScroll(false)) ? 3.0f : 1.0f;
                scrollBy((int) (distanceX / slowdown), scrolling = true);
                return true;
            }
            return false;
        }

    }
}
