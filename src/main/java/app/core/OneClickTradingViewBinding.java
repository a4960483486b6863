/*
 * View binding that looks up the one-click trading children once, by layout id, under a
 * LinearLayout root. The constructor is private, so bind is the only way to create one.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.dxmarket.client.ui.order.HintBarView;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * View binding of layout view_one_click: merged into OneClickTradingView (a LinearLayout): the
 * header, the quantity field with its hint bar, the bid and ask buttons and the spread.
 */
public final class OneClickTradingViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final View oneClickHeader;
    public final TextView oneClickHeaderText;
    public final FrameEditTextWithInfo inputQuantity;
    public final HintBarView hintBar;
    public final PipsTextView bid;
    public final PipsTextView ask;
    public final TextView spread;

    private OneClickTradingViewBinding(LinearLayout root) {
        this.root = root;
        // findViewById gives null rather than throwing when an id is absent. Only root carries a
        // NonNull mark; any child field may be null.
        oneClickHeader = root.findViewById(R.id.oneClickHeader);
        oneClickHeaderText = root.findViewById(R.id.oneClickHeaderText);
        inputQuantity = root.findViewById(R.id.inputQuantity);
        hintBar = root.findViewById(R.id.hintBar);
        bid = root.findViewById(R.id.bid);
        ask = root.findViewById(R.id.ask);
        spread = root.findViewById(R.id.spread);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OneClickTradingViewBinding bind(@NonNull View view) {
        // The cast throws ClassCastException unless the view given is the LinearLayout the layout
        // is merged into.
        return new OneClickTradingViewBinding((LinearLayout) view);
    }
}
