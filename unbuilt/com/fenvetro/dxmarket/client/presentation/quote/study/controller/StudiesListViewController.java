/*
 * Controller for the list of active studies, with an options menu. Checking a study selects its
 * index in the holder, sets that setting's checked flag and commits at once. Menu item 305 runs
 * the primary callback when the collection has a selection, and otherwise shows an error with the
 * study count. Item 306 is offered only when the collection holds studies, and runs the secondary
 * callback. onStart registers the controller as a holder listener in mode 0, and onStop removes
 * it.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.controller;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.presentation.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudySettingCheckedChangedEvent;

import core.BaseViewController;
import app.core.DrawableRes;
import core.EventVisitor;
import core.ListBinding;
import app.core.LayoutIds;
import core.MenuBinding;
import app.core.StringRes;
import core.StudyDataHolder;
import core.UIEvent;
import core.ViewBinding2;

/**
 * Active list of custom studies.
 */
public class StudiesListViewController extends BaseViewController {

    public final StudyDataHolder dataHolder;
    public final Runnable onPrimaryAction;
    /**
     * Both callbacks are invoked only from onMenuItemSelected.
     */
    public final Runnable onSecondaryAction;

    public StudiesListViewController(Context context, StudyDataHolder dataHolder, Runnable onPrimaryAction, Runnable onSecondaryAction) {
        super(context);
        this.dataHolder = dataHolder;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.studies_list;
    }

    @Override
    public ViewBinding2[] createBindings(View layout) {
        return new ViewBinding2[]{
                new MenuBinding(getBindingContext(), layout, this, dataHolder),
                new ListBinding(getBindingContext(), layout, this, dataHolder)
        };
    }

    public boolean hasSelected() {
        // Selection is read from the study collection, not from the holder's selected indexes.
        return dataHolder.getModel().getStudies().hasSelection();
    }

    @Override
    public boolean handleEvent(UIEvent event) {
        if (event instanceof DataHolderChangedEvent) {
            DataHolderChangedEvent changedEvent = (DataHolderChangedEvent) event;
            // Only the "chart_params" key triggers a reload of the list data.
            if (changedEvent.getKey().equals("chart_params")) {
                updateData("chart_params");
            }
        }

        return event.accept(eventProcessor) || super.handleEvent(event);
    }

    public final EventVisitor eventProcessor = new DefaultUIEventProcessor() {

        @Override
        public boolean visitStudySettingCheckedChanged(StudySettingCheckedChangedEvent event) {
            StudyDataHolder holder = dataHolder;
            // The setting state is changed only after its index is selected, and commit() is
            // called last to store the change.
            holder.selectIndex(event.getIndex());
            holder.getSettingState().setChecked(event.isChecked());
            holder.commit();
            return true;
        }

    };

    @Override
    public boolean onMenuItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 305: {
                if (hasSelected()) {
                    onPrimaryAction.run();
                } else {
                    // The error text is formatted with the collection's current study count.
                    getNavigator().dispatch(new ShowErrorNotificationEvent(this,
                                                                           getContext().getString(StringRes.studies_list_empty,
                                                                                                  dataHolder.getModel().getStudies().getCount())));
                }
                return true;
            }
            case 306: {
                onSecondaryAction.run();
                return true;
            }
            default:
                // Returns false for any other item, so it is left to other handlers.
                return false;
        }
    }

    @Override
    public void onCreateMenu(Menu optionsMenu) {
        // Item 306 appears only when the collection has at least one study, while item 305 is
        // always added.
        if (!dataHolder.getModel().getStudies().getStudyItems().isEmpty()) {
            optionsMenu.add(Menu.NONE, 306, Menu.NONE, StringRes.new_order)
                       .setIcon(DrawableRes.ic_secondary_action)
                       .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        optionsMenu.add(Menu.NONE, 305, Menu.NONE, StringRes.choose)
                   .setIcon(DrawableRes.ic_primary_action)
                   .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onStart() {
        super.onStart();
        StudyDataHolder holder = dataHolder;
        holder.addListener(this);
        // This controller uses mode 0, while the add controller sets mode 2 on its holder.
        holder.setMode(0);
        updateData(new Object());
    }

    @Override
    public void onStop() {
        super.onStop();
        dataHolder.removeListener(this);
    }

}
