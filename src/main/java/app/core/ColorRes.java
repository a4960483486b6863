/*
 * Gathers colour resource ids under the names the code reads, each set from the R.color field
 * beside it. Most names match their resource, but several are bound to a resource of another name.
 * Some resources are reached through two names, so recolouring one resource changes every name
 * bound to it. Names mix snake and camel case exactly as the resources are named, so a new field
 * must spell its R.color name exactly. The private constructor means the class is never
 * instantiated; it only groups constants.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Colour resource ids that the code reads instead of {@code R.color}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.color id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class ColorRes {
    public static final int title_text = R.color.title_text;
    /**
     * closeButton takes the toolbar item colour, not a resource of its own name.
     */
    public static final int closeButton = R.color.toolbar_item_color;
    /**
     * These side colours are separate resources from buyColor and sellColor further down, so the
     * two pairs can differ.
     */
    public static final int buySideColor = R.color.buySideColor;
    public static final int detailsColor = R.color.detailsColor;
    /**
     * Same id as detailsColor, so labels and details always share one colour.
     */
    public static final int labelColor = R.color.detailsColor;
    /**
     * The stop-loss and take-profit names read the loss and profit resources.
     */
    public static final int stopLossColor = R.color.lossColor;
    public static final int takeProfitColor = R.color.profitColor;
    public static final int overlayIcon = R.color.overlayIcon;
    public static final int quantityColor = R.color.quantityColor;
    public static final int sellSideColor = R.color.sellSideColor;
    public static final int orderIdColor = R.color.orderIdColor;
    public static final int noMatchesText = R.color.noMatchesText;
    /**
     * Snake-case names follow their resource names as written.
     */
    public static final int section_header_text = R.color.section_header_text;
    public static final int search_text = R.color.search_text;
    public static final int search_placeholder = R.color.search_placeholder;
    public static final int highlight = R.color.highlight;
    public static final int divider = R.color.divider;
    public static final int secondaryText = R.color.secondaryText;
    public static final int primaryText = R.color.primaryText;
    public static final int progressIndicator = R.color.progressIndicator;
    public static final int branded_app_ColorSecondary = R.color.branded_app_ColorSecondary;
    public static final int textSecondary = R.color.textSecondary;
    public static final int titleBackground = R.color.titleBackground;
    public static final int textPrimary = R.color.textPrimary;
    public static final int toolbarText = R.color.toolbarText;
    public static final int toolbarBackground = R.color.toolbarBackground;
    public static final int balanceDetailsIcon = R.color.balanceDetailsIcon;
    public static final int balanceDetailsLabel = R.color.balanceDetailsLabel;
    public static final int selectedMarkOuter = R.color.selectedMarkOuter;
    public static final int selectedMarkInner = R.color.selectedMarkInner;
    public static final int accountCodeText = R.color.accountCodeText;
    public static final int badgeAccountCurrencyText = R.color.badgeAccountCurrencyText;
    public static final int badgeAccountCurrencyBackground = R.color.badgeAccountCurrencyBackground;
    public static final int badgeOtherCurrencyText = R.color.badgeOtherCurrencyText;
    public static final int badgeOtherCurrencyBackground = R.color.badgeOtherCurrencyBackground;
    public static final int toolbarSubtitle = R.color.toolbarSubtitle;


    /**
     * The metric label and value colours form a pair for one row.
     */
    public static final int metricLabel = R.color.metricLabel;
    public static final int metricValue = R.color.metricValue;

    /**
     * Switch colours come in checked and unchecked thumb and track pairs; the unchecked pair is
     * listed below.
     */
    public static final int checkedThumb = R.color.checkedThumb;
    public static final int checkedTrack = R.color.checkedTrack;
    public static final int groupTitle = R.color.groupTitle;
    public static final int itemSubtitle = R.color.itemSubtitle;
    public static final int settingsValue = R.color.settingsValue;
    public static final int uncheckedThumb = R.color.uncheckedThumb;
    public static final int uncheckedTrack = R.color.uncheckedTrack;

    public static final int dialogButtonText = R.color.dialogButtonText;
    /**
     * The date picker's header text, header background, selected background and today mark are
     * four separate resources.
     */
    public static final int datePickerHeaderText = R.color.datePickerHeaderText;
    public static final int datePickerHeaderBackground = R.color.datePickerHeaderBackground;
    public static final int datePickerSelectedBackground = R.color.datePickerSelectedBackground;
    public static final int datePickerToday = R.color.datePickerToday;
    public static final int textButton = R.color.textButton;
    public static final int loadingText = R.color.loadingText;
    /**
     * The tab indicator and tab content colours are resources apart from tabSelected and
     * tabUnselected further down.
     */
    public static final int tabIndicator = R.color.tabIndicator;
    public static final int tabSelectedContent = R.color.tabSelectedContent;
    public static final int tabUnselectedContent = R.color.tabUnselectedContent;
    public static final int priceText = R.color.priceText;
    public static final int sizeText = R.color.sizeText;
    public static final int quantityText = R.color.quantityText;
    public static final int codeText = R.color.codeText;
    public static final int instrumentText = R.color.instrumentText;
    public static final int countBadgeText = R.color.countBadgeText;
    public static final int countBadgeBackground = R.color.countBadgeBackground;
    /**
     * Fields after the constructor are static constants like those before it; their position has
     * no effect.
     */
    private ColorRes() {
    }

    public static final int coral = R.color.coral;
    /**
     * closeIcon holds the same id as toolbar_icon below, so the close icon follows the toolbar
     * icon colour.
     */
    public static final int closeIcon = R.color.toolbar_icon;
    public static final int screen_background_white = R.color.screen_background_white;

    public static final int black20 = R.color.black20;
    public static final int dx_background = R.color.dx_background;
    public static final int dx_divider_gray = R.color.dx_divider_gray;
    public static final int background = R.color.background;
    public static final int negativeBackground = R.color.negativeBackground;
    public static final int buttonContent = R.color.buttonContent;
    /**
     * The gradient start and end colours are a pair; disabledGradient is a separate single
     * resource.
     */
    public static final int gradientStart = R.color.gradientStart;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int disabledGradient = R.color.disabledGradient;
    public static final int disabledContent = R.color.disabledContent;
    public static final int overlayBackground = R.color.overlayBackground;
    /**
     * Same id as closeIcon above.
     */
    public static final int toolbar_icon = R.color.toolbar_icon;
    public static final int transitionContainer = R.color.transitionContainer;
    /**
     * Three separate triples follow for positive, negative and neutral values: values here, signs
     * next, and quote moves further down. Each is its own resource.
     */
    public static final int positiveValue = R.color.positiveValue;
    public static final int negativeValue = R.color.negativeValue;
    public static final int neutralValue = R.color.neutralValue;
    public static final int signPositive = R.color.signPositive;
    public static final int signNegative = R.color.signNegative;
    public static final int signZero = R.color.signZero;
    public static final int menuIcon = R.color.menuIcon;
    public static final int headerBackground = R.color.headerBackground;
    public static final int sellColor = R.color.sellColor;
    public static final int buyColor = R.color.buyColor;
    public static final int captionColor = R.color.captionColor;
    public static final int orderTypeColor = R.color.orderTypeColor;
    /**
     * Quote down, neutral and up are resources apart from the value and sign triples above.
     */
    public static final int quoteDown = R.color.quoteDown;
    public static final int quoteNeutral = R.color.quoteNeutral;
    public static final int quoteUp = R.color.quoteUp;
    public static final int lastPriceTextColor = R.color.lastPriceTextColor;
    public static final int markerColor = R.color.markerColor;
    public static final int studies_toolbar_tint = R.color.studies_toolbar_tint;
    public static final int studies_background = R.color.studies_background;
    public static final int list_divider = R.color.list_divider;
    public static final int tabSelected = R.color.tabSelected;
    public static final int tabUnselected = R.color.tabUnselected;
    /**
     * The general fading edge and the position effect fading edge are separate resources.
     */
    public static final int fadingEdge = R.color.fadingEdge;
    public static final int positionEffectFadingEdge = R.color.positionEffectFadingEdge;
    public static final int positionEffectTitle = R.color.positionEffectTitle;
}
