package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * The PipsTextView styleable that the code reads instead of {@code R.styleable}: a holder joined to
 * the app's R ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field
 * is the R.styleable array or attribute index it names; the declare-styleable goes into src/main/res.
 */
public final class PipsTextViewAttrs {

    private PipsTextViewAttrs() {
    }

    public static final int AutoFit = R.styleable.PipsTextView_autoFit;
    public static final int FloatingPipTextColor = R.styleable.PipsTextView_floatingPipTextColor;
    public static final int FloatingPipTextSize = R.styleable.PipsTextView_floatingPipTextSize;
    public static final int PipTextColor = R.styleable.PipsTextView_pipTextColor;
    public static final int PipTextSize = R.styleable.PipsTextView_pipTextSize;
    public static final int[] PipsTextView = R.styleable.PipsTextView;
    public static final int PrePipTextColor = R.styleable.PipsTextView_prePipTextColor;
    public static final int PrePipTextSize = R.styleable.PipsTextView_prePipTextSize;
    public static final int Prefix = R.styleable.PipsTextView_prefix;
}
