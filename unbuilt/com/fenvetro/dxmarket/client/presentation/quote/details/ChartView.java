/*
 * A custom Android view that draws a scrollable, zoomable price chart: a main price pane, an
 * optional volume pane, optional stacked indicator panes, a time-label row, a right-hand value
 * axis with a last-price label, and draggable portfolio markers. setData supplies the series and
 * builds a PriceType model and portfolio view, setRenderer supplies the settings and the
 * controller, and refreshChart sends the series timestamps to a shared background thread that
 * builds TimeLabels and requests a redraw. onDraw lays out the panes from the current size, works
 * out the scroll position and visible index range, and stores width, height, size and stacking so
 * the next frame can detect changes. Touch input reaches the view through ChartTouchHandler and
 * the inner GestureListener as ChartAction values; dispatchAction advances the ChartState machine,
 * and scrolling, zooming, flinging and marker dragging all move scrollOffset between getMinScroll
 * and getMaxScroll.
 */
package com.fenvetro.dxmarket.client.presentation.quote.details;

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
import com.fenvetro.dxmarket.client.model.chart.MigrationKey;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.model.chart.data.ChartSettings;
import com.fenvetro.dxmarket.client.presentation.quote.details.chart.ChartAction;
import com.fenvetro.dxmarket.client.presentation.quote.details.chart.ChartState;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.AppColors;
import common.CanvasRenderer;
import common.ChartController;
import common.ChartDrawer;
import common.ChartItem;
import common.ChartTouchHandler;
import common.DefaultFlinger;
import common.DefaultOverscrollEffect;
import common.Dimens;
import common.Filters;
import common.FlingListener;
import common.Flinger;
import common.GridRange;
import common.LegendData;
import common.MarkerHelper;
import common.MarketApplication;
import common.OverscrollEffect;
import common.OverscrollListener;
import common.PortfolioGroup;
import common.PortfolioItem;
import common.PortfolioPainter;
import common.PortfolioType;
import common.PortfolioView;
import common.PriceSeries;
import common.PriceType;
import common.ResourceChartMetrics;
import common.SeriesLayer;
import common.SeriesRenderer;
import app.core.StringRes;
import common.TimeLabels;
import common.UiUtils;
import common.ValueAxis;

public class ChartView extends View implements ChartTouchHandler.Listener, FlingListener, OverscrollListener {

