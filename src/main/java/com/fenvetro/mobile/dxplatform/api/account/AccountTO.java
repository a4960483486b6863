/*
 * Holds one trading account's key, currencies, monetary amounts and metric lists, and handles its
 * wire encoding, merging and deltas. Amounts are kept as raw longs: the cash, equity, fpl, margin
 * and buying power getters format them through Decimal, and reverseRiskLevel holds the bits of a
 * double. onMessageReceived and onMessageSent walk the fields in the same alphabetical order and
 * skip the same fields below the same protocol versions, so a new field must go into both at the
 * same position with the same gate. diff, markIncomplete and merge apply FieldMerger to every
 * field.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hashing read the fields directly, so they compare the raw long amounts and not the
 * formatted strings the getters return.
 */
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true, doNotUseGetters = true)
public class AccountTO extends BaseTransferObject {

  /** Key of account. */
  public AccountKeyTO key = AccountKeyTO.DEFAULT4;
  /** Clearing code of account. */
  public String clearingCode = "";
  /** Currency of account. */
  public CurrencyTO currency;
  /** Currency for main financial metrics of account. */
  public CurrencyTO metricsCurrency = this.currency = CurrencyTO.defaultInstance;
  /**
   * Exchanged only from protocol version 55; with older peers it stays at 0.
   */
  public long accountCreationTime;
  /**
   * fpl, margin, cash, equity and buying power are Decimal-encoded longs that are turned into text
   * only by their getters.
   */
  public long fpl;
  public long margin;
  public long cash;
  public long equity;
  /**
   * Stores the raw bits of a double, not a Decimal value; see getReverseRiskLevel.
   */
  public long reverseRiskLevel;
  public long buyingPower;
  public StakeTypeEnum stakeType = StakeTypeEnum.DEFAULT;
  public AccountCashTypeEnum cashType = AccountCashTypeEnum.UNKNOWN;
  /**
   * Sent only from version 67, and cashType only from 30, so with older peers these stay UNKNOWN.
   */
  public AccountPositionTypeEnum accountPositionType = AccountPositionTypeEnum.UNKNOWN;
  /** Flexible list of additional account metrics. */
  public ListTO accMetrics = ListTO.getEmpty();
  /** Multi-currency account metrics. */
  public ListTO multiCurrencyAccountMetrics = ListTO.getEmpty();

  /**
   * Shared default built once when the class loads, with isLeaf run on it right away.
   */
  public static final AccountTO DEFAULT;

  static {
    DEFAULT = new AccountTO();
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageReceived(final DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    final int version = dataReader.getProtocolVersion();
    // Read order is fixed and must mirror onMessageSent field for field; one mismatch shifts every
    // later value. Example at version 30: accMetrics, then buyingPower and cash (the 55 and 67
    // fields are skipped), cashType, clearingCode, currency, equity, fpl, key, margin,
    // metricsCurrency (27), no multiCurrencyAccountMetrics (31), then reverseRiskLevel and
    // stakeType.
    this.accMetrics = (ListTO) dataReader.readObject();
    if (version >= 55) {
      this.accountCreationTime = dataReader.readLong();
    }

    if (version >= 67) {
      this.accountPositionType = (AccountPositionTypeEnum) dataReader.readObject();
    }

    this.buyingPower = dataReader.readLong();
    this.cash = dataReader.readLong();
    if (version >= 30) {
      this.cashType = (AccountCashTypeEnum) dataReader.readObject();
    }

    this.clearingCode = dataReader.readString();
    // Overwrites currency only; metricsCurrency keeps its initial default unless version 27 or
    // later supplies it.
    this.currency = (CurrencyTO) dataReader.readObject();
    this.equity = dataReader.readLong();
    this.fpl = dataReader.readLong();
    this.key = (AccountKeyTO) dataReader.readObject();
    this.margin = dataReader.readLong();
    if (version >= 27) {
      this.metricsCurrency = (CurrencyTO) dataReader.readObject();
    }

    if (version >= 31) {
      this.multiCurrencyAccountMetrics = (ListTO) dataReader.readObject();
    }

    this.reverseRiskLevel = dataReader.readLong();
    // stakeType is the last value on the wire at every version.
    this.stakeType = (StakeTypeEnum) dataReader.readObject();
  }

  @Override
  public void onMessageSent(final DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    final int version = dataWriter.getProtocolVersion();
    // Each version gate here must match the one in onMessageReceived, since the peer decodes by
    // position, not by name.
    dataWriter.writeObject(this.accMetrics);
    if (version >= 55) {
      dataWriter.writeLong(this.accountCreationTime);
    }

    if (version >= 67) {
      dataWriter.writeObject(this.accountPositionType);
    }

    dataWriter.writeLong(this.buyingPower);
    dataWriter.writeLong(this.cash);
    if (version >= 30) {
      dataWriter.writeObject(this.cashType);
    }

    dataWriter.writeString(this.clearingCode);
    dataWriter.writeObject(this.currency);
    dataWriter.writeLong(this.equity);
    dataWriter.writeLong(this.fpl);
    dataWriter.writeObject(this.key);
    dataWriter.writeLong(this.margin);
    if (version >= 27) {
      dataWriter.writeObject(this.metricsCurrency);
    }

    if (version >= 31) {
      dataWriter.writeObject(this.multiCurrencyAccountMetrics);
    }

    dataWriter.writeLong(this.reverseRiskLevel);
    dataWriter.writeObject(this.stakeType);
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    } else {
      // Only super.isLeaf() decides the result; the child isLeaf calls run on each non-null field
      // and their return values are ignored.
      if (Objects.nonNull(this.accMetrics)) {
        this.accMetrics.isLeaf();
      }

      if (Objects.nonNull(this.accountPositionType)) {
        this.accountPositionType.isLeaf();
      }

      if (Objects.nonNull(this.cashType)) {
        this.cashType.isLeaf();
      }

      if (Objects.nonNull(this.currency)) {
        this.currency.isLeaf();
      }

      if (Objects.nonNull(this.key)) {
        this.key.isLeaf();
      }

      if (Objects.nonNull(this.metricsCurrency)) {
        this.metricsCurrency.isLeaf();
      }

      if (Objects.nonNull(this.multiCurrencyAccountMetrics)) {
        this.multiCurrencyAccountMetrics.isLeaf();
      }

      if (Objects.nonNull(this.stakeType)) {
        this.stakeType.isLeaf();
      }

      return true;
    }
  }

