/*
 * Carries one keyed account metric (a string key, a type enum and a long value) as a transfer
 * object with merge, diff, equality and stream support. The value is kept as a raw long and
 * becomes text only through Decimal.format, which getFormattedValue and toString use. Fields go on
 * the wire as key, type, value, and reading follows that same order after the superclass fields.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AccountMetricTO extends BaseTransferObject {

  /**
   * Shared default; the static block calls isLeaf on it during class loading.
   */
  public static final AccountMetricTO DEFAULT5 = new AccountMetricTO();
  
  /**
   * @see #getValue()
   */
  public long value;

  /**
   * @see #getKey()
   */
  public String key = "";

  /**
   * @see #getType()
   */
  public AccountMetricTypeEnum type = AccountMetricTypeEnum.DEFAULT;

  static {
    DEFAULT5.isLeaf();
  }

  public AccountMetricTO() {
  }

  /* *******
   * Bean setters and getters
   * *******/

  public String getKey() {
    return key;
  }

  public AccountMetricTypeEnum getType() {
    return type;
  }

  public long getValue() {
    return value;
  }

  /**
   * Value formatted as a decimal string.
   */
  public final String getFormattedValue() {
    return Decimal.format(value);
  }

  /* *******
   * Bean clone, diff, merge, equals and hashCode support
   * *******/

  public boolean canEqual(Object other) {
    return other instanceof AccountMetricTO;
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      // Only the type enum is descended into. Its isLeaf result is discarded, and the method
      // returns true whenever the superclass does.
      if (Objects.nonNull(type)) {
        type.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public AccountMetricTO merge(NodeHandle base) {
    checkComplete();
    AccountMetricTO res = new AccountMetricTO();
    markIncomplete(base, res);
    return res;
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle _res) {
    super.markIncomplete(base, _res);
    AccountMetricTO res = (AccountMetricTO) _res;
    AccountMetricTO baseCast = (AccountMetricTO) base;
    // Fields are resolved independently: a null base copies key, type and value unchanged,
    // otherwise each becomes FieldMerger.delta of the base field and this one.
    res.key = (baseCast != null) ? FieldMerger.delta(baseCast.key, key) : key;
    res.type = (baseCast != null) ? FieldMerger.delta(baseCast.type, type) : type;
    res.value = (baseCast != null) ? FieldMerger.delta(baseCast.value, value) : value;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    // Must receive a non-null AccountMetricTO, since the argument is cast and dereferenced
    // directly.
    AccountMetricTO base = (AccountMetricTO) _base;
    key = FieldMerger.merge(base.key, key);
    type = FieldMerger.merge(base.type, type);
    value = FieldMerger.merge(base.value, value);
  }

  @Override
  public String toString() {
    return "AccountMetricTO(super=" + super.toString() + ", key=" + key + ", value=" + getFormattedValue() + ", type=" + type + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AccountMetricTO)) {
      return false;
    }
    AccountMetricTO other = (AccountMetricTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    Object this$key = this.key;
    Object other$key = other.key;
    if (this$key == null ? other$key != null : !this$key.equals(other$key)) {
      return false;
    }
    // The long value is compared with ==. The key is checked first, then the value, then the type.
    if (value != other.value) {
      return false;
    }
    Object this$type = this.type;
    Object other$type = other.type;
    if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The long value is folded into 32 bits by XORing its halves, e.g. value 4294967296 gives
    // 4294967296 ^ 1 = 4294967297, which casts to int 1.
    int result = 1;
    result = result * 59 + super.hashCode();
    Object $key = this.key;
    result = result * 59 + ($key == null ? 0 : $key.hashCode());
    // value
    result = result * 59 + (int) (value ^ (value >>> 32));
    Object $type = this.type;
    result = result * 59 + ($type == null ? 0 : $type.hashCode());
    return result;
  }

  /* *******
   * Marshaling support
   * *******/

  /**
   * Writes the fields to the stream.
   * 
   * @param __stream the stream
   * 
   * @throws IOException I/O error
   */
  @Override
  public void onMessageSent(DataWriter __stream) throws IOException {
    // The write order key, type, value must match onMessageReceived. The value goes out as a raw
    // long, not as its formatted string.
    super.onMessageSent(__stream);
    /* key */
    __stream.writeString(key);
    /* type */
    __stream.writeObject(type);
    /* value */
    __stream.writeLong(value);
  }

  /**
   * Reads the fields from the stream.
   * 
   * @param __stream the stream
   * 
   * @throws IOException I/O error
   */
  @Override
  public void onMessageReceived(DataReader __stream) throws IOException {
    super.onMessageReceived(__stream);
    /* key */
    key = __stream.readString();
    /* type */
    type = (AccountMetricTypeEnum) __stream.readObject();
    /* value */
    value = __stream.readLong();
  }

}
