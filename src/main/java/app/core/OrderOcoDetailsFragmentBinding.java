/*
 * Holds the views of the order_oco_details_fragment layout as final fields, each looked up once
 * when bind is called on the root view. A caller inflates the layout, passes its root to bind and
 * then reads the fields directly; getRoot gives back that same root. The overlay is held as a
 * nested binding of its own, while every other field is a plain view found by id beneath the root.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;

/** View binding of layout order_oco_details_fragment. */
public final class OrderOcoDetailsFragmentBinding implements ViewBinding {
    /**
     * The view that bind was called with; every other field was looked up beneath it.
     */
    @NonNull
    public final View root;

    @NonNull
    public final FragmentOverlayBinding overlay;

    @NonNull
    public final Toolbar orderOcoDetailsToolbar;

    @NonNull
    public final DetailsChartHeader chartHeader;

    @NonNull
    public final DefaultIndicationViewImpl defaultIndication;

    @NonNull
    public final Button cancelOrderBtn;

    @NonNull
    public final Button modifyOrderBtn;

    @NonNull
    public final TextView ocoTitleText;

    @NonNull
    public final TextView ocoId1Text;

    @NonNull
    public final TextView ocoId2Text;

    @NonNull
    public final TextView status1Text;

    @NonNull
    public final TextView status2Text;

    @NonNull
    public final TextView statusInfoView;

    @NonNull
    public final DynamicContentBlocksView firstBlocksView;

    @NonNull
    public final DynamicContentBlocksView secondBlocksView;

    /**
     * Private, so instances come only from bind, which passes every view in the same order as the
     * parameters here.
     */
    private OrderOcoDetailsFragmentBinding(View root, FragmentOverlayBinding overlay, Toolbar orderOcoDetailsToolbar, DetailsChartHeader chartHeader, DefaultIndicationViewImpl defaultIndication, Button cancelOrderBtn, Button modifyOrderBtn, TextView ocoTitleText, TextView ocoId1Text, TextView ocoId2Text, TextView status1Text, TextView status2Text, TextView statusInfoView, DynamicContentBlocksView firstBlocksView, DynamicContentBlocksView secondBlocksView) {
        this.root = root;
        this.overlay = overlay;
        this.orderOcoDetailsToolbar = orderOcoDetailsToolbar;
        this.chartHeader = chartHeader;
        this.defaultIndication = defaultIndication;
        this.cancelOrderBtn = cancelOrderBtn;
        this.modifyOrderBtn = modifyOrderBtn;
        this.ocoTitleText = ocoTitleText;
        this.ocoId1Text = ocoId1Text;
        this.ocoId2Text = ocoId2Text;
        this.status1Text = status1Text;
        this.status2Text = status2Text;
        this.statusInfoView = statusInfoView;
        this.firstBlocksView = firstBlocksView;
        this.secondBlocksView = secondBlocksView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same root that bind received, not a copy or a child view.
        return root;
    }

    /**
     * Finds each view beneath root by its id and passes them by position to the constructor, so
     * the argument order must match the parameter list. Swapping two views of the same type would
     * still compile but would put the wrong widget in a field.
     */
    @NonNull
    public static OrderOcoDetailsFragmentBinding bind(@NonNull View root) {
        // The overlay is found with findViewById and wrapped by FragmentOverlayBinding.bind. The
        // other views are fetched with ViewBindings.findChildViewById, which searches the root's
        // descendants.
        return new OrderOcoDetailsFragmentBinding(root, FragmentOverlayBinding.bind(root.findViewById(R.id.fragmentOverlay)),
                ViewBindings.findChildViewById(root, R.id.orderOcoDetailsToolbar),
                ViewBindings.findChildViewById(root, R.id.chartHeader),
                ViewBindings.findChildViewById(root, R.id.defaultIndication),
                ViewBindings.findChildViewById(root, R.id.cancelOrderBtn),
                ViewBindings.findChildViewById(root, R.id.modifyOrderBtn),
                ViewBindings.findChildViewById(root, R.id.ocoTitleText),
                ViewBindings.findChildViewById(root, R.id.ocoId1Text),
                ViewBindings.findChildViewById(root, R.id.ocoId2Text),
                ViewBindings.findChildViewById(root, R.id.status1Text),
                ViewBindings.findChildViewById(root, R.id.status2Text),
                ViewBindings.findChildViewById(root, R.id.statusInfoView),
                ViewBindings.findChildViewById(root, R.id.firstBlocksView),
                ViewBindings.findChildViewById(root, R.id.secondBlocksView));
    }
}
