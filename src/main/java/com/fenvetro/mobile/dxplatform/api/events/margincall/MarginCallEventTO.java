/*
 * Carries a margin-call event on top of the base event fields: an account, a sub-type and two
 * risk-level longs. onMessageSent and onMessageReceived handle the superclass part first and then
 * these four fields in one fixed order: account, actualRiskLevel, eventSubType,
 * riskLevelThreshold. The two methods must therefore change together. diff folds another
 * instance's fields into this one through FieldMerger.merge. merge builds a fresh copy through
 * markIncomplete, which stores FieldMerger.delta results against a cached instance, or plain
 * copies when there is none. equals, hashCode and toString cover the same four fields after the
 * superclass.
 */
package com.fenvetro.mobile.dxplatform.api.events.margincall;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MarginCallEventTO extends EventTO {
  /**
   * Shared instance built at class load; the static block below runs isLeaf on it once, which
   * reaches into its account and sub-type.
   */
  public static final MarginCallEventTO DEFAULT = new MarginCallEventTO();

  static {
    DEFAULT.isLeaf();
  }

  /**
   * Plain longs that start at zero and go on the wire as raw longs.
   */
  public long riskLevelThreshold;
  public long actualRiskLevel;
  public MarginCallEventTypeEnum eventSubType = MarginCallEventTypeEnum.DEFAULT;
  public AccountTO account = AccountTO.DEFAULT;

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    // onMessageReceived reads in this same sequence, so reordering or adding a field here needs
    // the same change there.
    dataWriter.writeObject(this.account);
    dataWriter.writeLong(this.actualRiskLevel);
    dataWriter.writeObject(this.eventSubType);
    dataWriter.writeLong(this.riskLevelThreshold);
  }

  @Override
  public void diff(BaseTransferObject anotherInstance) {
    super.diff(anotherInstance);
    // The cast throws ClassCastException if anotherInstance is a different event type; each call
    // passes the other instance's value first and this one's second, and the result replaces this
    // field.
    MarginCallEventTO instance = (MarginCallEventTO) anotherInstance;
    account = FieldMerger.merge(instance.account,
        account);
    actualRiskLevel = FieldMerger.merge(instance.actualRiskLevel,
        actualRiskLevel);
    eventSubType = FieldMerger.merge(instance.eventSubType,
        eventSubType);
    riskLevelThreshold = FieldMerger.merge(instance.riskLevelThreshold,
        riskLevelThreshold);
  }

  @Override
  public void markIncomplete(NodeHandle anotherInstance, NodeHandle sameInstance) {
    super.markIncomplete(anotherInstance, sameInstance);
    MarginCallEventTO to = (MarginCallEventTO) sameInstance;
    MarginCallEventTO cachedInstance = (MarginCallEventTO) anotherInstance;
    // When no cached instance is given, every field is copied unchanged; otherwise each field
    // becomes the FieldMerger.delta of the cached value and this instance's value.
    to.account = cachedInstance != null
        ? FieldMerger.delta(cachedInstance.account, account)
        : account;
    to.actualRiskLevel =
        cachedInstance != null
            ? FieldMerger.delta(cachedInstance.actualRiskLevel,
                actualRiskLevel)
            : actualRiskLevel;
    to.eventSubType = cachedInstance != null
        ? FieldMerger.delta(cachedInstance.eventSubType, eventSubType)
        : eventSubType;
    to.riskLevelThreshold =
        cachedInstance != null
            ? FieldMerger.delta(
                cachedInstance.riskLevelThreshold, riskLevelThreshold)
            : riskLevelThreshold;
  }

  @Override
  public boolean canEqual(Object o) {
    return o instanceof MarginCallEventTO;
  }

  @Override
  public MarginCallEventTO merge(NodeHandle anotherInstance) {
    // checkComplete runs before anything is copied; this instance is only read, and all results
    // land in the new object passed as the target of markIncomplete.
    checkComplete();
    MarginCallEventTO toClone = new MarginCallEventTO();
    markIncomplete(anotherInstance, toClone);
    return toClone;
  }

  public long getActualRiskLevel() {
    return this.actualRiskLevel;
  }

  public MarginCallEventTypeEnum getEventSubType() {
    return this.eventSubType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MarginCallEventTO)) {
      return false;
    } else {
      MarginCallEventTO other = (MarginCallEventTO) o;
      // Asking the other side's canEqual keeps equality symmetric when a subclass narrows
      // canEqual.
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(o)) {
        return false;
      } else {
        Object this$eventSubType = this.eventSubType;
        Object other$eventSubType = other.eventSubType;
        if (this$eventSubType == null ? other$eventSubType != null :
            !this$eventSubType.equals(other$eventSubType)) {
          return false;
        } else {
          Object this$account = this.account;
          Object other$account = other.account;
          if (this$account == null ? other$account != null :
              !this$account.equals(other$account)) {
            return false;
          } else if (this.riskLevelThreshold != other.riskLevelThreshold) {
            return false;
          } else {
            return this.actualRiskLevel == other.actualRiskLevel;
          }
        }
      }
    }
  }

  @Override
  public int hashCode() {
    // Each long is folded into an int by XOR of its upper and lower halves: for 0x1_0000_0002 that
    // is 0x1 ^ 0x1_0000_0002, whose low 32 bits give 3.
    int result = super.hashCode() + 59;
    Object $eventSubType = this.eventSubType;
    result = result * 59 + ($eventSubType == null ? 0 : $eventSubType.hashCode());
    Object $account = this.account;
    result = result * 59 + ($account == null ? 0 : $account.hashCode());
    long $riskLevelThreshold = this.riskLevelThreshold;
    result = result * 59 + (int) ($riskLevelThreshold >>> 32 ^ $riskLevelThreshold);
    long $actualRiskLevel = this.actualRiskLevel;
    return result * 59 + (int) ($actualRiskLevel >>> 32 ^ $actualRiskLevel);
  }

  @Override
  public boolean isLeaf() {
    // Nested isLeaf calls run only when the superclass reports true; their results are discarded
    // and the method then returns true.
    boolean isLeaf = super.isLeaf();
    if (isLeaf) {
      if (Objects.nonNull(account)) {
        account.isLeaf();
      }
      if (Objects.nonNull(eventSubType)) {
        eventSubType.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    // The casts throw ClassCastException if the stream holds another type at these positions.
    this.account = (AccountTO) dataReader.readObject();
    this.actualRiskLevel = dataReader.readLong();
    this.eventSubType = (MarginCallEventTypeEnum) dataReader.readObject();
    this.riskLevelThreshold = dataReader.readLong();
  }

  @Override
  public String toString() {
    return "MarginCallEventTO(super=" + super.toString() + ", eventSubType=" + this.eventSubType
        + ", account=" + this.account + ", riskLevelThreshold=" + this.riskLevelThreshold
        + ", actualRiskLevel=" + this.actualRiskLevel + ")";
  }
}
