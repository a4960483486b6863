package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Styleable ids that the code reads instead of {@code R.styleable}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.styleable array or attribute index it names, one line per name, in name order, added as the files
 * that read it come into the build; the declare-styleable itself goes into src/main/res.
 */
public final class StyleableRes {

    private StyleableRes() {
    }

    public static final int[] expandableLayout = R.styleable.ExpandableLayout;
    public static final int expandableLayoutDuration = R.styleable.ExpandableLayout_duration;
    public static final int[] multiColorView = R.styleable.MultiColorView;
    public static final int multiColorViewCornerRadius = R.styleable.MultiColorView_cornerRadius;
    public static final int multiColorViewSpacing = R.styleable.MultiColorView_spacing;
    public static final int[] styleables = R.styleable.DynamicContentBlocksView;
    public static final int spaceBetween = R.styleable.DynamicContentBlocksView_spaceBetween;
    public static final int minSpaceBetween = R.styleable.DynamicContentBlocksView_minSpaceBetween;
}