  @Override
  public void diff(final BaseTransferObject sourceObj) {
    super.diff(sourceObj);
    final AccountTO other = (AccountTO)sourceObj;
    // Each field is replaced by FieldMerger.merge with the other object's value first and this
    // object's value second; the cast above throws ClassCastException if sourceObj is another
    // transfer type.
    this.accMetrics = FieldMerger.merge(other.accMetrics, this.accMetrics);
    this.accountCreationTime = FieldMerger.merge(other.accountCreationTime, this.accountCreationTime);
    this.accountPositionType = FieldMerger.merge(other.accountPositionType, this.accountPositionType);
    this.buyingPower = FieldMerger.merge(other.buyingPower, this.buyingPower);
    this.cash = FieldMerger.merge(other.cash, this.cash);
    this.cashType = FieldMerger.merge(other.cashType, this.cashType);
    this.clearingCode = FieldMerger.merge(other.clearingCode, this.clearingCode);
    this.currency = FieldMerger.merge(other.currency, this.currency);
    this.equity = FieldMerger.merge(other.equity, this.equity);
    this.fpl = FieldMerger.merge(other.fpl, this.fpl);
    this.key = FieldMerger.merge(other.key, this.key);
    this.margin = FieldMerger.merge(other.margin, this.margin);
    this.metricsCurrency = FieldMerger.merge(other.metricsCurrency, this.metricsCurrency);
    this.multiCurrencyAccountMetrics = FieldMerger.merge(other.multiCurrencyAccountMetrics, this.multiCurrencyAccountMetrics);
    this.reverseRiskLevel = FieldMerger.merge(other.reverseRiskLevel, this.reverseRiskLevel);
    this.stakeType = FieldMerger.merge(other.stakeType, this.stakeType);
  }

