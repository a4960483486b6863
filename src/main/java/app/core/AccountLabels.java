/*
 * Turns account and order data into display text, reading every label from Android Resources.
 * formatEventType maps event types to string resources, formatOrder hands orders to
 * OrderFormatter, and formatCode looks up a currency code in the account list. setAccounts fills
 * that list, so formatCode finds nothing until it has been called.
 */
package app.core;

import android.content.res.Resources;

import com.fenvetro.aurora.mobile.android.R;

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import java.util.ArrayList;
import java.util.List;

public class AccountLabels implements EventTextFormatter {

  public final Resources resources;
  /**
   * Owned copy of the accounts. setAccounts refills it in place rather than swapping the
   * reference, which lets the field stay final.
   */
  public final List<AccountData> accounts = new ArrayList<>();

  public AccountLabels(Resources resources) {
    this.resources = resources;
  }

  @Override
  public CharSequence formatEventType(EventTypeEnum eventTypeEnum) {
    if (EventTypeEnum.CANCELLED_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeCancelledOrder);
    } else if (EventTypeEnum.CANCELLED_CLOSE_BY_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeCancelledCloseByOrder);
    } else if (EventTypeEnum.FILLED_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeFilledOrder);
    } else if (EventTypeEnum.FILLED_CLOSE_BY_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeFilledCloseByOrder);
    } else if (EventTypeEnum.PLACED_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypePlacedOrder);
    } else if (EventTypeEnum.PLACED_CLOSE_BY_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypePlacedCloseByOrder);
    } else if (EventTypeEnum.REJECTED_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeRejectedOrder);
    } else if (EventTypeEnum.REJECTED_CLOSE_BY_ORDER.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeRejectedCloseByOrder);
    } else if (EventTypeEnum.MARGIN_CALL.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeMarginCall);
    } else if (EventTypeEnum.ALERT.equals(eventTypeEnum)) {
      return resources.getString(R.string.eventTypeAlert);
    }
    return resources.getString(R.string.profileAttributeUnknown);
  }

  @Override
  public CharSequence formatCode(int accountId) {
    // The first account whose key id equals the given id wins.
    for (AccountData account : accounts) {
      if (account.getKey().getId() == accountId) {
        return account.getAccountCurrency().getCurrencyCode();
      }
    }
    // An unknown id gives an empty string, not null.
    return "";
  }

  @Override
  public CharSequence formatOrder(OrderTO orderTO) {
    return OrderFormatter.format(resources, orderTO);
  }

  public void setAccounts(List<AccountData> accounts) {
    // Clearing before adding replaces the previous accounts. Because the elements are copied in,
    // later changes to the caller's list don't reach this one.
    this.accounts.clear();
    this.accounts.addAll(accounts);
  }
}
