package app.core;

import android.content.res.Resources;

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats event types, account codes and orders as display text.
 */
public class AccountLabels implements EventTextFormatter {

  public final Resources resources;
  /**
   * Lookup list for formatCode, replaced as a whole by setAccounts.
   */
  public final List<AccountData> accounts = new ArrayList<>();

  public AccountLabels(Resources resources) {
    this.resources = resources;
  }

  @Override
  public CharSequence formatEventType(EventTypeEnum eventTypeEnum) {
    // Each listed type has its own string; any other type, including null, falls through to the
    // unknown label.
    if (EventTypeEnum.EXPIRED.equals(eventTypeEnum)) {
      return resources.getString(R.string.commonAttributeExpired);
    } else if (EventTypeEnum.MESSAGE.equals(eventTypeEnum)) {
      return resources.getString(R.string.profileAttributeMessage);
    } else if (EventTypeEnum.EXPIRED_PENDING_OUT.equals(eventTypeEnum)) {
      return resources.getString(R.string.commonAttributeExpiredPendingOut);
    } else if (EventTypeEnum.MESSAGE_AMEND.equals(eventTypeEnum)) {
      return resources.getString(R.string.commonAttributeMessageAmend);
    } else if (EventTypeEnum.ACCEPT.equals(eventTypeEnum)) {
      return resources.getString(R.string.commonAttributeAccept);
    } else if (EventTypeEnum.ATTEMPT.equals(eventTypeEnum)) {
      return resources.getString(R.string.profileAttributeAttempt);
    } else if (EventTypeEnum.REJECT.equals(eventTypeEnum)) {
      return resources.getString(R.string.commonAttributeReject);
    } else if (EventTypeEnum.REJECT_AMEND.equals(eventTypeEnum)) {
      return resources.getString(R.string.commonAttributeRejectAmend);
    }
    return resources.getString(R.string.profileAttributeUnknown);
  }

  @Override
  public CharSequence formatCode(int code) {
    // The first account whose key id equals the code wins.
    for (AccountData account : accounts) {
      if (account.getKeyId() == code) {
        return account.getAccountCurrency().getDisplayName();
      }
    }
    // An unknown code gives an empty string, not null.
    return "";
  }

  @Override
  public CharSequence formatOrder(OrderTO orderTO) {
    return OrderFormatter.format(resources, orderTO);
  }

  /**
   * Copies the given list, so later changes to the caller's list are not seen here.
   */
  public void setAccounts(List<AccountData> accounts) {
    this.accounts.clear();
    this.accounts.addAll(accounts);
  }
}
