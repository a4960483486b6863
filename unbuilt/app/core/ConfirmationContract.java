/*
 * Extends ConfirmationView without declaring any members of its own.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationView;

public interface ConfirmationContract extends ConfirmationView {
}
