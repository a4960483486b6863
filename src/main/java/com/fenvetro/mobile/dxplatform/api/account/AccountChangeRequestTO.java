/*
 * A transfer object holding one account key, with the base class's merge, diff, equality and
 * stream hooks extended to cover that field. merge builds a fresh instance and fills it through
 * markIncomplete, and diff folds a base object's key into this one. onMessageSent and
 * onMessageReceived write and read the key after the superclass fields.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AccountChangeRequestTO extends BaseTransferObject {

  /**
   * Shared default instance; the static block below calls isLeaf on it when the class loads.
   */
  public static final AccountChangeRequestTO DEFAULT2 = new AccountChangeRequestTO();
  
  /**
   * @see #setAccountKey(AccountKeyTO)
   */
  public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;

  static {
    DEFAULT2.isLeaf();
  }

  public AccountChangeRequestTO() {
  }

  /* *******
   * Bean setters and getters
   * *******/

  public void setAccountKey(AccountKeyTO accountKey) {
    // The assignment comes after checkMutable, so if that check throws, the existing key is left
    // untouched.
    checkMutable();
    this.accountKey = BaseTransferObject.requireValue(accountKey);
  }

  /* *******
   * Bean clone, diff, merge, equals and hashCode support
   * *******/

  public boolean canEqual(Object other) {
    return other instanceof AccountChangeRequestTO;
  }

  /**
   * Returns true only when the superclass does. In that case it also calls isLeaf on the nested
   * key, whose result is not used.
   */
  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(accountKey)) {
        accountKey.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public AccountChangeRequestTO merge(NodeHandle base) {
    // Runs before any copying. The result starts as a new empty object, and markIncomplete then
    // fills in its key.
    checkComplete();
    AccountChangeRequestTO res = new AccountChangeRequestTO();
    markIncomplete(base, res);
    return res;
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle _res) {
    super.markIncomplete(base, _res);
    AccountChangeRequestTO res = (AccountChangeRequestTO) _res;
    AccountChangeRequestTO baseCast = (AccountChangeRequestTO) base;
    // With no base, the current key is copied as is; otherwise the stored key is FieldMerger.delta
    // of the base key and this key.
    res.accountKey = (baseCast != null) ? FieldMerger.delta(baseCast.accountKey, accountKey) : accountKey;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    // The argument is cast and dereferenced without a check, so it must be a non-null
    // AccountChangeRequestTO.
    AccountChangeRequestTO base = (AccountChangeRequestTO) _base;
    accountKey = FieldMerger.merge(base.accountKey, accountKey);
  }

  @Override
  public String toString() {
    return "AccountChangeRequestTO(super=" + super.toString() + ", accountKey=" + accountKey + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AccountChangeRequestTO)) {
      return false;
    }
    AccountChangeRequestTO other = (AccountChangeRequestTO) o;
    // Asking the other object's canEqual as well lets a subclass that narrows canEqual refuse
    // equality in both directions.
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    Object this$accountKey = this.accountKey;
    Object other$accountKey = other.accountKey;
    if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a superclass hash of 0 and a key hash of 0, the result is (1*59+0)*59+0 = 3481.
    result = result * 59 + super.hashCode();
    Object $accountKey = this.accountKey;
    result = result * 59 + ($accountKey == null ? 0 : $accountKey.hashCode());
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
    super.onMessageSent(__stream);
    /* accountKey */
    __stream.writeObject(accountKey);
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
    /* accountKey */
    accountKey = (AccountKeyTO) __stream.readObject();
  }

}
