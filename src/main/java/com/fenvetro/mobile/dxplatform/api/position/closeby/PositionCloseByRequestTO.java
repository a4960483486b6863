package com.fenvetro.mobile.dxplatform.api.position.closeby;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings("all")
public class PositionCloseByRequestTO extends BaseTransferObject {

    public static final PositionCloseByRequestTO DEFAULT_INSTANCE = new PositionCloseByRequestTO();

    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;
    public String symbol = "";
    /**
     * Empty strings are the defaults for symbol and positionCode when the no-argument constructor
     * is used.
     */
    public String positionCode = "";

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    public PositionCloseByRequestTO(AccountKeyTO accountKey, String symbol, String positionCode) {
        super();
        // All three arguments go through requireValue; the no-argument constructor keeps the
        // defaults.
        this.accountKey = BaseTransferObject.requireValue(accountKey);
        this.symbol = BaseTransferObject.requireValue(symbol);
        this.positionCode = BaseTransferObject.requireValue(positionCode);
    }

    @Override
    public void onMessageSent(final DataWriter dataWriter) throws IOException {
        // There is no protocol-version check here, unlike the close-all messages.
        super.onMessageSent(dataWriter);
        // The wire order is accountKey, positionCode, symbol. It differs from the field order, and
        // onMessageReceived must match it exactly.
        dataWriter.writeObject(this.accountKey);
        dataWriter.writeString(this.positionCode);
        dataWriter.writeString(this.symbol);
    }

    @Override
    public void diff(final BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        final PositionCloseByRequestTO tempPositionCloseByRequestTO = (PositionCloseByRequestTO)baseTransferObject;
        this.accountKey = FieldMerger.merge(tempPositionCloseByRequestTO.accountKey, this.accountKey);
        // The strings and the account key, a transfer object, all go through the generic
        // FieldMerger.merge.
        this.positionCode = FieldMerger.merge(tempPositionCloseByRequestTO.positionCode, this.positionCode);
        this.symbol = FieldMerger.merge(tempPositionCloseByRequestTO.symbol, this.symbol);
    }

    @Override
    public void markIncomplete(final NodeHandle source, final NodeHandle target) {
        super.markIncomplete(source, target);
        final PositionCloseByRequestTO tempPositionCloseByRequestTO = (PositionCloseByRequestTO)target;
        final PositionCloseByRequestTO tempPositionCloseByRequestTO2 = (PositionCloseByRequestTO)source;
        tempPositionCloseByRequestTO.accountKey = ((tempPositionCloseByRequestTO2 == null) ? this.accountKey : FieldMerger.delta(tempPositionCloseByRequestTO2.accountKey, this.accountKey));
        // With a null source the fields are copied as they are; otherwise each one goes through
        // FieldMerger.delta.
        tempPositionCloseByRequestTO.positionCode = ((tempPositionCloseByRequestTO2 == null) ? this.positionCode : FieldMerger.delta(tempPositionCloseByRequestTO2.positionCode, this.positionCode));
        tempPositionCloseByRequestTO.symbol = ((tempPositionCloseByRequestTO2 == null) ? this.symbol : FieldMerger.delta(tempPositionCloseByRequestTO2.symbol, this.symbol));
    }

    public boolean canEqual(final Object canEqual) {
        return canEqual instanceof PositionCloseByRequestTO;
    }

    @Override
    public PositionCloseByRequestTO merge(final NodeHandle nodeHandle) {
        this.checkComplete();
        final PositionCloseByRequestTO tempPositionCloseByRequestTO = new PositionCloseByRequestTO();
        this.markIncomplete(nodeHandle, tempPositionCloseByRequestTO);
        return tempPositionCloseByRequestTO;
    }

    @Override
    public boolean equals(final Object equals) {
        if (equals == this) {
            return true;
        }
        if (!(equals instanceof PositionCloseByRequestTO)) {
            return false;
        }
        final PositionCloseByRequestTO tempPositionCloseByRequestTO = (PositionCloseByRequestTO)equals;
        if (!tempPositionCloseByRequestTO.canEqual(this)) {
            return false;
        }
        if (!super.equals(equals)) {
            return false;
        }
        // Fields are compared in declaration order, not wire order; nulls count as equal only to
        // null.
        final AccountKeyTO tempAccountKeyTO = this.accountKey;
        final AccountKeyTO tempAccountKeyTO2 = tempPositionCloseByRequestTO.accountKey;
        accountKeyCheck: {
            if (tempAccountKeyTO == null) {
                if (tempAccountKeyTO2 == null) {
                    break accountKeyCheck;
                }
            }
            else if (tempAccountKeyTO.equals(tempAccountKeyTO2)) {
                break accountKeyCheck;
            }
            return false;
        }
        final String tempString = this.symbol;
        final String tempString2 = tempPositionCloseByRequestTO.symbol;
        symbolCheck: {
            if (tempString == null) {
                if (tempString2 == null) {
                    break symbolCheck;
                }
            }
            else if (tempString.equals(tempString2)) {
                break symbolCheck;
            }
            return false;
        }
        final String tempString3 = this.positionCode;
        final String tempString4 = tempPositionCloseByRequestTO.positionCode;
        positionCodeCheck: {
            if (tempString3 == null) {
                if (tempString4 == null) {
                    break positionCodeCheck;
                }
            }
            else if (tempString3.equals(tempString4)) {
                break positionCodeCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step is h = h * 59 + fieldHash, taken in the order accountKey, symbol,
        // positionCode, with 0 standing for null.
        final int tempInt = super.hashCode() + 59;
        final AccountKeyTO tempAccountKeyTO = this.accountKey;
        final int tempInt2 = tempInt * 59 + ((tempAccountKeyTO == null) ? 0 : tempAccountKeyTO.hashCode());
        final String tempString = this.symbol;
        final int tempInt3 = tempInt2 * 59 + ((tempString == null) ? 0 : tempString.hashCode());
        final String tempString2 = this.positionCode;
        return tempInt3 * 59 + ((tempString2 == null) ? 0 : tempString2.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Only accountKey is visited; the String fields have no nested objects.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.accountKey)) {
                this.accountKey.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader read) throws IOException {
        super.onMessageReceived(read);
        // This must mirror onMessageSent: the account key first, then positionCode, then symbol.
        // Swapping the two strings would silently mix them up.
        this.accountKey = (AccountKeyTO)read.readObject();
        this.positionCode = read.readString();
        this.symbol = read.readString();
    }

    @Override
    public String toString() {
        return "PositionCloseByRequestTO(super=" + super.toString() + ", accountKey=" + this.accountKey + ", symbol=" + this.symbol + ", positionCode=" + this.positionCode + ")";
    }

    public PositionCloseByRequestTO() {}
}
