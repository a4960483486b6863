/*
 * View binding for a position close screen, built over an already inflated root. The constructor
 * looks up every child view once by its id and keeps it in a public final field, and getRoot hands
 * back the same root view. Unlike the inflate-and-bind pairs elsewhere, this class only offers
 * bind, so the caller must supply a view that already holds the layout.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;

/**
 * View binding of layout fragment_position_close: the position's header and blocks, the size to
 * close with its hint, the margin impact and the close button.
 */
public final class PositionCloseBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final Toolbar positionCloseToolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final DetailsChartHeader positionStateBinder;

    @NonNull
    public final DynamicContentBlocksView blockContent;

    @NonNull
    public final ViewBinding contentLayout;

    @NonNull
    public final FrameEditTextWithInfo marginInput;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final SelectorView positionQuantityView;

    @NonNull
    public final TextView marginImpactValue;

    @NonNull
    public final View defaultIndication;

    @NonNull
    public final Button closeButton;

    /**
     * Each field is set from root.findViewById, so every lookup runs only once, when the binding
     * is created.
     */
    private PositionCloseBinding(@NonNull View root) {
        this.root = root;
        this.positionCloseToolbar = root.findViewById(R.id.positionCloseToolbar);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.positionStateBinder = root.findViewById(R.id.positionStateBinder);
        this.blockContent = root.findViewById(R.id.blockContent);
        // The contentLayout view is captured and wrapped in a lambda, because ViewBinding has the
        // single method getRoot. Callers reach that view through the ViewBinding type, and each
        // call gets the same view found here.
        View content = root.findViewById(R.id.contentLayout);
        this.contentLayout = () -> content;
        this.marginInput = root.findViewById(R.id.marginInput);
        this.hintView = root.findViewById(R.id.hintView);
        this.positionQuantityView = root.findViewById(R.id.positionQuantityView);
        this.marginImpactValue = root.findViewById(R.id.marginImpactValue);
        this.defaultIndication = root.findViewById(R.id.defaultIndication);
        this.closeButton = root.findViewById(R.id.closeButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each call builds a new binding that performs its own lookups. Nothing is cached across
     * calls.
     */
    @NonNull
    public static PositionCloseBinding bind(@NonNull View view) {
        return new PositionCloseBinding(view);
    }
}
