/*
 * Carries the answer to an accounts request: a list of accounts, the currencies offered for
 * metrics and the one in use, with wire encoding, merging and deltas. Below protocol version 27
 * only accounts travels, and the two currency fields keep their empty-list and default-currency
 * initial values. isLeaf, diff and markIncomplete treat all three fields alike, and merge builds a
 * new instance through markIncomplete after checkComplete.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class AccountsResponseTO extends BaseTransferObject {

  /**
   * Starts as the empty ListTO, so a fresh or default response has a list, not null.
   */
  public ListTO accounts = ListTO.getEmpty();
  /** Currencies that may be chosen for calculating financial metrics. */
  public ListTO availableMetricsDisplayCurrencies = ListTO.getEmpty();
  /** Currency used for calculating account metrics. */
  public CurrencyTO displayMetricsCurrency = CurrencyTO.defaultInstance;

  public static final AccountsResponseTO DEFAULT;

  static {
    DEFAULT = new AccountsResponseTO();
    DEFAULT.isLeaf();
  }

  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    int version = reader.getProtocolVersion();
    this.accounts = (ListTO) reader.readObject();
    // The two version 27 checks sit back to back and must keep the same order as in onMessageSent:
    // accounts, available currencies, display currency.
    if (version >= 27) {
      this.availableMetricsDisplayCurrencies = (ListTO) reader.readObject();
    }

    if (version >= 27) {
      this.displayMetricsCurrency = (CurrencyTO) reader.readObject();
    }

  }

  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    int version = writer.getProtocolVersion();
    writer.writeObject(this.accounts);
    if (version >= 27) {
      writer.writeObject(this.availableMetricsDisplayCurrencies);
    }

    if (version >= 27) {
      writer.writeObject(this.displayMetricsCurrency);
    }

  }

  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    } else {
      // Returns whatever super.isLeaf() returns; the calls on the non-null children only run, and
      // their results are dropped.
      if (Objects.nonNull(this.accounts)) {
        this.accounts.isLeaf();
      }

      if (Objects.nonNull(this.availableMetricsDisplayCurrencies)) {
        this.availableMetricsDisplayCurrencies.isLeaf();
      }

      if (Objects.nonNull(this.displayMetricsCurrency)) {
        this.displayMetricsCurrency.isLeaf();
      }

      return true;
    }
  }

  @Override
  public void diff(final BaseTransferObject sourceObj) {
    super.diff(sourceObj);
    final AccountsResponseTO other = (AccountsResponseTO)sourceObj;
    // Each field takes FieldMerger.merge of the other's value and this value; a sourceObj of
    // another type fails on the cast above.
    this.accounts = FieldMerger.merge(other.accounts, this.accounts);
    this.availableMetricsDisplayCurrencies = FieldMerger.merge(other.availableMetricsDisplayCurrencies, this.availableMetricsDisplayCurrencies);
    this.displayMetricsCurrency = FieldMerger.merge(other.displayMetricsCurrency, this.displayMetricsCurrency);
  }

  @Override
  public void markIncomplete(final NodeHandle sourceObj, final NodeHandle targetObj) {
    super.markIncomplete(sourceObj, targetObj);
    final NodeHandle target = targetObj;
    // With a null source the target gets this object's three values; otherwise each gets
    // FieldMerger.delta of the source value and this value.
    final NodeHandle source = sourceObj;
    ((AccountsResponseTO)target).accounts = ((AccountsResponseTO)source != null ? FieldMerger.delta(((AccountsResponseTO)source).accounts, this.accounts) : this.accounts);
    ((AccountsResponseTO)targetObj).availableMetricsDisplayCurrencies = ((AccountsResponseTO)sourceObj != null ? FieldMerger.delta(((AccountsResponseTO)sourceObj).availableMetricsDisplayCurrencies, this.availableMetricsDisplayCurrencies) : this.availableMetricsDisplayCurrencies);
    ((AccountsResponseTO)targetObj).displayMetricsCurrency = ((AccountsResponseTO)sourceObj != null ? FieldMerger.delta(((AccountsResponseTO)sourceObj).displayMetricsCurrency, this.displayMetricsCurrency) : this.displayMetricsCurrency);
  }

  public AccountsResponseTO merge(final NodeHandle sourceObj) {
    this.checkComplete();
    AccountsResponseTO result = new AccountsResponseTO();
    // The target is a new default instance, so any field markIncomplete did not set would keep its
    // initial value; here all three are set.
    markIncomplete(sourceObj, result);
    return result;
  }

  /**
   * Gets the list of accounts.
   */
  public ListTO getAccounts() {
    return this.accounts;
  }

  /**
   * Gets the currencies that may be chosen for calculating financial metrics.
   */
  public ListTO getAvailableMetricsDisplayCurrencies() {
    return this.availableMetricsDisplayCurrencies;
  }

  /**
   * Gets the currency used for calculating account metrics.
   *
   * @return value of type {@link CurrencyTO}
   */
  public CurrencyTO getDisplayMetricsCurrency() {
    return this.displayMetricsCurrency;
  }
}
