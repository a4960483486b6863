/*
 * Contract for confirming one chosen option item and for observing the list of option items as an
 * Observable stream.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import java.util.List;

import io.reactivex.Observable;

public interface ConfirmationHandler {

    void confirm(OptionViewHolder.OptionItem optionItem);

    Observable<List<OptionViewHolder.OptionItem>> getState();

}
