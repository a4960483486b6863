/*
 * Gives FrameEditTextWithInfo and SelectorView code short names for their styleable attributes.
 * The two int arrays are the attribute sets passed when a view's styled attributes are read, and
 * each int field is an index into the TypedArray obtained for one of those sets. An index is
 * meaningful only with the array obtained for its own set.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Styleables of FrameEditTextWithInfo and SelectorView that the code reads instead of {@code R.styleable}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res); the resources themselves
 * go into src/main/res.
 */
public final class FrameEditTextAttrs {

    /**
     * The class holds only constants, so it is never instantiated.
     */
    private FrameEditTextAttrs() {
    }

    public static final int errorSpanColor = R.styleable.FrameEditTextWithInfo_errorSpanColor;
    public static final int errorTextColor = R.styleable.FrameEditTextWithInfo_errorTextColor;
    public static final int focusColorMode = R.styleable.FrameEditTextWithInfo_focusColorMode;
    public static final int focusedSpanColor = R.styleable.FrameEditTextWithInfo_focusedSpanColor;
    public static final int focusedTextColor = R.styleable.FrameEditTextWithInfo_focusedTextColor;
    /**
     * Use this set with the FrameEditTextWithInfo indexes here, including valueTextColor, which is
     * listed last.
     */
    public static final int[] frameEditTextWithInfo = R.styleable.FrameEditTextWithInfo;
    public static final int infoSpanColor = R.styleable.FrameEditTextWithInfo_infoSpanColor;
    public static final int infoText = R.styleable.FrameEditTextWithInfo_infoText;
    public static final int infoTextColor = R.styleable.FrameEditTextWithInfo_infoTextColor;
    public static final int selectorIcon = R.styleable.SelectorView_selectorIcon;
    public static final int selectorInfoText = R.styleable.SelectorView_selectorInfoText;
    public static final int selectorInfoTextColor = R.styleable.SelectorView_selectorInfoTextColor;
    public static final int selectorValueBackground = R.styleable.SelectorView_selectorValueBackground;
    public static final int selectorValueText = R.styleable.SelectorView_selectorValueText;
    public static final int selectorValueTextColor = R.styleable.SelectorView_selectorValueTextColor;
    /**
     * Use this set only with the selector indexes; an index from the other set would read the
     * wrong attribute.
     */
    public static final int[] selectorView = R.styleable.SelectorView;
    public static final int valueTextColor = R.styleable.FrameEditTextWithInfo_valueTextColor;
}
