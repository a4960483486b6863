package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Bottom sheet view ids (Material's, merged into the app R) that the code reads instead of {@code R.id}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.id id it names, one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class BottomSheetIds {

    private BottomSheetIds() {
    }

    public static final int bottomSheet = R.id.design_bottom_sheet;
}
