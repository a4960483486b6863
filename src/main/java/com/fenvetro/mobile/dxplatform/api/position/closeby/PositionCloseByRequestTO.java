/*
 * Carries an account key, a symbol and a position code as a message, with no protocol version
 * check. On the wire the order is account key, position code, then symbol, which differs from the
 * declaration order used by equals, hashCode and toString. diff, markIncomplete and the read
 * method all follow the wire order. merge copies into a fresh instance through markIncomplete, and
 * the static block calls isLeaf on the shared default instance when the class loads.
 */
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

    /**
     * Defaults stay in place until the argument constructor, diff, markIncomplete or
     * onMessageReceived replaces them; both strings start empty.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;
    public String symbol = "";
    public String positionCode = "";

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    /**
     * Each argument goes through BaseTransferObject.requireValue; the no-argument constructor at
     * the bottom keeps the defaults and is the one merge uses.
     */
    public PositionCloseByRequestTO(AccountKeyTO accountKey, String symbol, String positionCode) {
        super();
        this.accountKey = BaseTransferObject.requireValue(accountKey);
        this.symbol = BaseTransferObject.requireValue(symbol);
        this.positionCode = BaseTransferObject.requireValue(positionCode);
    }

    @Override
    public void onMessageSent(final DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The position code is written before the symbol; since both are strings, a reader that
        // swapped them would silently exchange the two values rather than fail.
        dataWriter.writeObject(this.accountKey);
        dataWriter.writeString(this.positionCode);
        dataWriter.writeString(this.symbol);
    }

    @Override
    public void diff(final BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        final PositionCloseByRequestTO base = (PositionCloseByRequestTO)baseTransferObject;
        this.accountKey = FieldMerger.merge(base.accountKey, this.accountKey);
        // The strings and the account key, a transfer object, all go through the generic
        // FieldMerger.merge.
        this.positionCode = FieldMerger.merge(base.positionCode, this.positionCode);
        this.symbol = FieldMerger.merge(base.symbol, this.symbol);
    }

    @Override
    public void markIncomplete(final NodeHandle source, final NodeHandle target) {
        super.markIncomplete(source, target);
        final PositionCloseByRequestTO targetRequest = (PositionCloseByRequestTO)target;
        final PositionCloseByRequestTO sourceRequest = (PositionCloseByRequestTO)source;
        // A null source copies this key as it is; otherwise FieldMerger.delta derives it from the
        // source's key, with the source's value passed first.
        targetRequest.accountKey = ((sourceRequest == null) ? this.accountKey : FieldMerger.delta(sourceRequest.accountKey, this.accountKey));
        // With a null source the fields are copied as they are; otherwise each one goes through
        // FieldMerger.delta.
        targetRequest.positionCode = ((sourceRequest == null) ? this.positionCode : FieldMerger.delta(sourceRequest.positionCode, this.positionCode));
        targetRequest.symbol = ((sourceRequest == null) ? this.symbol : FieldMerger.delta(sourceRequest.symbol, this.symbol));
    }

    public boolean canEqual(final Object o) {
        return o instanceof PositionCloseByRequestTO;
    }

    @Override
    public PositionCloseByRequestTO merge(final NodeHandle nodeHandle) {
        // checkComplete runs first; the new empty request gets all three fields from
        // markIncomplete, so a null handle yields an exact field copy.
        this.checkComplete();
        final PositionCloseByRequestTO copy = new PositionCloseByRequestTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PositionCloseByRequestTO)) {
            return false;
        }
        final PositionCloseByRequestTO other = (PositionCloseByRequestTO)o;
        // Asking the other side's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final AccountKeyTO accountKey = this.accountKey;
        final AccountKeyTO otherAccountKey = other.accountKey;
        // In each labeled block, two nulls count as equal, a null against a non-null fails, and
        // otherwise the field's equals decides; the first mismatch returns false.
        accountKeyCheck: {
            if (accountKey == null) {
                if (otherAccountKey == null) {
                    break accountKeyCheck;
                }
            }
            else if (accountKey.equals(otherAccountKey)) {
                break accountKeyCheck;
            }
            return false;
        }
        final String symbol = this.symbol;
        final String otherSymbol = other.symbol;
        symbolCheck: {
            if (symbol == null) {
                if (otherSymbol == null) {
                    break symbolCheck;
                }
            }
            else if (symbol.equals(otherSymbol)) {
                break symbolCheck;
            }
            return false;
        }
        final String positionCode = this.positionCode;
        final String otherPositionCode = other.positionCode;
        positionCodeCheck: {
            if (positionCode == null) {
                if (otherPositionCode == null) {
                    break positionCodeCheck;
                }
            }
            else if (positionCode.equals(otherPositionCode)) {
                break positionCodeCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field multiplies the running value by 59 and adds its hash, or 0 for null. With a
        // base hash of 0, a null key and both strings empty (hash 0): 59 * 59 = 3481, * 59 =
        // 205379, * 59 = 12117361.
        final int seed = super.hashCode() + 59;
        final AccountKeyTO accountKey = this.accountKey;
        final int hashWithAccountKey = seed * 59 + ((accountKey == null) ? 0 : accountKey.hashCode());
        final String symbol = this.symbol;
        final int hashWithSymbol = hashWithAccountKey * 59 + ((symbol == null) ? 0 : symbol.hashCode());
        final String positionCode = this.positionCode;
        return hashWithSymbol * 59 + ((positionCode == null) ? 0 : positionCode.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Only the account key is visited, since the two strings have no isLeaf; its result is
        // ignored and true is returned once the base check passes.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.accountKey)) {
                this.accountKey.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Reads in the same order onMessageSent writes: key, position code, symbol.
        this.accountKey = (AccountKeyTO)reader.readObject();
        this.positionCode = reader.readString();
        this.symbol = reader.readString();
    }

    @Override
    public String toString() {
        return "PositionCloseByRequestTO(super=" + super.toString() + ", accountKey=" + this.accountKey + ", symbol=" + this.symbol + ", positionCode=" + this.positionCode + ")";
    }

    public PositionCloseByRequestTO() {}
}
