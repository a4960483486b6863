/*
 * Carries the one parameter of an accounts request, the currency for metrics, and encodes it,
 * merges it and derives deltas from it. The field is on the wire only from protocol version 27;
 * below that neither side reads or writes it, so it stays the empty string.
 * setDisplayMetricsCurrency checks mutability before storing a value passed through requireValue.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class AccountsRequestTO extends BaseTransferObject {

  /**
   * Currency in which account metrics should be calculated.
   */
  public String displayMetricsCurrency = "";

  public static final AccountsRequestTO DEFAULT;

  static {
    DEFAULT = new AccountsRequestTO();
    DEFAULT.isLeaf();
  }

  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    // Older versions raise no exception here, unlike the statement report response; the request
    // just travels without the currency.
    if (reader.getProtocolVersion() >= 27) {
      this.displayMetricsCurrency = reader.readString();
    }

  }

  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    if (writer.getProtocolVersion() >= 27) {
      writer.writeString(this.displayMetricsCurrency);
    }

  }

  @Override
  public void diff(final BaseTransferObject sourceObj) {
    super.diff(sourceObj);
    final AccountsRequestTO other = (AccountsRequestTO)sourceObj;
    this.displayMetricsCurrency = FieldMerger.merge(other.displayMetricsCurrency, this.displayMetricsCurrency);
  }

  @Override
  public void markIncomplete(final NodeHandle sourceObj, final NodeHandle targetObj) {
    super.markIncomplete(sourceObj, targetObj);
    final NodeHandle target = targetObj;
    // A null source gives the target this object's currency; otherwise FieldMerger.delta of the
    // source value and this value.
    final NodeHandle source = sourceObj;
    ((AccountsRequestTO)target).displayMetricsCurrency = ((AccountsRequestTO)source != null ? FieldMerger.delta(((AccountsRequestTO)source).displayMetricsCurrency, this.displayMetricsCurrency) : this.displayMetricsCurrency);
  }

  public AccountsRequestTO merge(final NodeHandle sourceObj) {
    this.checkComplete();
    AccountsRequestTO result = new AccountsRequestTO();
    markIncomplete(sourceObj, result);
    return result;
  }

  /**
   * Sets the currency in which account metrics should be calculated.
   */
  public void setDisplayMetricsCurrency(String value) {
    // Checked first, so the field is assigned only after checkMutable returns.
    this.checkMutable();
    this.displayMetricsCurrency = BaseTransferObject.requireValue(value);
  }
}
