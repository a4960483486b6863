/*
 * Copies view and navigation ids out of R.id into plain int fields under the same names, so
 * callers can use AppResourceIds.x wherever an R.id value is expected. The class holds only these
 * constants and cannot be instantiated. Field names keep each resource's exact spelling, whether
 * camelCase, snake_case or upper case, because each line reads the R.id entry of that name.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * View and navigation ids that the code reads instead of {@code R.id}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.id id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    /**
     * closeButton here and close_button further down are two distinct ids, because aapt treats
     * differently spelled names as separate resources; swapping them targets a different view.
     */
    public static final int closeButton = R.id.closeButton;
    public static final int infoText = R.id.infoText;
    public static final int optionList = R.id.optionList;
    public static final int optionText = R.id.optionText;
    public static final int tvTitle = R.id.tvTitle;
    public static final int animatedView = R.id.animatedView;
    public static final int contentContainer = R.id.contentContainer;
    public static final int messageView = R.id.messageView;
    /**
     * The upper-case name stays as it is, since the field has to mirror the R.id entry
     * TIMED_INDICATION_KEY.
     */
    public static final int TIMED_INDICATION_KEY = R.id.TIMED_INDICATION_KEY;
    /**
     * An id only finds a view inside a layout that declares it; findViewById with one of these ids
     * anywhere else returns null.
     */
    public static final int barrierId = R.id.barrierId;
    public static final int detailTitleViewId = R.id.detailTitleViewId;
    public static final int detailValueViewId = R.id.detailValueViewId;
    public static final int footerViewId = R.id.footerViewId;
    public static final int titleViewId = R.id.titleViewId;
    public static final int valueViewId = R.id.valueViewId;
    public static final int recyclerView = R.id.recyclerView;
    public static final int tradingDestination = R.id.tradingDestination;
    public static final int addInstrumentFragment = R.id.addInstrumentFragment;
    public static final int addSymbolsItem = R.id.addSymbolsItem;
    public static final int actionOpenEditWatchlist = R.id.actionOpenEditWatchlist;
    public static final int position_count = R.id.position_count;
    public static final int close_button = R.id.close_button;
    public static final int addInstrumentDestination = R.id.addInstrumentDestination;
    /**
     * The seven position_close_by_* ids are split between this pair and the block further down;
     * they share a prefix but are independent ids.
     */
    public static final int position_close_by_toolbar = R.id.position_close_by_toolbar;
    public static final int position_close_by_scroll = R.id.position_close_by_scroll;
    public static final int cardContent = R.id.cardContent;
    public static final int chartHeader = R.id.chartHeader;
    public static final int contentBlocks = R.id.contentBlocks;
    public static final int elevationTarget = R.id.elevationTarget;
    /**
     * Not to be confused with AppColors.primaryButton, which holds an R.color id while this one
     * holds an R.id id; both are int, so the compiler won't catch passing one where the other
     * belongs.
     */
    public static final int primaryButton = R.id.primaryButton;
    public static final int protectionView = R.id.protectionView;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int tertiaryButton = R.id.tertiaryButton;
    public static final int toolbar = R.id.toolbar;
    public static final int position_close_by_list = R.id.position_close_by_list;
    public static final int position_close_by_header = R.id.position_close_by_header;
    public static final int position_close_by_total = R.id.position_close_by_total;
    public static final int position_close_by_instrument = R.id.position_close_by_instrument;
    public static final int position_close_by_button = R.id.position_close_by_button;
    public static final int order_editor_toolbar = R.id.order_editor_toolbar;
    public static final int order_editor_scroll = R.id.order_editor_scroll;
    public static final int order_editor_content_scroll = R.id.order_editor_content_scroll;
    public static final int order_editor_footer_scroll = R.id.order_editor_footer_scroll;
    /**
     * loading_view here and loadingView further down are separate resources despite the similar
     * names, just like closeButton and close_button.
     */
    public static final int loading_view = R.id.loading_view;
    public static final int submit_button = R.id.submit_button;
    public static final int createModifyView = R.id.createModifyView;
    public static final int createOrderView = R.id.createOrderView;
    public static final int bid_value = R.id.bid_value;
    public static final int ask_value = R.id.ask_value;
    public static final int order_editor_symbol = R.id.order_editor_symbol;
    public static final int order_editor_description = R.id.order_editor_description;
    public static final int order_editor_quantity = R.id.order_editor_quantity;
    public static final int order_editor_validation = R.id.order_editor_validation;
    public static final int chartView = R.id.chartView;
    public static final int emptyView = R.id.emptyView;
    public static final int loadingView = R.id.loadingView;
    /**
     * The studies_* ids are distinct entries; studies_list and studies_list_toolbar, for example,
     * differ only by a suffix but get different ints.
     */
    public static final int studies_list_toolbar = R.id.studies_list_toolbar;
    public static final int studies_list_content = R.id.studies_list_content;
    public static final int studies_add_toolbar = R.id.studies_add_toolbar;
    public static final int study_items_content = R.id.study_items_content;
    public static final int priceSwitch = R.id.priceSwitch;
    public static final int volumeSwitch = R.id.volumeSwitch;
    public static final int studies_empty = R.id.studies_empty;
    public static final int studies_list = R.id.studies_list;
    public static final int studies_edit_toolbar = R.id.studies_edit_toolbar;
    public static final int indicationContainer = R.id.indicationContainer;
    public static final int animatedIndicator = R.id.animatedIndicator;
    public static final int indicationMessage = R.id.indicationMessage;
    public static final int quoteDetailsDestination = R.id.quoteDetailsDestination;
    /**
     * The plot* and open* ids close the list, and like the rest, each one has to exist in R.id or
     * this class fails to compile.
     */
    public static final int plotColor = R.id.plotColor;
    public static final int plotGrid = R.id.plotGrid;
    public static final int plotIcon = R.id.plotIcon;
    public static final int plotSelection = R.id.plotSelection;
    public static final int openAddStudies = R.id.openAddStudies;
    public static final int openDefault = R.id.openDefault;
    public static final int openEditStudies = R.id.openEditStudies;
    public static final int openPalette = R.id.openPalette;
    public static final int openRange = R.id.openRange;
    public static final int openStudySettings = R.id.openStudySettings;
}
