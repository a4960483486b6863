/*
 * Drives the study settings screen: it builds one StudySettingsBinding over the shared
 * StudyDataHolder and registers itself as that holder's study list callback. On start it records
 * the current study's id and asks the StudyIndicationBinder for the study list. When the list
 * arrives through onStudyListReceived, the description with that id is cloned into a fresh
 * StudyItem, applied, and loading ends. A data holder change with key "invalidate_chart"
 * re-applies the holder's own item, and back press discards the holder's pending changes.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.controller;

import android.content.Context;
import android.view.View;

import androidx.core.util.Consumer;

import com.fenvetro.dxmarket.client.presentation.common.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.Objects;

import shared.BaseViewController;
import shared.ControllerContext;
import shared.EventVisitor;
import app.core.LayoutIds;
import shared.StudyDataHolder;
import shared.StudyIndicationBinder;
import shared.StudyItem;
import shared.StudyListCallback;
import shared.StudySettingsBinding;
import shared.UIEvent;
import shared.ViewBinding2;

public class StudySettingsViewController extends BaseViewController implements StudyListCallback {

    public final StudyDataHolder settingsModel;

    public final Consumer changeListener;

    public final Consumer cancelListener;

    public final StudyIndicationBinder visibilityChecker;

    public final IndicationHelper indicationHelper;

    /**
     * Set in onStart from the holder's current item and matched against each description id when
     * the list arrives.
     */
    public String selectedStudyId;

    public final EventVisitor uiEventProcessor = new DefaultUIEventProcessor() {

        @Override
        public boolean onDataHolderChanged(DataHolderChangedEvent event) {
            // Only this key re-applies state; every change event is still passed to the base
            // processor afterwards.
            if ("invalidate_chart".equals(event.getKey())) {
                applyState(settingsModel.getStudyItem());
            }
            return super.onDataHolderChanged(event);
        }
    };

    public StudySettingsViewController(final Context context, final StudyDataHolder studyViewModel,
                                       final Consumer changeListener, final Consumer cancelListener) {
        super(context);
        settingsModel = studyViewModel;
        // Registration is what routes the requested list back into onStudyListReceived.
        studyViewModel.setStudyListCallback(this);
        this.changeListener = changeListener;
        this.cancelListener = cancelListener;
        ControllerContext controllerContext = getEnvironment().getControllerContext();
        // Fails fast with a NullPointerException, because the binder is built from this context.
        Objects.requireNonNull(controllerContext);
        visibilityChecker = new StudyIndicationBinder(controllerContext);
        indicationHelper = new IndicationHelper(context, this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.u0;
    }

    @Override
    public ViewBinding2[] createViewBindings(final View rootView) {
        return new ViewBinding2[]{
                new StudySettingsBinding(getContext(), rootView, this, settingsModel,
                        changeListener, cancelListener)
        };
    }

    @Override
    public IndicationHelper getIndicationHelper() {
        return indicationHelper;
    }

    public boolean onBackPressed() {
        // Pending edits in the holder are dropped before the screen closes, and false is returned
        // to the caller.
        settingsModel.discardChanges();
        return false;
    }

    @Override
    public boolean handleEvent(final UIEvent event) {
        // Short-circuit: the base handler sees the event only when the processor returns false.
        return event.accept(uiEventProcessor) || super.handleEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        selectedStudyId = settingsModel.getStudyItem().getDescription().getId();
        // The list may not be available yet; it arrives later through onStudyListReceived
        if (!visibilityChecker.requestStudyList(this)) {
            onLoadingStarted();
        }
    }

    @Override
    public void onStudyListReceived(final ListTO studyList) {
        StudyItem item = settingsModel.getStudyItem();
        // If no description matches the recorded id, the holder's current item is applied
        // unchanged.
        for (StudyDescriptionTO studyDescription : (ListTO<StudyDescriptionTO>) studyList) {
            if (studyDescription.getId().equals(selectedStudyId)) {
                // A clone is wrapped, so the new item does not share the list entry's object.
                item = new StudyItem((StudyDescriptionTO) studyDescription.clone());
                break;
            }
        }
        applyState(item);
        onLoadingFinished();
    }

}
