/*
 * Builds a request to close a position, naming the account, symbol, position code and a target
 * position code. The constructors and setters validate values through requireValue, and the
 * no-argument constructor starts from sentinel defaults. The wire order is alphabetical and shared
 * by onMessageSent and onMessageReceived. diff, markIncomplete and merge follow the same
 * FieldMerger pattern over all four fields. equals and hashCode use declaration order instead.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ClosePositionRequestTO extends BaseTransferObject {

    /**
     * Shared prototype instance; the static block calls isLeaf on it at class load, which reaches
     * its default account key.
     */
    public static final ClosePositionRequestTO INSTANCE = new ClosePositionRequestTO();

    public AccountKeyTO accountKey;
    public String symbol;
    public String positionCode;
    /**
     * Set to an empty string by the three-argument constructor and by the no-argument constructor.
     */
    public String targetPositionCode;

    static {
        INSTANCE.isLeaf();
    }

    /**
     * Delegates to the four-argument constructor with "" as targetPositionCode, so that value
     * passes the same requireValue check.
     */
    public ClosePositionRequestTO(AccountKeyTO accountKey,
                                  String symbol,
                                  String positionCode) {
        this(accountKey, symbol, positionCode, "");
    }

    public ClosePositionRequestTO(AccountKeyTO accountKey,
                                  String symbol,
                                  String positionCode,
                                  String targetPositionCode) {
        // Each argument passes through requireValue before being stored; setters apply the same
        // check.
        this.accountKey = BaseTransferObject.requireValue(accountKey);
        this.symbol = BaseTransferObject.requireValue(symbol);
        this.positionCode = BaseTransferObject.requireValue(positionCode);
        this.targetPositionCode = BaseTransferObject.requireValue(targetPositionCode);
    }

    /**
     * Sentinel defaults used when no values are given, and by merge for its fresh instance;
     * requireValue is not applied to them here.
     */
    public ClosePositionRequestTO() {
        accountKey = AccountKeyTO.DEFAULT4;
        symbol = "";
        positionCode = "";
        targetPositionCode = "";
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(accountKey);
        // Wire order is alphabetical by field name, not declaration order. It must match onMessageReceived
        // exactly.
        writer.writeString(positionCode);
        writer.writeString(symbol);
        writer.writeString(targetPositionCode);
    }

    @Override
    public void diff(BaseTransferObject object) {
        super.diff(object);
        ClosePositionRequestTO patch = (ClosePositionRequestTO) object;
        // Each field takes FieldMerger.merge of the patch's value and its current value, in wire
        // order; a patch of another type throws ClassCastException at the cast.
        accountKey = FieldMerger.merge(patch.accountKey, accountKey);
        positionCode = FieldMerger.merge(patch.positionCode, positionCode);
        symbol = FieldMerger.merge(patch.symbol, symbol);
        targetPositionCode = FieldMerger.merge(patch.targetPositionCode, targetPositionCode);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle target) {
        // Writes into target. When base is null, all four fields are copied from this object
        // unchanged; otherwise each becomes FieldMerger.delta of the base value and this value.
        super.markIncomplete(base, target);
        ClosePositionRequestTO result = (ClosePositionRequestTO) target;
        ClosePositionRequestTO baseTO = (ClosePositionRequestTO) base;
        result.accountKey = baseTO != null
                ? FieldMerger.delta(baseTO.accountKey, accountKey) : accountKey;
        result.positionCode = baseTO != null
                ? FieldMerger.delta(baseTO.positionCode, positionCode) : positionCode;
        result.symbol = baseTO != null ? FieldMerger.delta(baseTO.symbol, symbol) : symbol;
        result.targetPositionCode = baseTO != null
                ? FieldMerger.delta(baseTO.targetPositionCode, targetPositionCode) : targetPositionCode;
    }

    /**
     * Asked of the other object by equals, so a subclass can decline equality and keep the check
     * symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof ClosePositionRequestTO;
    }

    @Override
    public ClosePositionRequestTO merge(NodeHandle base) {
        // Runs checkComplete first, then returns a new request filled by markIncomplete with this
        // object as the source.
        checkComplete();
        ClosePositionRequestTO patch = new ClosePositionRequestTO();
        markIncomplete(base, patch);
        return patch;
    }

    /**
     * Each setter fails through checkMutable on a read-only object before changing anything.
     */
    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = BaseTransferObject.requireValue(accountKey);
    }

    /**
     * Same pattern as setAccountKey: the mutability check comes before validation, so a read-only
     * object fails even when given a valid value.
     */
    public void setPositionCode(String positionCode) {
        checkMutable();
        this.positionCode = BaseTransferObject.requireValue(positionCode);
    }

    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = BaseTransferObject.requireValue(symbol);
    }

    @Override
    public boolean equals(Object o) {
        // After the type, canEqual and super.equals checks, the four fields are compared
        // null-safely in declaration order; any one difference returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClosePositionRequestTO)) {
            return false;
        }
        ClosePositionRequestTO other = (ClosePositionRequestTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (accountKey == null ? other.accountKey != null : !accountKey.equals(other.accountKey)) {
            return false;
        }
        if (symbol == null ? other.symbol != null : !symbol.equals(other.symbol)) {
            return false;
        }
        if (positionCode == null ? other.positionCode != null : !positionCode.equals(other.positionCode)) {
            return false;
        }
        if (targetPositionCode == null
                ? other.targetPositionCode != null
                : !targetPositionCode.equals(other.targetPositionCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at super.hashCode() + 59, then for each field in declaration order multiplies by
        // 59 and adds its hash, using 0 for null; int overflow wraps.
        int result = super.hashCode() + 59;
        result = result * 59 + (accountKey == null ? 0 : accountKey.hashCode());
        result = result * 59 + (symbol == null ? 0 : symbol.hashCode());
        result = result * 59 + (positionCode == null ? 0 : positionCode.hashCode());
        return result * 59 + (targetPositionCode != null ? targetPositionCode.hashCode() : 0);
    }

    @Override
    public boolean isLeaf() {
        // Only accountKey is an object field that can be visited; the three strings are skipped,
        // and the answer is super.isLeaf()'s.
        if (super.isLeaf()) {
            if (Objects.nonNull(accountKey)) {
                accountKey.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        // Read order must mirror onMessageSent: accountKey, positionCode, symbol, targetPositionCode.
        super.onMessageReceived(reader);
        // A non-AccountKeyTO object on the stream throws ClassCastException; the strings are
        // stored as read, null included.
        accountKey = (AccountKeyTO) reader.readObject();
        positionCode = reader.readString();
        symbol = reader.readString();
        targetPositionCode = reader.readString();
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, not the alphabetical wire order.
        return "ClosePositionRequestTO(super=" + super.toString() + ", accountKey=" + accountKey + ", symbol=" + symbol
                + ", positionCode=" + positionCode + ", targetPositionCode=" + targetPositionCode + ")";
    }
}
