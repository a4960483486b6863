/*
 * Describes one order editor action setup: a title id and a layout id, the feeds to request for an
 * instrument, the view binders created for a view, and a set of view ids.
 */
package com.fenvetro.dxmarket.client.ui.order.editor;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

import java.io.Serializable;
import java.util.List;

import app.core.ApiClient;
import app.core.ChartFeatureHost;
import app.core.InstrumentModel;
import app.core.OrderEditorDataHolder;
import app.core.ViewBinderBase;

/**
 * Extends Serializable so implementations can go through Java serialization.
 */
public interface OrderEditorActionPreferencesProvider extends Serializable {
    int getTitleId();

    int getLayoutId();

    List getFeeds(InstrumentModel model, ApiClient client);

    ViewBinderBase[] createViewHolders(Context context, View view, ChartFeatureHost host,
                                OrderEditorDataHolder holder, AccountModelDataHolder dataHolder);

    int[] getViewIds();
}
