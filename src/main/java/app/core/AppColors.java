/*
 * Exposes colour resource ids as plain int fields, each copied from the R.color entry of the same
 * name, so code can pass AppColors.x wherever an R.color id is expected. The values are ids, not
 * colours, and still need a Context's resources to resolve. Names mix camelCase and snake_case
 * because each field mirrors its resource name exactly. The class holds no state beyond these
 * constants.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Colour resource ids that the code reads instead of {@code R.color}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.color id of the same name, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class AppColors {
    /**
     * Content and background ids come in demo and live pairs; nothing here chooses between them,
     * so the reading code does.
     */
    public static final int demoContent = R.color.demoContent;
    public static final int demoBackground = R.color.demoBackground;
    public static final int liveContent = R.color.liveContent;
    public static final int liveBackground = R.color.liveBackground;
    public static final int iconTint = R.color.iconTint;
    public static final int keyBackground = R.color.keyBackground;
    public static final int keyBorder = R.color.keyBorder;
    public static final int keyText = R.color.keyText;
    public static final int progressIndicator = R.color.progressIndicator;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int selectedBorder = R.color.selectedBorder;
    public static final int unselectedBackground = R.color.unselectedBackground;
    public static final int unselectedBorder = R.color.unselectedBorder;

    /**
     * Each field reads the R.color entry spelled exactly like it, so renaming or removing a
     * resource without changing its line here stops this class compiling.
     */
    public static final int badgeBackground = R.color.badgeBackground;
    public static final int badgeContent = R.color.badgeContent;
    public static final int labelText = R.color.labelText;
    public static final int metricLabelText = R.color.metricLabelText;
    public static final int metricValueText = R.color.metricValueText;
    public static final int switcherBackground = R.color.switcherBackground;
    public static final int switcherBackgroundDisabled = R.color.switcherBackgroundDisabled;
    public static final int switcherSelectedText = R.color.switcherSelectedText;
    public static final int switcherSelector = R.color.switcherSelector;
    public static final int switcherSelectorDisabled = R.color.switcherSelectorDisabled;
    public static final int switcherUnselectedText = R.color.switcherUnselectedText;
    public static final int valueText = R.color.valueText;
    public static final int metric_label_accent = R.color.metric_label_accent;
    public static final int metric_zero_value = R.color.metric_zero_value;
    /**
     * Down, neutral and up are separate price resources; callers choose among them by price
     * change, not this class.
     */
    public static final int price_down = R.color.price_down;
    public static final int price_neutral = R.color.price_neutral;
    public static final int price_up = R.color.price_up;
    public static final int text_secondary = R.color.text_secondary;
    public static final int cursor = R.color.cursor;
    public static final int order_caption_text = R.color.order_caption_text;
    public static final int background = R.color.background;
    /**
     * The sell/buy switcher ids come as left and right triples of accent, fill and text, plus one
     * shared border.
     */
    public static final int sell_buy_switcher_border = R.color.sell_buy_switcher_border;
    public static final int sell_buy_switcher_left_accent = R.color.sell_buy_switcher_left_accent;
    public static final int sell_buy_switcher_left_fill = R.color.sell_buy_switcher_left_fill;
    public static final int sell_buy_switcher_left_text = R.color.sell_buy_switcher_left_text;
    public static final int sell_buy_switcher_right_accent = R.color.sell_buy_switcher_right_accent;
    public static final int sell_buy_switcher_right_fill = R.color.sell_buy_switcher_right_fill;
    public static final int sell_buy_switcher_right_text = R.color.sell_buy_switcher_right_text;
    public static final int toolbarBackground = R.color.toolbarBackground;
    public static final int toolbarForeground = R.color.toolbarForeground;
    public static final int toolbarTitle = R.color.toolbarTitle;
    public static final int backgroundColor = R.color.backgroundColor;
    public static final int captionColor = R.color.captionColor;
    public static final int titleColor = R.color.titleColor;

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are used.
     */
    private AppColors() {
    }
    // home: the account switch confirmation
    public static final int primaryButton = R.color.primaryButton;
}
