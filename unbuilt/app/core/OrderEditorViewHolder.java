/*
 * Hosts one order-entry editor delegate inside a container view and replaces it when the entry
 * type or a lifecycle signal changes. The entry type picks both the layout inflated into the
 * container and the layoutIds factory method that builds the DecimalInputView delegate from it.
 * Values arrive through convertToItem: editor responses are returned as items, position responses
 * go to the delegate, and marker objects trigger register, unregister or a full rebuild. The
 * controller is shared state: register adds this holder and makes the binder the order data's
 * update listener, and unregister undoes both.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;

public class OrderEditorViewHolder extends ViewBinderBase {

    /**
     * Supplies both the layout resource for each entry type and the factory methods that build
     * each delegate.
     */
    public final OrderEditorFactory layoutIds;
    /**
     * The one live delegate, or null when none is attached; attachDelegate builds a new one only
     * while this is null.
     */
    public DecimalInputView delegate;
    public final OrderEditorDataHolder controller;
    public final EditorDataSource dataSource;
    public final LayoutInflater inflater;
    public final DelegateBinder binder;
    public final AccountModelDataHolder accountHolder;
    /**
     * Container whose children are replaced each time a delegate is built.
     */
    public final ViewGroup container;

    public OrderEditorViewHolder(final Context context,
                                 View root,
                                 ChartFeatureHost host,
                                 OrderEditorFactory layoutIds,
                                 OrderEditorDataHolder controller,
                                 AccountModelDataHolder accountHolder,
                                 EditorDataSource dataSource) {
        super(context, root, host);

        this.controller = controller;
        this.accountHolder = accountHolder;
        this.dataSource = dataSource;

        this.layoutIds = layoutIds;
        this.inflater = LayoutInflater.from(context);
        this.container = (ViewGroup) root.findViewById(AppResourceIds.u3);
        // The binder must exist before attachDelegate runs, because attaching binds the new
        // delegate through it.
        this.binder = createBinder(getHost());
        // Builds a delegate now only if the controller already has order data; otherwise a later
        // register or response attaches it.
        attachDelegate();
    }

    @Override
    public void onValueSet(Object value) {
        refreshDelegate((OrderEditorResponse) value);
    }

    /**
     * Only an AbstractOrderEntry carries the entry type used to choose the layout and delegate;
     * any other entry kind fails with IllegalStateException.
     */
    public final AbstractOrderEntry asOrderTypeHolder(OrderEntry data){
        if(data instanceof AbstractOrderEntry){
            return (AbstractOrderEntry)data;
        }
        throw new IllegalStateException("Order type " + data.getClass().getName() +
                " is not supported by this ViewHolder!");
    }

    /**
     * Does nothing while a delegate exists, so callers must detach first to force a rebuild; with
     * no order data nothing is built and delegate stays null.
     */
    public final void attachDelegate(){
        if(this.delegate == null && getController().getOrderData() != null){
            final OrderEntry data = getController().getOrderData().getOrderEntry();
            final DecimalInputView delegate = this.delegate = createDelegate(data);
            binder.bind(delegate);
        }
    }

    /**
     * Releases the delegate's host and calls onInit before dropping the reference, so the next
     * attachDelegate builds a fresh delegate.
     */
    public final void detachDelegate(){
        if(this.delegate != null){
            this.delegate.getHost().release();
            this.delegate.onInit();
            this.delegate = null;
        }
    }

    /**
     * Maps the six listed entry types to their layouts. Any other value falls through to
     * layoutDefault, including null, because equals is called on the constant.
     */
    public int resolveLayoutRes(OrderEntryTypeEnum oete) {
        if(OrderEntryTypeEnum.ENTRY_TYPE_X.equals(oete))
            return layoutIds.layoutForX();
        if(OrderEntryTypeEnum.ENTRY_TYPE_Y.equals(oete))
            return layoutIds.layoutForY();
        if(OrderEntryTypeEnum.ENTRY_TYPE_Z.equals(oete))
            return layoutIds.layoutForZ();
        if(OrderEntryTypeEnum.ENTRY_TYPE_D.equals(oete))
            return layoutIds.layoutForD();
        if(OrderEntryTypeEnum.ENTRY_TYPE_E.equals(oete))
            return layoutIds.layoutForE();
        if(OrderEntryTypeEnum.ENTRY_TYPE_F.equals(oete))
            return layoutIds.layoutForF();
        return layoutIds.layoutDefault();
    }

    @Override
    public OrderEditorResponse convertToItem(Object value) {
        if(value instanceof OrderEditorResponse){
            OrderEditorResponse event = (OrderEditorResponse)value;
            return event;
        }
        // Position updates are forwarded only when a delegate exists.
        if(value instanceof PositionResponseTO && delegate != null){
            delegate.convertToItem(value);
        }
        if(value == OrderEditorViewController.OPEN_MARKER){
            register();
        }
        if(value == OrderEditorViewController.CLOSE_MARKER){
            unregister();
        }
        if(value == OrderEditorViewController.RESET_MARKER){
            delegate.isEditable();
        }
        // A refresh invalidates the options menu and the view, then tears down and rebuilds the
        // delegate so that a changed entry type gets its new layout. Detaching must come first,
        // since attaching does nothing while a delegate is set.
        if(value == OrderEditorViewController.REFRESH_MARKER){
            getHost().dispatch(new InvalidateOptionsMenuEvent(this));
            getHost().dispatch(new InvalidateEvent(this));
            detachDelegate();
            attachDelegate();
        }

        return null;
    }

    public OrderEditorDataHolder getController() {
        return controller;
    }

    /**
     * Called from the constructor, so an overriding version runs before any subclass fields are
     * initialized.
     */
    public DelegateBinder createBinder(ItemTouchListener receiver) {
        return new DelegateBinder(receiver, getController());
    }

    public final DecimalInputView createDelegate(final OrderEntry data) {
        final OrderEntryTypeEnum oete = asOrderTypeHolder(data).getEntryType().toEnum();
        // Only one delegate: replace everything.
        container.removeAllViews();
        // Clears any background resource left over from a previous layout.
        container.setBackgroundResource(0);
        final int layoutRes = resolveLayoutRes(oete);
        // A layout id of -1 means there is no layout; a plain empty View still gives the delegate
        // factory a child at index 0.
        if (layoutRes != -1) {
            container.addView(inflater.inflate(layoutRes, null));
        } else {
            container.addView(new View(getContext()));
        }
        // Child 0 is the view just added, because the container was emptied first.
        return createDelegateFor(oete, container.getChildAt(0));
    }

    /**
     * Mirrors resolveLayoutRes branch for branch, so each entry type's delegate receives the view
     * inflated from its own layout; the two methods must be changed together.
     */
    public DecimalInputView createDelegateFor(
            OrderEntryTypeEnum oete,
            View root
    ) {
        if(OrderEntryTypeEnum.ENTRY_TYPE_X.equals(oete))
            return layoutIds.createForX(getContext(), root, this,
                    controller, accountHolder, dataSource);
        if(OrderEntryTypeEnum.ENTRY_TYPE_Y.equals(oete))
            return layoutIds.createForY(getContext(), root, this,
                    controller, accountHolder, dataSource);
        if(OrderEntryTypeEnum.ENTRY_TYPE_Z.equals(oete))
            return layoutIds.createForZ(getContext(), root, this,
                    controller, accountHolder, dataSource);
        if(OrderEntryTypeEnum.ENTRY_TYPE_D.equals(oete))
            return layoutIds.createForD(getContext(), root, this,
                    controller, accountHolder, dataSource);
        if(OrderEntryTypeEnum.ENTRY_TYPE_E.equals(oete))
            return layoutIds.createForE(getContext(), root, this,
                    controller, accountHolder, dataSource);
        if(OrderEntryTypeEnum.ENTRY_TYPE_F.equals(oete))
            return layoutIds.createForF(getContext(), root, this,
                    controller, accountHolder, dataSource);

        // Unlisted entry types get the default delegate, matching the default layout.
        return layoutIds.createDefault(getContext(), root, this,
                controller, accountHolder, dataSource);
    }

    /**
     * Attaching first means the binder is already bound to a delegate, when order data exists,
     * before it is installed as the order data's update listener.
     */
    public void register(){
        attachDelegate();
        getController().addViewHolder(this);
        getController().getOrderData().setUpdateListener(binder);
    }

    /**
     * Undoes register: the delegate is released, the holder is removed from the controller and the
     * update listener is cleared.
     */
    public void unregister(){
        detachDelegate();
        getController().removeViewHolder(this);
        getController().getOrderData().setUpdateListener(null);
    }

    /**
     * Null responses are ignored; otherwise this only makes sure a delegate exists and does not
     * rebuild one that is already attached.
     */
    public void refreshDelegate(OrderEditorResponse event) {
        if(event == null) return;
        attachDelegate();
    }
}