    /**
     * Handler running on a separate thread that builds the time labels of the chart
     */
    public static volatile Handler chartHandler;
    static {
        // One HandlerThread is started when the class loads and is shared by every ChartView, so
        // label building for all charts is serialized on this one thread at display priority.
        final HandlerThread thread = new HandlerThread("ChartThread", Process.THREAD_PRIORITY_DISPLAY) {
            @Override
            public void onLooperPrepared() {
                // The handler is created inside onLooperPrepared, on the new thread, so
                // chartHandler stays null until that thread is running; refreshChart checks for
                // null and skips label building in that window, which is why the field is
                // volatile.
                setChartHandler(new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Message code 1 carries the target ChartView in obj and a copied
                        // timestamp array in its Bundle; any other code is consumed and ignored.
                        if (msg.what == 1) {
                            final ChartView chart = (ChartView) msg.obj;
                            // The key must match the one refreshChart uses when it fills the
                            // Bundle, or the array comes back null and nothing is built.
                            final long[] timestamps = msg.getData().getLongArray(".chart_timestamps");
                            if (timestamps != null) {
                                // chartPoints is replaced as a whole from this thread and read
                                // once per frame by onDraw, and postInvalidate is the thread-safe
                                // way to request a redraw from off the UI thread.
                                setChartPoints(chart, TimeLabels.fromTimestamps(timestamps));
                                chart.postInvalidate();
                            }
                        }
                        return true;
                    }
                }));
            }
        };
        // Starting the thread here makes the handler exist before most views need it, though the
        // looper is prepared asynchronously.
        thread.start();
    }

    /**
     * Settings for point width, visible count, auto-scroll, scale lock, stacking, legend and
     * portfolio mode; setRenderer must set this before onDraw or a gesture reads it.
     */
    public ChartSettings chartParams;
    /**
     * Controller that receives visible counts, point-width adjustments and marker moves; set
     * together with chartParams in setRenderer.
     */
    public ChartController chartScroller;

    public final MarkerHelper markerHelper;

    public final CanvasRenderer chartCanvas;
    public final SeriesRenderer seriesRenderer;

    /**
     * Holds the price, volume and stacked value axes for the current series; replaced on every
     * setData call.
     */
    public PriceType chartModel;

    /**
     * The main drawer is reconfigured several times per frame: first for the price pane and then
     * for each stacked pane, so its state after onDraw reflects the last pane drawn.
     */
    public final ChartDrawer mainDrawer = getApp().getChartFactory().createMainDrawer();
    public final ChartDrawer volumeDrawer = new ChartDrawer();
    public PriceSeries priceSeries;
    /**
     * Written by the chart thread and read on the UI thread, hence volatile; null until the first
     * refreshChart result arrives, in which case no time labels are drawn.
     */
    public volatile TimeLabels chartPoints;
    public final boolean showTimestamps;
    public final boolean showLastPriceLine;
    public final ChartMetrics chartMetrics;
    public final OverscrollEffect edgeEffect = new DefaultOverscrollEffect();

    public final double edgeFactor;
    public final Flinger flinger = new DefaultFlinger();

    public PortfolioItem selectedItem;
    /**
     * Portfolio markers built for the last frame; resetting to the shared emptyList marks them
     * stale so onDraw rebuilds them.
     */
    public List items = emptyList;
    public boolean touchPortfolioItemAllowed = true;

    public PortfolioView portfolioView;
    public PortfolioPainter portfolioPainter;
    public final float portfolioStrokeWidth;
    public final float defaultStrokeWidth;

    /**
     * firstIndex and lastIndex are the half-open range of series indices visible in the last
     * frame, computed in onDraw.
     */
    public int firstIndex = 0;
    public int lastIndex = 0;
    /**
     * Horizontal scroll in pixels from the start of the series; Integer.MIN_VALUE requests that
     * onDraw recompute it from scratch.
     */
    public int scrollOffset = -1;
    /**
     * True while a finger drag is moving the chart; it widens the scroll limits through the
     * virtual flag and gates checkOverscroll.
     */
    public boolean scrolling = false;
    /**
     * lastWidth, lastHeight and lastSize keep the previous frame's values; lastWidth starting at 0
     * makes the first non-empty frame always recompute the scroll position.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int lastSize = 0;
    /**
     * Width of the right-hand value axis; it only grows between resets, and resetLayout sets it to
     * 0 so getEffectiveWidth measures it again.
     */
    public int axisWidth;
    /**
     * Widest label of the stacked panes measured in the previous frame, fed back into
     * getEffectiveWidth so the axis fits those labels next time.
     */
    public int minLabelWidth;
    public int axisLabelHeight = 0;
    public int topOffset;
    public int chartHeight;
    /**
     * Filled with the height returned by MigrationKey.measureLegend and used to compute topOffset
     * in the following frame, so a new legend height takes effect one frame late.
     */
    public int volumeHeight = 0;
    /**
     * Compared with the current stacking setting so a toggle forces the portfolio markers to
     * rebuild.
     */
    public boolean lastShowStacking;
    public ChartState state = ChartState.NONE;

    /**
     * Touch tolerances in pixels: markers are hit within touchRadius vertically, in a strip
     * hitAreaWidth wide next to the axis.
     */
    public final float touchRadius = UiUtils.dpToPx(getContext(), 24.0F);
    public final float hitAreaWidth = UiUtils.dpToPx(getContext(), 100.0F);

    /**
     * Accepts a PortfolioGroup holding exactly one item; used on long press when no group is
     * expanded, so only single markers can be picked up directly.
     */
    public static final Filters.Predicate singleItemFilter = (Object item) -> {
        return isSingleItemGroup((PortfolioGroup) item);
    };
    /**
     * Accepts every ChartItem; used when searching inside an already expanded group.
     */
    public static final Filters.Predicate anyItemFilter = (Object item) -> {
        return acceptAll((ChartItem) item);
    };
    /**
     * The complement of singleItemFilter: groups with zero or several items, which a single tap
     * expands.
     */
    public static final Filters.Predicate multiItemFilter = new Filters.Predicate() {
        @Override
        public boolean apply(Object value) {
            return ((PortfolioGroup) value).getItems().size() != 1;
        }
    };
    /**
     * Vertical positions used for hit testing: a group is located by the midpoint of its top and
     * bottom, a single item by its own offset.
     */
    public static final ItemValueGetter groupCenterGetter = (item) -> getGroupCenter((PortfolioGroup) item);
    public static final ItemValueGetter itemOffsetGetter = (item) -> getItemOffset((ChartItem) item);

    /**
     * Inflation constructor; every chart collaborator comes from the application's chart factory,
     * so the application context must be a MarketApplication.
     */
    public ChartView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the factory is not available, so the final fields are set to null
        // or zero and onDraw draws nothing.
        if (!isInEditMode()) {
            MarketApplication app = getApp();
            this.markerHelper = app.getChartFactory().createMarkerHelper();
            final Resources resources = context.getResources();
            this.chartCanvas = app.getChartFactory().createCanvasRenderer(resources.getDisplayMetrics().density,
                                                        resources.getDimension(Dimens.chart_text_size));
            this.seriesRenderer = app.getChartFactory().createSeriesRenderer();
            this.showTimestamps = app.getChartFactory().isTimestampsVisible();
            this.showLastPriceLine = app.getChartFactory().isLastPriceLineVisible();
            this.edgeFactor = app.getChartFactory().getEdgeFactor();
            this.portfolioStrokeWidth = app.getChartFactory().getPortfolioStrokeWidth(context);
            this.defaultStrokeWidth = app.getChartFactory().getDefaultStrokeWidth(context);
            this.portfolioPainter = app.getChartFactory().createPortfolioPainter();
            this.chartMetrics = new ResourceChartMetrics(context);
        } else {
            this.markerHelper = null;
            this.chartCanvas = null;
            this.seriesRenderer = null;
            this.showTimestamps = false;
            this.showLastPriceLine = false;
            this.edgeFactor = 0;
            this.portfolioStrokeWidth = 0;
            this.defaultStrokeWidth = 0;
            this.chartMetrics = null;
        }

        // The GestureListener feeds taps, scrolls and flings into the touch handler, which also
        // reports scale, long press and finger up/down back to this view.
        ChartTouchHandler touchProcessor = new ChartTouchHandler(context, this, new GestureDetector(context, new GestureListener()));
        this.setOnTouchListener(touchProcessor);
        // Month and day names are static on TimeLabels, so each new ChartView sets them again for
        // all charts; the resources hold comma-separated lists.
        TimeLabels.setMonthNames(context.getResources().getString(StringRes.chart_month_names).split(","));
        TimeLabels.setDayNames(context.getResources().getString(StringRes.chart_day_names).split(","));
        // A hardware layer keeps the drawn chart in a GPU texture between invalidations.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Returns the pixels left for the data after reserving the value axis on the right; it also
     * updates axisWidth, so calling it has a side effect.
     */
    private int getEffectiveWidth() {
        double last = this.priceSeries.getLast();
        // The axis is measured from the last price when axisWidth has been reset or there is no
        // last price; a NaN last price still passes through the floor and compose call here.
        if (this.axisWidth == 0 || Double.isNaN(last)) {
            int scale = this.priceSeries.getPrecision();
            // Example: if the formatted last price is 60 px wide and wider than "00000K", the
            // margin adds 60 / 3 = 20, giving an axisWidth of 80.
            int textWidth = this.chartCanvas.getTextWidth(Decimal.toString(Decimal.compose(Math.floor(last), scale, scale)));
            // reserve at least the width of "00000K"
            textWidth = Math.max(textWidth, this.chartCanvas.getTextWidth("00000K"));
            // plus a third as margin
            textWidth += textWidth / 3;
            this.axisWidth = textWidth;
        }
        // The axis must also fit the stacked-pane labels from the last frame and the largest
        // volume label, and it never shrinks here.
        axisWidth = Math.max(axisWidth, Math.max(minLabelWidth, getMaxVolumeLabelWidth()));
        // Example: a 1080 px view with an 80 px axis leaves 1000 px for the data.
        return getWidth() - axisWidth;
    }

    /**
     * Measures the formatted largest volume from firstIndex to the end of the series; an empty
     * range formats a value of 0.
     */
    private int getMaxVolumeLabelWidth() {
        double maxValue = 0;
        // Uses firstIndex from the previous frame, so the result follows the last drawn range
        // rather than the one being computed.
        for (int i = firstIndex; i < priceSeries.size(); ++i) {
            if (priceSeries.getVolume(i) > maxValue) {
                maxValue = priceSeries.getVolume(i);
            }
        }

        return chartCanvas.getTextWidth(volumeDrawer.formatValue(maxValue));
    }

    private static boolean isSingleItemGroup(final PortfolioGroup group) {
        return group.getItems().size() == 1;
    }

    private static int getGroupCenter(final PortfolioGroup group) {
        return (group.getTop() + group.getBottom()) / 2;
    }

    private static int getItemOffset(final ChartItem item) {
        return ((PortfolioItem) item).getOffset();
    }

    private static boolean acceptAll(final ChartItem item) {
        return true;
    }

    /**
     * Extracts a vertical pixel position, relative to topOffset, from a marker so findItemAt can
     * compare it with a touch point.
     */
    public interface ItemValueGetter {

        int get(final Object item);
    }

    /**
     * Shared empty list used as a stale marker: onDraw compares items against it by identity to
     * decide whether to rebuild markers.
     */
    public final static List emptyList = new ArrayList(0);

    /**
     * Schedules a rebuild of the time labels for the current series and resets the layout;
     * priceSeries must be set before calling.
     */
    public void refreshChart() {
        if (chartHandler != null) {
            // Dropping the view's pending message first means rapid calls build labels only for
            // the newest data.
            chartHandler.removeMessages(1, this);
            final Message msg = chartHandler.obtainMessage(1, this);
            final Bundle data = new Bundle();
            // Timestamps are copied on the calling thread so the chart thread never reads
            // priceSeries while it may be replaced.
            final long[] timestamps = new long[priceSeries.size()];
            for (int i = 0; i < timestamps.length; i++) {
                timestamps[i] = priceSeries.getTimestamp(i);
            }
            data.putLongArray(".chart_timestamps", timestamps);
            msg.setData(data);
            msg.sendToTarget();
        }
        // Runs even when the handler is not ready yet, so the layout is refreshed although the
        // labels may lag.
        resetLayout();
    }

    /**
     * A square of side 2 × radius with corner radius equal to radius is drawn, which fills a disc
     * centred on (x, y).
     */
    public final void drawMarker(int x, int y, int radius) {
        this.mainDrawer.getCanvas().setColor(ContextCompat.getColor(getContext(), AppColors.last_price_marker));
        this.mainDrawer.getCanvas().fillRoundRect(x - radius, y - radius, x + radius, y + radius, radius);
    }

    /**
     * The result is truncated toward zero, so for example 20 dp at density 2.625 becomes 52 px,
     * not 53.
     */
    public final int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    public MarketApplication getApp() {
        return (MarketApplication) getContext().getApplicationContext();
    }

    /**
     * Hit test for markers: an item matches when the touch is within touchRadius vertically of
     * topOffset plus its position and lies in a horizontal strip next to the axis.
     */
    public final Object findItemAt(MotionEvent e, Filters.Predicate filter, List items, ItemValueGetter positionGetter) {
        final int width = getEffectiveWidth();
        final float x = e.getX();
        final float y = e.getY();
        Object result = null;
        // minDist stays at Float.MAX_VALUE, so every matching item passes that test and the last
        // match in list order is returned.
        final float minDist = Float.MAX_VALUE;
        for (Object it : items) {
            if (!filter.apply(it))
                continue;
            final float delta = Math.abs(topOffset + positionGetter.get(it) - y);
            // Example with width 1000, hitAreaWidth 300 and touchRadius 72: x must lie between 628
            // and 1072, i.e. near the axis edge, even slightly over the axis.
            if (width - hitAreaWidth - touchRadius < x && x < width + touchRadius && delta < touchRadius
                && delta < minDist) {
                result = it;
            }
        }
        return result;
    }

    /**
     * Returns the first expanded group or null; items must hold PortfolioGroup objects, which the
     * filters and getters above also assume.
     */
    public final PortfolioGroup findSelectedGroup() {
        for (PortfolioGroup it : (List<PortfolioGroup>) items) {
            if (it.isExpanded()) {
                return it;
            }
        }
        return null;
    }

    /**
     * Applies a scroll step in pixels, then clears the markers so they are rebuilt against the new
     * range on the next frame.
     */
    public final void scrollBy(int delta, boolean virtual) {
        setScrollIndex(scrollOffset + delta, virtual);
        clearItems();
        invalidate();
    }

    /**
     * Clamps the scroll, tells the controller how many points are visible up to the right edge,
     * and returns the clamped value it stored.
     */
    public final int setScrollIndex(int value, boolean virtual) {
        value = clampScroll(value, virtual);
        int count = computeVisibleCount(priceSeries.size(), getEffectiveWidth(), chartParams.getPointWidth(), value);
        chartScroller.setVisibleCount(count);
        this.scrollOffset = value;
        return value;
    }

    /**
     * Example with min 0 and max 460: 500 becomes 460, -20 becomes 0, 300 stays 300.
     */
    public final int clampScroll(int value, boolean virtual) {
        return Math.max(Math.min(value, getMaxScroll(virtual)), getMinScroll(virtual));
    }

    /**
     * Counts points from index 0 up to the right edge of the viewport; example with 100 points,
     * width 600, 10 px per point and scroll 200: (200 + 600) / 10 + 1 = 81, and a zero point width
     * returns the full size.
     */
    public final int computeVisibleCount(int size, int width, int viewWidth, int scroll) {
        return viewWidth == 0 ? size : Math.min(size, (scroll + width) / viewWidth + 1);
    }

    /**
     * Non-virtual limit: the scroll that puts the last point at the right edge plus an edgeFactor
     * share of the width as empty space; virtual limit, used while dragging, adds scrollLeeway but
     * never passes the start of the last point.
     */
    public final int getMaxScroll(boolean virtual) {
        final int width = getEffectiveWidth();
        // Example: 100 points at 10 px in a 600 px area give 1000 - 600 = 400.
        final int lastMaxScroll = priceSeries.size() * chartParams.getPointWidth() - width;
        // Continuing, virtual gives min(400 + 240, 990) = 640; non-virtual with an edgeFactor of
        // 0.1 would give max(400 + 60, 0) = 460.
        return virtual
                ? Math.min(Math.max(lastMaxScroll, 0) + scrollLeeway(width), (priceSeries.size() - 1) * chartParams.getPointWidth())
                : Math.max(lastMaxScroll + (int) (width * edgeFactor), 0);
    }

    /**
     * While dragging, the chart may be pulled right past its start by scrollLeeway; otherwise the
     * floor is 0.
     */
    public final int getMinScroll(boolean virtual) {
        return virtual ? -scrollLeeway(getEffectiveWidth()) : 0;
    }

    /**
     * Example: a 600 px area gives 600 * 2 / 5 = 240, computed in integers so the multiplication
     * happens first.
     */
    public final int scrollLeeway(int width) {
        return width * 2 / 5; // 2/5 of width
    }

    /**
     * Passes the width share left after the edgeFactor margin to the controller, whose result
     * onDraw uses as pixels per point.
     */
    public final int computeScrollOffset(final int chartWidth, final int width, final boolean virtual) {
        final int offset = (int)(width * (1.0 - edgeFactor));
        return this.chartScroller.adjustPointWidth(chartWidth, chartMetrics, offset, virtual);
    }

    /**
     * Returns the width of the widest grid label of an axis plus one "W" of padding; onDraw keeps
     * the maximum over stacked panes in minLabelWidth.
     */
    public final int measureLabelWidth(final ChartDrawer main, final ValueAxis axis) {
        final int top = main.getTop();
        final int height = main.getHeight();
        int textHeight = chartCanvas.getTextHeight("0.00");
        // Top-aligned labels are treated as twice as tall, which makes getGridRange space the grid
        // lines further apart.
        if (main.getMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP) {
            textHeight *= 2;
        }
        // A null range means no labels, and the result is then just the padding width.
        final GridRange labels = axis.getGridRange(height, textHeight, main.getSeries().getPrecision());
        int width = 0;
        if (labels != null) {
            double price = labels.getStart();
            // Labels are measured from the range start upward until valueToY turns negative, i.e.
            // until the value is above the pane; the loop ends only once that happens.
            while (axis.valueToY(price, height) + top >= top) {
                String label = main.formatValue(price);
                int labelWidth = chartCanvas.getTextWidth(label);
                if (labelWidth > width) {
                    width = labelWidth;
                }
                price += labels.getStep();
            }
        }
        width += chartCanvas.getTextWidth("W");
        return width;
    }

    /**
     * Only after a drag: the pixels past the regular limit go to the edge effect as a positive
     * excess at the right end or a negative one at the left.
     */
    public final void checkOverscroll() {
        if (this.scrolling) {
            int scroll = this.scrollOffset;
            // Example: scroll 520 with a non-virtual max of 460 gives an excess of 60, which
            // bounceBack receives with the current scroll.
            final int excess = scroll - getMaxScroll(false);
            if (excess > 0) {
                this.edgeEffect.bounceBack(this, this.getContext(), scroll, excess);
            } else {
                final int minScroll = scroll - getMinScroll(false);
                if (minScroll < 0) {
                    this.edgeEffect.bounceBack(this, this.getContext(), scroll, minScroll);
                }
            }
        }
    }

    public final void clearItems() {
        this.items = emptyList;
    }

    /**
     * Called by dispatchAction with the state being left, so each case is exit work for that
     * state, while this.state already holds the new one.
     */
    public final void onStateChanged(final ChartState state) {
        switch (state) {
            // Leaving FLINGING stops the flinger so it no longer calls onFlingScroll.
            case FLINGING:
                flinger.stop();
                break;
            // Leaving the expanded view clears markers, except when moving into a drag, which
            // still needs the current items and the selected item.
            case EXPANDING_PORTFOLIO:
                if (this.state != ChartState.CHANGING_PORTFOLIO) {
                    clearItems();
                }
                break;
            // Leaving a drag finishes the move with the value at the final drag offset for
            // portfolio items, and in every case drops the selection and markers so they are
            // rebuilt.
            case CHANGING_PORTFOLIO:
                if (isPortfolioSelected()) {
                    final ChartDrawer main = this.mainDrawer;
                    final PriceType model = this.chartModel;
                    main.setModel(model.getPriceModel());
                    this.chartScroller.finishItemMove(this.selectedItem, main.getModel().yToValue(selectedItem.getDragOffset(), chartHeight));
                }
                // selectedItem must be non-null here, as it is set by onLongPress before this
                // state is left.
                this.selectedItem.cancelMove();
                this.selectedItem = null;
                clearItems();
                break;
            default:
                break;
        }
    }

    /**
     * Auto-scroll is suspended while a group is expanded or a marker is dragged, so new data does
     * not move the chart under the user's finger.
     */
    public final boolean shouldAutoScroll(final ChartSettings chartParams) {
        return this.state != ChartState.EXPANDING_PORTFOLIO
            && this.state != ChartState.CHANGING_PORTFOLIO
            && chartParams.isAutoScroll();
    }

    /**
     * Items whose data kind is 1 take the value-dragging path through the controller; other items
     * are handled as positions in onLongPress. selectedItem must not be null.
     */
    public final boolean isPortfolioSelected() {
        return selectedItem.getData().getKind() == 1;
    }

    /**
     * Resets scrolling (to show last item)
     */
    public void resetScroll() {
        // STOP_FLING goes through the state machine so an active fling is stopped by its exit
        // handling.
        dispatchAction(ChartAction.STOP_FLING);
        this.scrolling = false;
        // Integer.MIN_VALUE together with lastWidth 0 makes onDraw recompute the scroll from
        // scratch, showing the last points or auto-scrolling to the end.
        this.scrollOffset = Integer.MIN_VALUE;
        this.lastWidth = 0;
        clearItems();
        resetLayout();
    }

    /**
     * Resets chart layout (e.g. after data change)
     */
    public void resetLayout() {
        // Markers survive a layout reset while a group is expanded or a marker is dragged, so the
        // user's selection stays valid.
        if (state != ChartState.EXPANDING_PORTFOLIO && state != ChartState.CHANGING_PORTFOLIO) {
            clearItems();
        }

        // Zeroing axisWidth makes the next getEffectiveWidth measure the axis again for the new
        // data.
        axisWidth = 0;
        invalidate();
    }

    /**
     * Returns whether the action is allowed in the current state; an allowed action that leaves
     * the state unchanged still returns true and redraws.
     */
    public final boolean dispatchAction(final ChartAction action) {
        if (ChartAction.isAllowed(action, state)) {
            final ChartState oldState = state;
            final ChartState newState = ChartState.next(oldState, action);
            if (oldState != newState) {
                this.state = newState;
                // The old state is passed so onStateChanged runs the exit handling of the state
                // just left.
                onStateChanged(oldState);
            }
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Static accessors used by the inner GestureListener and the chart thread callback; each one
     * simply reads, writes or forwards to the matching member.
     */
    public static ChartDrawer getMainDrawer(ChartView view) {
        return view.mainDrawer;
    }

    public static List getItems(ChartView view) {
        return view.items;
    }

    public static Flinger getFlinger(ChartView view) {
        return view.flinger;
    }

    public static PortfolioGroup getSelectedGroup(ChartView view) {
        return view.findSelectedGroup();
    }

    public static ItemValueGetter getItemValueGetter() {
        return groupCenterGetter;
    }

    public static Object findItem(final ChartView view, MotionEvent event, Filters.Predicate filter, List items, ItemValueGetter getter) {
        return view.findItemAt(event, filter, items, getter);
    }

    public static PortfolioItem getSelectedItem(ChartView view) {
        return view.selectedItem;
    }

    public static boolean hasSelectedItem(ChartView view) {
        return view.isPortfolioSelected();
    }

    public static int getTopOffset(ChartView view) {
        return view.topOffset;
    }

    public static int getChartHeight(ChartView view) {
        return view.chartHeight;
    }

    public static ChartController getRenderer(ChartView view) {
        return view.chartScroller;
    }

    public static void applyScroll(ChartView view, int delta, boolean virtual) {
        view.scrollBy(delta, virtual);
    }

    /**
     * Returns its argument so a call can both set the flag and pass it on, as onScroll does when
     * applying a virtual scroll.
     */
    public static boolean setScrolling(ChartView view, boolean scrolling) {
        view.scrolling = scrolling;
        return scrolling;
    }

    public static int getScrollOffset(ChartView view) {
        return view.scrollOffset;
    }

    public static int getMaxScrollOf(ChartView view, boolean virtual) {
        return view.getMaxScroll(virtual);
    }

    public static int getMinScrollOf(ChartView view, boolean virtual) {
        return view.getMinScroll(virtual);
    }

    public static Handler setChartHandler(Handler handler) {
        chartHandler = handler;
        return handler;
    }

    public static TimeLabels setChartPoints(ChartView view, TimeLabels points) {
        view.chartPoints = points;
        return points;
    }

    public static boolean handleAction(ChartView view, ChartAction action) {
        return view.dispatchAction(action);
    }

    /**
     * Draws the whole chart in one pass; it expects setData and setRenderer to have run, and
     * renderer.end is always reached through the finally block, even on the early returns.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Fields are copied to locals so the frame uses one consistent set even if setData or the
        // chart thread replaces them mid-draw.
        if (!isInEditMode()) {
            ChartSettings chartParams = this.chartParams;
            CanvasRenderer renderer = this.chartCanvas;
            PriceType chartModel = this.chartModel;
            ChartDrawer mainDrawer = this.mainDrawer;
            ChartDrawer volumeDrawer = this.volumeDrawer;
            PriceSeries priceSeries = this.priceSeries;
            ChartMetrics chartMetrics = this.chartMetrics;
            TimeLabels logChartPoints = this.chartPoints;
            SeriesRenderer seriesRenderer = this.seriesRenderer;
            boolean showTimestamps = this.showTimestamps;
            boolean showLastPriceLine = this.showLastPriceLine;

            int scaledPadding = (int) getResources().getDimension(Dimens.chart_padding);
            if (priceSeries != null) {
                try {
                    final int width = this.getWidth();
                    final int height = this.getHeight();
                    // begin pairs with end in the finally block; the background fill comes first
                    // so a blank chart still clears the view.
                    renderer.begin(canvas, width, height);

                    renderer.setBaseStrokeWidth(defaultStrokeWidth);

                    // the total size of the data series
                    final int size = priceSeries.size();
                    renderer.setColor(chartMetrics.getBackgroundColor());
                    renderer.fillRect(0, 0, renderer.getWidth(), renderer.getHeight());

                    // the view is too small or there is no data yet
                    if (height < 20 || size == 0) {
                        // Returning here skips updating lastWidth, lastHeight and lastSize, so the
                        // next frame still compares with the last fully drawn frame.
                        return;
                    }

                    // The width available for the data
                    final int chartWidth = getEffectiveWidth();

                    // The number of pixels needed to draw a single data point
                    final int viewWidth = computeScrollOffset(chartParams.getPointWidth(), chartWidth, false);

                    // A changed width discards the previous scroll position
                    final int lastScroll = width != lastWidth ? Integer.MIN_VALUE : scrollOffset;

                    // The end index the settings want shown, capped at the series size; it also
                    // serves as a fallback for scroll, which the branches below overwrite.
                    final int lastVisibleIndex = Math.min(chartParams.getVisibleCount(), size);
                    int scroll = lastVisibleIndex;

                    // Determines the scroll position
                    if (lastScroll == Integer.MIN_VALUE) {
                        // Fresh scroll: with auto-scroll the end of the data is shown; otherwise
                        // the chart is positioned so lastIndex ends at the right edge.
                        lastIndex = lastVisibleIndex;
                        if (shouldAutoScroll(chartParams)) {
                            scroll = this.getMaxScroll(scrolling);
                        } else {
                            // Example: 50 visible points at 10 px in a 300 px area give 500 - 300
                            // = 200, so drawing starts at index 20.
                            scroll = Math.max(lastIndex * viewWidth - chartWidth, 0);
                            scroll = clampScroll(scroll, scrolling);
                            lastIndex = computeVisibleCount(size, chartWidth, viewWidth, scroll);
                        }
                        scrollOffset = scroll;
                    } else {
                        // Existing scroll is kept, and lastIndex follows from it through
                        // computeVisibleCount.
                        scroll = lastScroll;
                        lastIndex = computeVisibleCount(size, chartWidth, viewWidth, scroll);
                        if (shouldAutoScroll(chartParams)) {
                            final int lastOffset = scroll;
                            // With auto-scroll, new points shift the view by their width so the
                            // same right edge stays in view; example: size going from 100 to 103
                            // at 10 px per point adds 30 px.
                            scroll = lastOffset + (size - lastSize) * viewWidth;
                            scroll = Math.max(scroll, 0);
                            scroll = clampScroll(scroll, scrolling);
                            scrollOffset = scroll;
                            lastIndex = lastVisibleIndex;
                        }
                    }

                    // Example: scroll 200 at 10 px per point gives firstIndex 20; a negative
                    // scroll, allowed while dragging, gives 0.
                    firstIndex = Math.max(0, scroll / viewWidth);
                    // An empty or out-of-range index window means nothing can be drawn this frame.
                    if (firstIndex < 0 || lastIndex < firstIndex || lastIndex > size) {
                        return;
                    }

                    // Forces price series rescale if needed
                    boolean forceRescale = chartModel.update(!chartParams.isScaleLocked());

                    // A height change forces the value axes to be rescaled and the markers
                    // rebuilt.
                    boolean viewChanged = lastHeight != height;

                    forceRescale = (forceRescale || viewChanged);

                    boolean needsUpdate = forceRescale;
                    final boolean showStacking = chartParams.isStackingEnabled();

                    chartModel.setStackingEnabled(showStacking);
                    // The model is limited to the visible index range so its axes scale to the
                    // visible data.
                    chartModel.setRange(firstIndex, lastIndex);

                    // Gets price series model
                    final ValueAxis priceModel = chartModel.getPriceModel();

                    // Height of the title row
                    final int fontHeight = renderer.getTextHeight("W") * 3 / 2;

                    // The legend above the chart may need more room than the title
                    topOffset = Math.max(fontHeight, volumeHeight + dpToPx(20));

                    // A null volume model is treated the same as a hidden one: no volume pane and
                    // no volume layout.
                    final ValueAxis ordersModel = chartModel.getVolumeModel();
                    final boolean stackedOrders = ordersModel == null ?
                            false : ordersModel.isVisible();

                    // Height of the time label row and the gap above it
                    final int labelRowHeight = renderer.getTextHeight("W") * 3 / 2;
                    // The gap is one third of the label row; example: a 20 px "W" gives a 30 px
                    // row and a 10 px gap.
                    final int labelGap = labelRowHeight / 3;
                    // Example: an 800 px view with a 30 px row and a 10 px gap leaves 760 px for
                    // the panes.
                    int areaHeight = height - (labelRowHeight + labelGap);

                    // Toggling stacking or an invalid portfolio view also forces the markers to
                    // rebuild.
                    needsUpdate = needsUpdate | (showStacking != lastShowStacking);
                    needsUpdate = needsUpdate | !portfolioView.isValid();

                    // Number of stacked panes
                    final int stackedRows = chartModel.getStackedCount();
                    // Height of the volume pane, 0 when there is none.
                    final int offset;
                    int stackRowHeight = 0;
                    int stackHeight = 0;

                    // Stacked panes are only laid out when stacking is on and the model has any;
                    // otherwise stackRowHeight stays 0 and the pane loop below draws nothing.
                    if (showStacking && stackedRows > 0) {
                        // Stacked panes take half of the area for more than two panes, otherwise two fifths
                        final int areaOffset = stackedRows > 2 ?
                                areaHeight / 2 : areaHeight * 2 / 5;
                        // Example: with 760 px and 3 panes, 380 px goes to the panes; with 1 or 2
                        // panes, 760 * 2 / 5 = 304 px.
                        areaHeight -= areaOffset;

                        stackHeight = areaOffset;
                        stackRowHeight = stackHeight / stackedRows;
                        // Each pane reserves fontHeight for its header, so 380 / 3 - 30 = 96 px of
                        // plotting height per pane.
                        stackRowHeight -= fontHeight;
                    }
                    // When shown, the volume pane takes a quarter of the remaining area; example:
                    // 380 / 4 = 95 px.
                    if (stackedOrders) {
                        // Let volume not greater than one fourth of height
                        offset = areaHeight / 4;
                    } else {
                        // No space needed for the volume
                        offset = 0;
                    }

                    // Example: 380 - 95 - (50 + 45) = 190 px for the price pane with topOffset 50
                    // and fontHeight 30.
                    chartHeight = areaHeight - offset - (topOffset + fontHeight * 3 / 2);

                    // Pixels right of the data area, which is the value axis width.
                    final int rightOffset = width - chartWidth;
                    final int gridWidth = renderer.getTextHeight("0.0W") * 2;
                    // Minimal distance between grid lines
                    final double minGridDist = gridWidth * 1.5;

                    // The price axis is laid out for this frame's height before any drawing that
                    // converts values to y.
                    priceModel.layout(chartHeight, minGridDist);
                    // The volume model is laid out only when present, as stackedOrders allows it
                    // to be null.
                    if (ordersModel != null) {
                        ordersModel.layout(offset, minGridDist);
                    }

                    // Set main drawer properties
                    mainDrawer.setCanvas(renderer);
                    mainDrawer.setLogarithmic(false);
                    mainDrawer.setHeight(chartHeight);
                    mainDrawer.setWidth(chartWidth - scaledPadding);
                    mainDrawer.setMetrics(chartMetrics);
                    mainDrawer.setModel(priceModel);
                    mainDrawer.setSeries(priceSeries);
                    mainDrawer.setTop(topOffset);
                    mainDrawer.setLabelHeight(fontHeight);
                    mainDrawer.setAxisWidth(rightOffset);
                    mainDrawer.setPrimary(true);
                    mainDrawer.setPointWidth(viewWidth);
                    mainDrawer.setShowVerticalGrid(true);

                    final int axisTopY = topOffset + chartHeight + fontHeight;

                    // Draws a grid
                    MigrationKey.drawGrid(mainDrawer);
                    // Scrolled content is drawn in series coordinates: shifting left by scroll
                    // places point i at i * viewWidth - scroll on screen; each such shift below is
                    // undone before fixed elements are drawn.
                    renderer.translate(-scroll, 0);

                    // Draws label timestamps on the grid
                    final List ts;
                    // The drawer width is restored to the full data width after the grid, which
                    // was drawn at the padded width.
                    mainDrawer.setWidth(chartWidth);
                    // Y of the time label row: below the price pane, the volume pane and the gap.
                    final int timestampY = axisTopY + offset + labelGap;
                    if (logChartPoints != null) {
                        if (axisLabelHeight == 0) {
                            // Measured once per view and then reused as the spacing hint passed to
                            // getLabels.
                            axisLabelHeight = (int) (renderer.getTextWidth("09/09") * 1.2);
                        }
                        // Two extra indices on each side ensure labels partly scrolled off either
                        // edge are still drawn.
                        ts = logChartPoints.getLabels(firstIndex - 2, lastIndex + 2, priceSeries.getPeriod().getDuration(), viewWidth, axisLabelHeight);
                        if (showTimestamps) {
                            TimeLabels.drawGridLines(ts, renderer, chartMetrics.getGridColor(), topOffset, timestampY);
                        }
                    } else {
                        ts = null;
                    }

                    // Sets clipping
                    renderer.clipToHeight(chartHeight);

                    // Draws chart
                    seriesRenderer.draw(chartParams, renderer, chartModel, chartMetrics, viewWidth, topOffset, chartHeight, fontHeight + labelGap);

                    // Draws the overlay layers on the main chart
                    final List<SeriesLayer> orders = new ArrayList<SeriesLayer>();
                    // Overlay layers are collected for the legend; non-overlay layers are drawn
                    // later in stacked panes.
                    for (int i = 0; i < priceSeries.getLayerCount(); i++) {
                        final SeriesLayer order = priceSeries.getLayer(i);
                        if (order.isOverlay()) {
                            // Overlays are drawn on the price pane only while stacking is on,
                            // though they are listed in the legend either way.
                            if (showStacking) {
                                MigrationKey.drawLayer(chartModel, renderer, 0, topOffset, order, chartModel.getPriceModel(), chartHeight, size, chartMetrics, viewWidth);
                            }
                            orders.add(order);
                        }
                    }

                    // The last price is drawn as a horizontal line across the price pane in
                    // scrolled coordinates, skipped when there is no last price.
                    if (showLastPriceLine && !Double.isNaN(priceSeries.getLast())) {
                        double value = priceSeries.getLast();
                        final int y = topOffset + chartModel.getPriceModel().valueToY(value, chartHeight);
                        final int lpBottom = chartHeight;
                        // The line is drawn only while y is less than chartHeight.
                        if (y < lpBottom) {
                            // Starts at the first visible point in series coordinates and spans
                            // twice the drawer width to reach past the right edge.
                            final int left = firstIndex * viewWidth;
                            final int right = left + mainDrawer.getWidth() * 2;
                            final int color = chartMetrics.getLastPriceStyle().getColor();
                            final float strokeWidth = renderer.getStrokeWidth();
                            renderer.setColor(color);
                            renderer.drawLine(left, y, right, y);
                            renderer.setStrokeWidth(strokeWidth);
                        }
                    }

                    // Draws the legend
                    renderer.translate(scroll, 0);
                    // The legend data is created even when the legend is hidden, because the
                    // stacked pane loop measures and draws pane legends with it.
                    final LegendData extras = new LegendData();
                    if (chartParams.isLegendVisible()) {
                        extras.setLayers(orders.toArray(new SeriesLayer[orders.size()]));
                        extras.setCanvas(renderer);
                        extras.setWidth(chartWidth);
                        extras.setMetrics(chartMetrics);
                        final int markerSize = dpToPx(16);
                        // The measured height is used for topOffset in the next frame, not this
                        // one.
                        volumeHeight = MigrationKey.measureLegend(extras, markerSize, extras.getLayers());
                        MigrationKey.drawLegend(extras, markerSize, 0);
                    }

                    // Draws portfolio
                    if (chartParams.getPortfolioViewMode() != ChartParams.PortfolioViewMode.NONE) {
                        renderer.setBaseStrokeWidth(portfolioStrokeWidth);
                        // Adds portfolio markers
                        if (needsUpdate || items == emptyList) {
                            items = portfolioView.buildItems(chartModel, mainDrawer, getApp().getChartFactory().createItemStyle(gridWidth + 1, chartMetrics));
                        }
                        // A scrollable painter draws markers in series coordinates; otherwise they
                        // are drawn fixed to the screen.
                        if (portfolioPainter.isScrollable()) {
                            renderer.translate(-scroll, 0);
                        }
                        final float strokeWidth = renderer.getStrokeWidth();
                        // The stroke is widened for markers and restored right after so later
                        // drawing is unaffected.
                        renderer.setStrokeWidth(UiUtils.dpToPx(getContext(), 1.5f));
                        portfolioPainter.draw(mainDrawer, items, markerHelper);
                        renderer.setStrokeWidth(strokeWidth);
                        if (portfolioPainter.isScrollable()) {
                            renderer.translate(scroll, 0);
                        }
                        renderer.setBaseStrokeWidth(defaultStrokeWidth);
                    } else {
                        // With the portfolio hidden, markers are dropped so taps and long presses
                        // find nothing.
                        clearItems();
                    }

                    // Draws volume
                    renderer.translate(0, axisTopY);
                    // The volume pane is drawn with its own drawer just below the price pane; the
                    // origin is at axisTopY here.
                    if (stackedOrders) {
                        volumeDrawer.setCanvas(renderer);
                        volumeDrawer.setLogarithmic(false);
                        volumeDrawer.setWidth(chartWidth - scaledPadding);
                        volumeDrawer.setMetrics(chartMetrics);
                        volumeDrawer.setSeries(priceSeries);
                        // The volume drawer's height equals the volume pane height worked out
                        // during layout.
                        volumeDrawer.setHeight(offset);
                        volumeDrawer.setModel(chartModel.getVolumeModel());
                        volumeDrawer.setTop(0);
                        volumeDrawer.setLabelHeight(0);
                        volumeDrawer.setAxisWidth(rightOffset);
                        renderer.clipToHeight(offset);
                        MigrationKey.drawGrid(volumeDrawer);
                        volumeDrawer.setWidth(chartWidth);
                        // Volume bars scroll with the price series, while its grid and axis stay
                        // fixed.
                        renderer.translate(-scroll, 0);
                        MigrationKey.drawVolume(chartModel, renderer, chartMetrics, viewWidth, offset);
                        renderer.translate(scroll, 0);
                        // Moves the origin down past the volume pane so the time labels follow it.
                        renderer.translate(0, offset);
                    }

                    // Draws the timeline
                    renderer.translate(-scroll, labelGap);
                    // ts is null when labels have not been built yet, and the row is then left
                    // empty.
                    if (ts != null) {
                        TimeLabels.drawLabels(ts, renderer, chartMetrics.getLabelColor());
                    }

                    // Right panel
                    renderer.translate(scroll, 0);
                    // Undoes the vertical shifts of axisTopY, volume height and gap (together
                    // timestampY) so the right panel is drawn from the view top.
                    renderer.translate(0, -timestampY);
                    renderer.setColor(chartMetrics.getAxisBackgroundColor());
                    // The axis background covers the right panel down through the label row and
                    // one row more, hiding scrolled content that ran under it.
                    renderer.fillRect(chartWidth, 0, width, timestampY + labelRowHeight + labelRowHeight);

                    renderer.translate(0, 0);
                    // The price axis labels are drawn over the panel background in fixed
                    // coordinates.
                    MigrationKey.drawAxis(mainDrawer);

                    // Draws last price marker and label in the axis
                    if (showLastPriceLine && !Double.isNaN(priceSeries.getLast())) {
                        // The last-price label sits at the right edge of the data area, pulled in
                        // by the padding.
                        final int left = mainDrawer.getWidth() - scaledPadding;

                        double value = priceSeries.getLast();
                        final int y = topOffset + chartModel.getPriceModel().valueToY(value, chartHeight);
                        final int lpBottom = chartHeight;

                        // Unlike the line above, a y equal to chartHeight still gets a label.
                        if (y <= lpBottom) {
                            final int labelHeight = mainDrawer.getCanvas().getTextHeight("0123456789W");
                            final float fontTop = ((CanvasRenderer) mainDrawer.getCanvas()).getFontMetrics().top;
                            final int extraSpace = (int) getResources().getDimension(Dimens.last_price_label_height);
                            final int markerRadius = extraSpace / 2;
                            final int rectangleOffsetY = UiUtils.dpToPxInt(getContext(), 2);
                            // A disc of radius half the label height marks the price at the axis
                            // edge.
                            drawMarker(left, y, markerRadius);

                            // The label background shows the quote direction: up colour, down
                            // colour, or the last-price style colour for any other direction.
                            final BaseEnum direction = priceSeries.getDirection();
                            if (direction.equals(QuoteDirection.UP)) {
                                mainDrawer.getCanvas().setColor(chartMetrics.getUpColor());
                            } else if (direction.equals(QuoteDirection.DOWN)) {
                                mainDrawer.getCanvas().setColor(chartMetrics.getDownColor());
                            } else {
                                mainDrawer.getCanvas().setColor(chartMetrics.getLastPriceStyle().getColor());
                            }
                            final int right = left + mainDrawer.getAxisWidth();
                            // The rounded label starts right of the disc's centre line and runs to
                            // the axis edge, extending extraSpace plus 2 dp above and below y.
                            mainDrawer.getCanvas().fillRoundRect(left + markerRadius, y - (extraSpace + rectangleOffsetY), right,
                                    y + extraSpace + rectangleOffsetY,
                                    (int) getResources().getDimension(Dimens.last_price_label_corner_radius));

                            mainDrawer.getCanvas().setColor(ContextCompat.getColor(getContext(), AppColors.last_price_text));
                            final int textOffsetX = left + (int) getResources().getDimension(Dimens.last_price_text_offset);
                            // The font top is negative, so adding it and half the text height
                            // centres the text vertically on y.
                            final int textOffsetY = (int) (y + fontTop + labelHeight / 2);
                            mainDrawer.getCanvas().drawText(textOffsetX, textOffsetY, mainDrawer.formatValue(priceSeries.getLast()));

                            renderer.setColor(chartMetrics.getMarkerColor());
                            final int lineWidth = chartMetrics.getMarkerSize();
                            // A small pill lineWidth square sits just left of the label, its
                            // corner radius half its height.
                            final int markerT = y - lineWidth / 2;
                            final int markerL = left - lineWidth;
                            final int markerB = y + lineWidth / 2;
                            final int markerR = markerL + lineWidth;
                            renderer.setColor(chartMetrics.getLastPriceStyle().getColor());
                            renderer.fillRoundRect(markerL, markerT, markerR, markerB, (markerB - markerT) / 2);
                        }
                    }

                    // Draws the volume axis and the stacked panes
                    renderer.translate(0, axisTopY);
                    // The origin returns to axisTopY, then skips the volume pane and the label row
                    // to reach the top of the stacked panes.
                    if (stackedOrders) {
                        // Draws the axis
                        MigrationKey.drawAxis(volumeDrawer);
                        renderer.translate(0, offset);
                    }
                    // Stacked panes start below the time label row.
                    renderer.translate(0, labelGap + labelRowHeight);
                    int stackedLabelWidth = 0;
                    // One pane per non-overlay layer, stopping early if the rows have no plotting
                    // height; stackIndex counts only drawn panes so it matches
                    // chartModel.getStackedModel.
                    for (int i = 0, stackIndex = 0; showStacking && i < priceSeries.getLayerCount() && stackRowHeight > 0; ++i) {
                        final SeriesLayer item = priceSeries.getLayer(i);
                        if (!item.isOverlay()) {
                            // Measures the legend rows of this pane's layer, which take room from
                            // the pane's plotting height.
                            final int markerHeight = MigrationKey.measureLegend(extras, 0, item);
                            mainDrawer.setLabelHeight(fontHeight);
                            mainDrawer.setCanvas(renderer);
                            mainDrawer.setLogarithmic(false);
                            mainDrawer.setHeight(stackRowHeight - markerHeight);
                            // Each stacked model is laid out for its own height with closer grid
                            // spacing than the price pane.
                            final ValueAxis stackedModel = chartModel.getStackedModel(stackIndex);
                            stackedModel.layout(stackRowHeight - markerHeight, gridWidth * 0.8);
                            mainDrawer.setModel(stackedModel);
                            mainDrawer.setTop(0);
                            mainDrawer.setPrimary(false);

                            // Draws separator
                            final int len = fontHeight / 2;
                            // A 3 px black separator is drawn half a title row below the pane top.
                            renderer.translate(0, len);

                            final float strokeWidth = renderer.getStrokeWidth();
                            final float separatorHeight = 3;
                            renderer.setStrokeWidth(separatorHeight);
                            renderer.setColor(Color.BLACK);
                            renderer.drawLine(0, 0, width, 0);
                            renderer.setStrokeWidth(strokeWidth);

                            // After this, the origin has moved fontHeight plus markerHeight from
                            // the pane top, where plotting begins.
                            renderer.translate(0, fontHeight - len + markerHeight);

                            MigrationKey.drawGrid(mainDrawer);
                            renderer.translate(-scroll, 0);
                            // The layer is drawn in series coordinates and the axis in fixed
                            // coordinates, like the main pane.
                            MigrationKey.drawLayer(chartModel, renderer, 0, 0, item, stackedModel,
                                    (stackRowHeight - markerHeight), size, chartMetrics, viewWidth);
                            renderer.translate(scroll, 0);
                            renderer.translate(0, 0);
                            MigrationKey.drawAxis(mainDrawer);
                            renderer.translate(0, 0);
                            // The widest stacked label is kept so the next frame's
                            // getEffectiveWidth can make room for it.
                            stackedLabelWidth = Math.max(stackedLabelWidth,
                                    measureLabelWidth(mainDrawer, stackedModel));
                            if (chartParams.isLegendVisible()) {
                                // The pane legend is drawn in the title row above the plot and the
                                // origin is then moved back.
                                renderer.translate(0, -len - markerHeight);
                                extras.setLayers(new SeriesLayer[]{item});
                                MigrationKey.drawLegendRow(extras);
                                renderer.translate(0, len + markerHeight);
                            }
                            // Each pane takes fontHeight + stackRowHeight in total, which equals
                            // its share of stackHeight.
                            renderer.translate(0, stackRowHeight - markerHeight);
                            ++stackIndex;
                        }
                    }

                    // Stored only after a full draw; the next frame compares them to detect
                    // resize, new points and stacking changes.
                    lastWidth = width;
                    lastHeight = height;
                    this.lastShowStacking = showStacking;
                    this.lastSize = size;
                    this.minLabelWidth = stackedLabelWidth;
                } finally {
                    renderer.end();
                }
            }
        }
    }

    /**
     * Any touch stops a running fling through the state machine.
     */
    @Override
    public void onFingersDown() {
        dispatchAction(ChartAction.STOP_FLING);
    }

    /**
     * After release, a drag left past the limits bounces back, unless the release started a fling.
     */
    @Override
    public void onFingersUp() {
        dispatchAction(ChartAction.FINGERS_UP);
        if (state != ChartState.FLINGING) {
            checkOverscroll();
        }
    }

    /**
     * Picks up a marker for dragging: within an expanded group any item under the finger,
     * otherwise a group holding exactly one item.
     */
    @Override
    public void onLongPress(MotionEvent event) {
        if (touchPortfolioItemAllowed) {
            // Nothing is selected when the matching action is refused, so selectedItem stays null.
            PortfolioGroup group = findSelectedGroup();
            if (group != null) {
                // Items of the expanded group are located by their own offsets rather than group
                // centres.
                ChartItem item = (ChartItem) findItem(this, event, anyItemFilter, group.getItems(), itemOffsetGetter);
                if (item != null) {
                    if (dispatchAction(ChartAction.LONGTAP_ON_ITEM)) {
                        group.setExpanded(false);
                        selectedItem = (PortfolioItem) item;
                    }
                }
            } else {
                Object item = findItem(this, event, singleItemFilter, items, groupCenterGetter);
                if (item != null) {
                    if (dispatchAction(ChartAction.LONGTAP_ON_ITEM)) {
                        group = (PortfolioGroup) item;
                        selectedItem = (PortfolioItem) group.getItems().get(0);
                    }
                }
            }
            // selectedItem can also still be set from an earlier interaction, in which case this
            // block runs again with it.
            if (selectedItem != null) {
                Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(50);
                }
                // The drag offset is stored relative to the price pane top, which is also the
                // frame that yToValue expects.
                selectedItem.setDragOffset((int) (event.getY()) - topOffset);
                // Portfolio items start a value move at the price under the finger; other items
                // are treated as positions and only selected.
                if (isPortfolioSelected()) {
                    mainDrawer.setModel(chartModel.getPriceModel());
                    chartScroller.startItemMove(selectedItem, mainDrawer.getModel().yToValue(selectedItem.getDragOffset(), chartHeight));
                } else {
                    final PositionTO position = (PositionTO) selectedItem.getData().getPayload();
                    chartScroller.selectPosition(position);
                }
                invalidate();
            }
        }
    }

    /**
     * Zooms by changing the point width, scaling the scroll so the data stays roughly in place,
     * and clamping it to the regular range.
     */
    @Override
    public boolean onScale(final float focus, float scaleBy) {
        // Zoom chart
        boolean handled = dispatchAction(ChartAction.ZOOM);
        if (handled) {
            // focus is used as the scale factor for the point width.
            final int origPointWidth = chartParams.getPointWidth();
            final int newPointWidth = (int) (focus * origPointWidth);
            final float dragScaleBy = Math.abs(1.00f - focus);
            // Ignore changes of less than a pixel per point
            if (dragScaleBy * origPointWidth < 1) {
                // Example: a 10 px point width with a focus of 1.05 changes by 0.5 px, so it is
                // ignored and false is returned.
                return false;
            }
            handled = true;

            // Compute new scrolling offset according to the new point width
            final int viewWidth = getEffectiveWidth();
            // The controller adjusts the proposed width and returns the width actually used.
            final int newScroll = computeScrollOffset(newPointWidth, viewWidth, true);
            final int lastScroll = scrollOffset;
            final int scrollDiff = newScroll - origPointWidth;
            // Example: scroll 400, width from 10 to 12 and scaleBy 300 give 400 * 1.2 + 300 * 2 /
            // 10 = 480 + 60 = 540 before clamping.
            final int clampedScroll = (int) ((int) (lastScroll * ((double) newScroll / origPointWidth)) +
                    scaleBy * scrollDiff / (float) origPointWidth);

            // Update chart
            setScrollIndex(clampedScroll, false);
            // Markers are rebuilt for the new scale on the next frame.
            clearItems();
            invalidate();
        }
        return handled;
    }

    /**
     * Fling steps use the wider limits while a drag is still marked active.
     */
    @Override
    public void onFlingScroll(int delta) {
        scrollBy(delta, scrolling);
    }

    /**
     * Bounce-back steps use the regular limits.
     */
    @Override
    public void onOverscrollScroll(int delta) {
        scrollBy(delta, false);
    }

    @Override
    public void onFlingFinished() {
        scrolling = false;
    }

    /**
     * Turns detector callbacks into ChartAction values; it reads and changes the outer view
     * through the static accessors.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Resets chart to initial state
            resetScroll();
            // A double tap drops scroll and markers and returns to the latest data.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Stops flinger
            handleAction(ChartView.this, ChartAction.STOP_FLING);
            // Returning true from onDown is needed for the detector to deliver the later scroll
            // and fling events.
            return true;
        }

        @Override
        /**
         * On single tap up the chart
         * */
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap anywhere collapses an expanded group; otherwise a tap on a multi-item group
            // expands it, and any other tap becomes a plain chart tap.
            PortfolioGroup group = getSelectedGroup(ChartView.this);
            boolean result = false;
            // A group is already expanded
            if (group != null) {
                // Collapses it
                group.setExpanded(false);
                result = true;
                handleAction(ChartView.this, ChartAction.TAP_ON_CHART);
            } else {
                // Expands a tapped group with several items
                Object item = findItem(ChartView.this, e, multiItemFilter, getItems(ChartView.this), getItemValueGetter());
                result = item != null;
                if (result) {
                    ((PortfolioGroup) item).setExpanded(true);
                    handleAction(ChartView.this, ChartAction.TAP_ON_STACK);
                } else {
                    handleAction(ChartView.this, ChartAction.TAP_ON_CHART);
                }
            }
            return result;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // While a portfolio item is held, vertical drags move its value instead of scrolling
            // the chart.
            if (getSelectedItem(ChartView.this) != null) {
                if (hasSelectedItem(ChartView.this)) {
                    getSelectedItem(ChartView.this).setDragOffset((int) (e2.getY()) - getTopOffset(ChartView.this));
                    getMainDrawer(ChartView.this).setModel(chartModel.getPriceModel());
                    getRenderer(ChartView.this).moveItem(
                            getSelectedItem(ChartView.this),
                            getMainDrawer(ChartView.this).getModel().yToValue(getSelectedItem(ChartView.this).getDragOffset(), getChartHeight(ChartView.this)));
                    invalidate();
                    return true;
                }
            }
            // Large or mostly vertical moves are handed back to the parent so a scrolling
            // container can take them; example: dy 40 and dx 25 exceeds the 10 px margin.
            if (Math.abs(distanceY) > 100) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

            if (Math.abs(distanceY) - Math.abs(distanceX) > 10) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

            boolean consumed = handleAction(ChartView.this, ChartAction.SCROLL);
            if (consumed) {
                int currentScroll = getScrollOffset(ChartView.this);
                final int maxScroll = getMaxScrollOf(ChartView.this, false);
                final int minScroll = getMinScrollOf(ChartView.this, false);
                // Scrolling beyond the regular range is slowed down
                if (currentScroll > maxScroll || currentScroll < minScroll) {
                    // Outside the regular range the drag moves the chart a third as far, which
                    // gives the overscroll resistance.
                    distanceX /= 3;
                } else {
                    distanceX /= 1;
                }
                // The scroll applies with the wider virtual limits because scrolling is set to
                // true first.
                applyScroll(ChartView.this, (int) (distanceX), setScrolling(ChartView.this, true));
            }
            return consumed;
        }

        /**
         * A fling starts only from inside the regular range, along a mostly horizontal path longer
         * than 80 px and faster than 200 px/s.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            final int startScrollIndex = getScrollOffset(ChartView.this);
            final int maxDrawIndex = getMaxScrollOf(ChartView.this, false);
            final int minScroll = getMinScrollOf(ChartView.this, false);

            // Flinging only starts within the regular scroll range
            if (startScrollIndex > maxDrawIndex || startScrollIndex < minScroll) {
                return false;
            }
            // The drag flag is cleared before the checks, so an overscroll check after this sees
            // no active drag.
            setScrolling(ChartView.this, false);

            // A vertical travel above 100 px is not a chart fling.
            if (Math.abs(e1.getY() - e2.getY()) > 100) {
                return false;
            }

            // minimum fling distance
            if (Math.abs(e2.getX() - e1.getX()) > 80 && Math.abs(velocityX) > 200) {
                // register fling action and start the flinger
                if (handleAction(ChartView.this, ChartAction.FLING)) {
                    Flinger flinger = getFlinger(ChartView.this);
                    // The flinger runs from the current scroll toward the regular maximum and
                    // reports its steps through onFlingScroll.
                    flinger.start(
                            ChartView.this, getContext(), startScrollIndex, getMaxScrollOf(ChartView.this, false), velocityX);
                    return true;
                }
            }

            return false;
        }
    }

    public void setTouchPortFolioItemAllowed(boolean touchPortfolioItemAllowed) {
        this.touchPortfolioItemAllowed = touchPortfolioItemAllowed;
    }

    /**
     * The controller receives the chartModel present at this call; setData replaces chartModel
     * without passing it on, so call order decides which model the controller holds.
     */
    public void setRenderer(ChartSettings chartParams, ChartController renderer) {
        this.chartParams = chartParams;
        this.chartScroller = renderer;
        renderer.setChartModel(chartModel);
        renderer.setMainDrawer(mainDrawer);
    }

    /**
     * Installs a new series with a fresh PriceType; the portfolio type is set on the model before
     * the null check, and a null type throws before the portfolio view is created.
     */
    public void setData(PriceSeries priceSeries, PortfolioType portfolioType) {
        this.priceSeries = priceSeries;
        this.chartModel = new PriceType(priceSeries);
        this.chartModel.setPortfolioType(portfolioType);
        Objects.requireNonNull(portfolioType);
        this.portfolioView = getApp().getChartFactory().createPortfolioView(portfolioType);
    }
}