  @Override
  public void markIncomplete(final NodeHandle sourceObj, final NodeHandle targetObj) {
    super.markIncomplete(sourceObj, targetObj);
    final NodeHandle target = targetObj;
    // For every field, a null source leaves the target with this object's value; otherwise the
    // target gets FieldMerger.delta of the source value and this value. The target must be an
    // AccountTO or the cast fails.
    final NodeHandle source = sourceObj;
    ((AccountTO)target).accMetrics = ((AccountTO)source != null ? FieldMerger.delta(((AccountTO)source).accMetrics, this.accMetrics) : this.accMetrics);
    ((AccountTO)targetObj).accountCreationTime = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).accountCreationTime, this.accountCreationTime) : this.accountCreationTime);
    ((AccountTO)targetObj).accountPositionType = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).accountPositionType, this.accountPositionType) : this.accountPositionType);
    ((AccountTO)targetObj).buyingPower = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).buyingPower, this.buyingPower) : this.buyingPower);
    ((AccountTO)targetObj).cash = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).cash, this.cash) : this.cash);
    ((AccountTO)targetObj).cashType = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).cashType, this.cashType) : this.cashType);
    ((AccountTO)targetObj).clearingCode = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).clearingCode, this.clearingCode) : this.clearingCode);
    ((AccountTO)targetObj).currency = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).currency, this.currency) : this.currency);
    ((AccountTO)targetObj).equity = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).equity, this.equity) : this.equity);
    ((AccountTO)targetObj).fpl = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).fpl, this.fpl) : this.fpl);
    ((AccountTO)targetObj).key = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).key, this.key) : this.key);
    ((AccountTO)targetObj).margin = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).margin, this.margin) : this.margin);
    ((AccountTO)targetObj).metricsCurrency = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).metricsCurrency, this.metricsCurrency) : this.metricsCurrency);
    ((AccountTO)targetObj).multiCurrencyAccountMetrics = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).multiCurrencyAccountMetrics, this.multiCurrencyAccountMetrics) : this.multiCurrencyAccountMetrics);
    ((AccountTO)targetObj).reverseRiskLevel = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).reverseRiskLevel, this.reverseRiskLevel) : this.reverseRiskLevel);
    ((AccountTO)targetObj).stakeType = ((AccountTO)sourceObj != null ? FieldMerger.delta(((AccountTO)sourceObj).stakeType, this.stakeType) : this.stakeType);
  }

  @Override
  public AccountTO merge(final NodeHandle sourceObj) {
    // checkComplete is called on this object before any result exists; the result is a fresh
    // AccountTO filled only by markIncomplete.
    this.checkComplete();
    AccountTO result = new AccountTO();
    markIncomplete(sourceObj, result);
    return result;
  }

  /**
   * Flexible list of additional account metrics.
   */
  public ListTO getAccMetrics() {
    return this.accMetrics;
  }

  /**
   * @return account creation time
   */
  public long getAccountCreationTime() {
    // Returns 0 for messages read at protocol versions below 55, since the field is not on the
    // wire then.
    return this.accountCreationTime;
  }

  /**
   * @return position type of the account
   */
  public AccountPositionTypeEnum getAccountPositionType() {
    return this.accountPositionType;
  }

  /**
   * @return buying power, formatted from its Decimal encoding
   */
  public final String getBuyingPower() {
    // Decimal.format turns the encoded long into text; the same applies to cash, equity, fpl and
    // margin.
    return Decimal.format(this.buyingPower);
  }

  /**
   * @return cash, formatted from its Decimal encoding
   */
  public final String getCash() {
    return Decimal.format(this.cash);
  }

  /**
   * @return cash type of the account
   */
  public AccountCashTypeEnum getCashType() {
    // UNKNOWN when the message came from a version below 30.
    return this.cashType;
  }

  /**
   * Currency of account.
   *
   * @return currency
   */
  public CurrencyTO getCurrency() {
    return this.currency;
  }

  /**
   * @return equity, formatted from its Decimal encoding
   */
  public final String getEquity() {
    return Decimal.format(this.equity);
  }

  /**
   * @return fpl, formatted from its Decimal encoding
   */
  public final String getFpl() {
    return Decimal.format(this.fpl);
  }

  /**
   * Gets the key of account.
   *
   * @return value of type {@link AccountKeyTO}
   */
  public AccountKeyTO getKey() {
    return this.key;
  }

  /**
   * @return margin, formatted from its Decimal encoding
   */
  public final String getMargin() {
    return Decimal.format(this.margin);
  }

  /**
   * Currency for main financial metrics of account.
   *
   * @return currency
   */
  public CurrencyTO getMetricsCurrency() {
    // Below version 27 this stays the default instance that currency also started with.
    return this.metricsCurrency;
  }

  /**
   * Gets multi-currency account metrics.
   */
  public ListTO getMultiCurrencyAccountMetrics() {
    return this.multiCurrencyAccountMetrics;
  }

  /**
   * Gets the reverse risk level; the stored value holds the bits of a double.
   *
   * @return value
   */
  public final String getReverseRiskLevel() {
    // Decodes the stored bits as IEEE 754: 0x3FF8000000000000 gives 1.5 and the string "1.5"; the
    // default 0 gives "0.0".
    return Double.toString(Double.longBitsToDouble(this.reverseRiskLevel));
  }

  /**
   * Gets the stake type of account.
   *
   * @return one of {@link com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum} constant
   */
  public StakeTypeEnum getStakeType() {
    return this.stakeType;
  }
}
