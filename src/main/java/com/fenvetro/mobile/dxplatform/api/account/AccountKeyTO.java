/*
 * Identifies an account by numeric id, string code and platform type, as a transfer object with
 * merge, diff, equality and stream support for all three fields. The full constructor passes code
 * and platform type through requireValue, and only id has a setter, guarded by checkMutable. On
 * the wire the order is code, id, platform type, which differs from the declaration order, and
 * reading mirrors it exactly.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AccountKeyTO extends BaseTransferObject {

  /**
   * Shared default, also used as the initial key of AccountChangeRequestTO; the static block calls
   * isLeaf on it at class load.
   */
  public static final AccountKeyTO DEFAULT4 = new AccountKeyTO();
  
  /**
   * @see #getId()
   * @see #setId(int)
   */
  public int id;

  /**
   * @see #getCode()
   */
  public String code = "";

  /**
   * @see #getPlatformType()
   */
  public PlatformTypeEnum platformType = PlatformTypeEnum.DEFAULT;

  static {
    DEFAULT4.isLeaf();
  }

  public AccountKeyTO() {
  }

  public AccountKeyTO(int id, String code) {
    // Fills the platform type with PlatformTypeEnum.DEFAULT, the same value a no-argument instance
    // starts with.
    this(id, code, PlatformTypeEnum.DEFAULT);
  }

  public AccountKeyTO(int id, String code, PlatformTypeEnum platformType) {
    this.id = id;
    this.code = BaseTransferObject.requireValue(code);
    this.platformType = BaseTransferObject.requireValue(platformType);
  }

  /* *******
   * Bean setters and getters
   * *******/

  public int getId() {
    return id;
  }

  public void setId(int id) {
    checkMutable();
    this.id = id;
  }

  public String getCode() {
    return code;
  }

  public PlatformTypeEnum getPlatformType() {
    return platformType;
  }

  /* *******
   * Bean clone, diff, merge, equals and hashCode support
   * *******/

  public boolean canEqual(Object other) {
    return other instanceof AccountKeyTO;
  }

  /**
   * Only the platform type is descended into; id and code are a primitive and a string and get no
   * isLeaf call.
   */
  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(platformType)) {
        platformType.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public AccountKeyTO merge(NodeHandle base) {
    checkComplete();
    AccountKeyTO res = new AccountKeyTO();
    markIncomplete(base, res);
    return res;
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle _res) {
    super.markIncomplete(base, _res);
    AccountKeyTO res = (AccountKeyTO) _res;
    AccountKeyTO baseCast = (AccountKeyTO) base;
    // Each field is handled separately: with a null base the raw value is copied, otherwise
    // FieldMerger.delta of the base value and the current value is stored.
    res.id = (baseCast != null) ? FieldMerger.delta(baseCast.id, id) : id;
    res.code = (baseCast != null) ? FieldMerger.delta(baseCast.code, code) : code;
    res.platformType = (baseCast != null) ? FieldMerger.delta(baseCast.platformType, platformType) : platformType;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    // The argument is cast without a null check, so it must be a non-null AccountKeyTO.
    AccountKeyTO base = (AccountKeyTO) _base;
    id = FieldMerger.merge(base.id, id);
    code = FieldMerger.merge(base.code, code);
    platformType = FieldMerger.merge(base.platformType, platformType);
  }

  @Override
  public String toString() {
    return "AccountKeyTO(super=" + super.toString() + ", id=" + id + ", code=" + code + ", platformType=" + platformType + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AccountKeyTO)) {
      return false;
    }
    AccountKeyTO other = (AccountKeyTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // The primitive id is compared first, before the string and enum fields.
    if (id != other.id) {
      return false;
    }
    Object this$code = this.code;
    Object other$code = other.code;
    if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
      return false;
    }
    Object this$platformType = this.platformType;
    Object other$platformType = other.platformType;
    if (this$platformType == null ? other$platformType != null : !this$platformType.equals(other$platformType)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = result * 59 + super.hashCode();
    // Worked example with a superclass hash of 0, id 5, an empty code (hash 0) and a platform-type
    // hash p: 1 -> 59 -> 3486 -> 205674 -> 12134766 + p.
    result = result * 59 + id;
    Object $code = this.code;
    result = result * 59 + ($code == null ? 0 : $code.hashCode());
    Object $platformType = this.platformType;
    result = result * 59 + ($platformType == null ? 0 : $platformType.hashCode());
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
    // The wire order is code, id, platformType, and onMessageReceived reads in that same order, so
    // changing one side alone misaligns every later field.
    super.onMessageSent(__stream);
    /* code */
    __stream.writeString(code);
    /* id */
    __stream.writeInt(id);
    /* platformType */
    __stream.writeObject(platformType);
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
    /* code */
    code = __stream.readString();
    /* id */
    id = __stream.readInt();
    /* platformType */
    platformType = (PlatformTypeEnum) __stream.readObject();
  }

}
