/*
 * Carries the state an order editor needs to validate an order: a quote, the available account,
 * expiration and order-type lists, lot size and minimum increment as longs, price increments, a
 * lot-size message, validation parameters, risky-order warning parameters, a currency for account
 * metrics and two flags. Serialization writes and reads the fields in one fixed, mostly
 * alphabetical order after the base data, and skips the currency on both sides below protocol
 * version 48. merge and markIncomplete build a delta copy against a mergee, and diff folds a
 * mergee's values back in. equals, hashCode and isLeaf walk the fields explicitly, so a field
 * added to the class must be added to every one of these methods.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.message.MessageTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.mobile.dxplatform.api.util.PriceIncrementsTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderValidationDetailsTO extends BaseTransferObject {
    /**
     * Shared default instance; OrderEditorResponse compares its validationDetails against it to
     * decide whether that payload is present.
     */
    public static final OrderValidationDetailsTO EMPTY = new OrderValidationDetailsTO();

    static {
        // Runs isLeaf once on EMPTY when the class is initialized; the result is not kept.
        EMPTY.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // the account metrics currency is only exchanged from version 48 on
        if (writer.getProtocolVersion() >= 48) {
            writer.writeObject(accountMetricsCurrency);
        }
        // From here on, every field is written unconditionally, and the sequence must match the
        // reads in onMessageReceived field for field.
        writer.writeObject(availableAccounts);
        writer.writeObject(availableExpirations);
        writer.writeObject(availableOrderTypes);
        // Primitives go through writeBoolean and writeLong, not writeObject, so the reader must
        // use the matching typed reads.
        writer.writeBoolean(confirmationWasRequested);
        writer.writeLong(lotSize);
        writer.writeObject(lotSizeMessage);
        writer.writeLong(minIncrement);
        writer.writeBoolean(orderTypeEditable);
        writer.writeObject(orderValidation);
        writer.writeObject(priceIncrements);
        writer.writeObject(quote);
        writer.writeObject(warningParams);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Must use the same threshold as the writer. Example: if the writer is at version 47 and
        // the reader checks a different threshold, the reader would take the accounts list as a
        // currency and every later field would shift.
        if (reader.getProtocolVersion() >= 48) {
            // Below version 48 nothing is read, so the field keeps its current value, which on a
            // new instance is CurrencyTO.defaultInstance.
            accountMetricsCurrency = (CurrencyTO)reader.readObject();
        }
        // Each object read is cast to its field type, so a stream written in a different order
        // fails with ClassCastException.
        availableAccounts = (ListTO)reader.readObject();
        availableExpirations = (ListTO)reader.readObject();
        availableOrderTypes = (ListTO)reader.readObject();
        confirmationWasRequested = reader.readBoolean();
        lotSize = reader.readLong();
        lotSizeMessage = (MessageTO)reader.readObject();
        minIncrement = reader.readLong();
        orderTypeEditable = reader.readBoolean();
        orderValidation = (OrderValidationParamsTO)reader.readObject();
        priceIncrements = (PriceIncrementsTO)reader.readObject();
        quote = (QuoteTO)reader.readObject();
        warningParams = (RiskyOrderWarningParamsTO)reader.readObject();
    }

    public QuoteTO quote = QuoteTO.EMPTY;

    public ListTO availableAccounts = ListTO.getEmpty();

    public ListTO availableExpirations = ListTO.getEmpty();

    public ListTO availableOrderTypes = ListTO.getEmpty();

    public boolean confirmationWasRequested = false;

    /**
     * Defaults to the shared DEFAULT warning parameters instead of null.
     */
    public RiskyOrderWarningParamsTO warningParams= RiskyOrderWarningParamsTO.DEFAULT;

    /**
     * lotSize and minIncrement have no initializer, so a new instance starts at 0 for both.
     */
    public long lotSize;

    public long minIncrement;
    public PriceIncrementsTO priceIncrements = PriceIncrementsTO.EMPTY;

    public MessageTO lotSizeMessage = MessageTO.defaultInstance;

    /**
     * The declared type is OrderValidationParamsTO, but the default is the market-order subtype's
     * DEFAULT, so a subtype instance may be stored here.
     */
    public OrderValidationParamsTO orderValidation = MarketOrderValidationParamsTO.DEFAULT;

    /**
     * Defaults to false when not set.
     */
    public boolean orderTypeEditable;

    public CurrencyTO accountMetricsCurrency = CurrencyTO.defaultInstance;

    public CurrencyTO getAccountMetricsCurrency() {
        return accountMetricsCurrency;
    }

    public ListTO getAvailableAccounts() {
        return availableAccounts;
    }

    public ListTO getAvailableExpirations() {
        return availableExpirations;
    }

    public ListTO getAvailableOrderTypes() {
        return availableOrderTypes;
    }

    public final String getLotSizeText() {
        // Formats the raw long through Decimal.format; toString uses this text instead of the raw
        // number.
        return Decimal.format(lotSize);
    }

    public MessageTO getLotSizeMessage() {
        return lotSizeMessage;
    }

    public long getMinIncrement() {
        return minIncrement;
    }

    public final String getMinIncrementText() {
        // Same formatting as getLotSizeText, applied to minIncrement.
        return Decimal.format(minIncrement);
    }

    public OrderValidationParamsTO getOrderValidation() {
        return orderValidation;
    }

    public PriceIncrementsTO getPriceIncrements() {
        return priceIncrements;
    }

    public QuoteTO getQuote() {
        return quote;
    }

    public boolean isConfirmationWasRequested() {
        return confirmationWasRequested;
    }

    public boolean isOrderTypeEditable() {
        return orderTypeEditable;
    }

    @Override
    public OrderValidationDetailsTO merge(NodeHandle mergee) {
        // Calls checkComplete on this instance first; markIncomplete then fills a brand-new copy,
        // and this object's fields are only read.
        checkComplete();
        final OrderValidationDetailsTO copy = new OrderValidationDetailsTO();
        markIncomplete(mergee, copy);
        return copy;
    }

    @Override
    public void markIncomplete(NodeHandle mergee, NodeHandle copy) {
        // The base state is handled first; the casts require both mergee and copy to be
        // OrderValidationDetailsTO.
        super.markIncomplete(mergee, copy);
        final OrderValidationDetailsTO typedCopy = (OrderValidationDetailsTO) copy;
        final OrderValidationDetailsTO typedMergee = (OrderValidationDetailsTO) mergee;
        // With a null mergee, each delta-handled field in the copy takes this instance's value
        // unchanged.
        typedCopy.accountMetricsCurrency = typedMergee != null ? FieldMerger.delta(typedMergee.accountMetricsCurrency, accountMetricsCurrency) : accountMetricsCurrency;
        typedCopy.availableAccounts = typedMergee != null ? FieldMerger.delta(typedMergee.availableAccounts, availableAccounts) : availableAccounts;
        typedCopy.availableExpirations = typedMergee != null ? FieldMerger.delta(typedMergee.availableExpirations, availableExpirations) : availableExpirations;
        typedCopy.availableOrderTypes = typedMergee != null ? FieldMerger.delta(typedMergee.availableOrderTypes, availableOrderTypes) : availableOrderTypes;
        // The boolean flags bypass FieldMerger and are copied straight across, whether or not a
        // mergee is given.
        typedCopy.confirmationWasRequested = confirmationWasRequested;
        // Longs go through the long FieldMerger.delta with the mergee's value first, like the object fields.
        typedCopy.lotSize = typedMergee != null ? FieldMerger.delta(typedMergee.lotSize, lotSize) : lotSize;
        typedCopy.lotSizeMessage = typedMergee != null ? FieldMerger.delta(typedMergee.lotSizeMessage, lotSizeMessage) : lotSizeMessage;
        typedCopy.minIncrement = typedMergee != null ? FieldMerger.delta(typedMergee.minIncrement, minIncrement) : minIncrement;
        // Copied directly, like confirmationWasRequested.
        typedCopy.orderTypeEditable = orderTypeEditable;
        typedCopy.orderValidation = typedMergee != null ? FieldMerger.delta(typedMergee.orderValidation, orderValidation) : orderValidation;
        typedCopy.priceIncrements = typedMergee != null ? FieldMerger.delta(typedMergee.priceIncrements, priceIncrements) : priceIncrements;
        typedCopy.quote = typedMergee != null ? FieldMerger.delta(typedMergee.quote, quote) : quote;
        typedCopy.warningParams = typedMergee != null ? FieldMerger.delta(typedMergee.warningParams, warningParams) : warningParams;
    }

    @Override
    public void diff(BaseTransferObject mergee) {
        super.diff(mergee);
        // The cast requires the same type; a null mergee is not handled here.
        final OrderValidationDetailsTO typedMergee = (OrderValidationDetailsTO) mergee;
        // Eleven fields are replaced in place by FieldMerger.merge; the two boolean flags keep
        // their current values.
        accountMetricsCurrency = FieldMerger.merge(typedMergee.accountMetricsCurrency, accountMetricsCurrency);
        availableAccounts = FieldMerger.merge(typedMergee.availableAccounts, availableAccounts);
        availableExpirations = FieldMerger.merge(typedMergee.availableExpirations, availableExpirations);
        availableOrderTypes = FieldMerger.merge(typedMergee.availableOrderTypes, availableOrderTypes);
        // Uses the long overload of FieldMerger.merge, with the mergee's value first as for the
        // object fields.
        lotSize = FieldMerger.merge(typedMergee.lotSize, lotSize);
        lotSizeMessage = FieldMerger.merge(typedMergee.lotSizeMessage, lotSizeMessage);
        minIncrement = FieldMerger.merge(typedMergee.minIncrement, minIncrement);
        orderValidation = FieldMerger.merge(typedMergee.orderValidation, orderValidation);
        priceIncrements = FieldMerger.merge(typedMergee.priceIncrements, priceIncrements);
        quote = FieldMerger.merge(typedMergee.quote, quote);
        warningParams = FieldMerger.merge(typedMergee.warningParams, warningParams);
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderValidationDetailsTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderValidationDetailsTO)) {
            return false;
        }
        final OrderValidationDetailsTO other = (OrderValidationDetailsTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (quote == null ? other.quote != null : !quote.equals(other.quote)) {
            return false;
        }
        if (availableAccounts == null ? other.availableAccounts != null : !availableAccounts.equals(other.availableAccounts)) {
            return false;
        }
        if (availableExpirations == null ? other.availableExpirations != null : !availableExpirations.equals(other.availableExpirations)) {
            return false;
        }
        if (availableOrderTypes == null ? other.availableOrderTypes != null : !availableOrderTypes.equals(other.availableOrderTypes)) {
            return false;
        }
        // Primitive fields are compared with != instead of equals; the object fields use a
        // null-aware equals.
        if (confirmationWasRequested != other.confirmationWasRequested) {
            return false;
        }
        if (warningParams == null ? other.warningParams != null : !warningParams.equals(other.warningParams)) {
            return false;
        }
        if (lotSize != other.lotSize) {
            return false;
        }
        if (minIncrement != other.minIncrement) {
            return false;
        }
        if (priceIncrements == null ? other.priceIncrements != null : !priceIncrements.equals(other.priceIncrements)) {
            return false;
        }
        if (lotSizeMessage == null ? other.lotSizeMessage != null : !lotSizeMessage.equals(other.lotSizeMessage)) {
            return false;
        }
        if (orderValidation == null ? other.orderValidation != null : !orderValidation.equals(other.orderValidation)) {
            return false;
        }
        if (orderTypeEditable != other.orderTypeEditable) {
            return false;
        }
        if (accountMetricsCurrency == null ? other.accountMetricsCurrency != null : !accountMetricsCurrency.equals(other.accountMetricsCurrency)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with the base hash plus 59, then thirteen fields are folded in, each step
        // multiplying by 59, in the same order as equals.
        int result = super.hashCode() + 59;
        result = result * 59 + (quote == null ? 0 : quote.hashCode());
        result = result * 59 + (availableAccounts == null ? 0 : availableAccounts.hashCode());
        result = result * 59 + (availableExpirations == null ? 0 : availableExpirations.hashCode());
        result = result * 59 + (availableOrderTypes == null ? 0 : availableOrderTypes.hashCode());
        // Booleans add 79 for true and 97 for false, so both values change the hash.
        result = result * 59 + (confirmationWasRequested ? 79 : 97);
        result = result * 59 + (warningParams == null ? 0 : warningParams.hashCode());
        // A long is folded by XOR-ing its high half into its low half before the int cast.
        // Example: lotSize = 4294967296 (1L << 32) gives 4294967296 ^ 1 = 4294967297, and the cast
        // keeps 1.
        result = result * 59 + (int) (lotSize ^ lotSize >>> 32);
        result = result * 59 + (int) (minIncrement ^ minIncrement >>> 32);
        result = result * 59 + (priceIncrements == null ? 0 : priceIncrements.hashCode());
        result = result * 59 + (lotSizeMessage == null ? 0 : lotSizeMessage.hashCode());
        result = result * 59 + (orderValidation == null ? 0 : orderValidation.hashCode());
        result = result * 59 + (orderTypeEditable ? 79 : 97);
        return result * 59 + (accountMetricsCurrency == null ? 0 : accountMetricsCurrency.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Recurses into the nine object fields only when the base class reports a leaf; the
        // primitives have no isLeaf, and the children's results are discarded.
        if (super.isLeaf()) {
            if (Objects.nonNull(accountMetricsCurrency)) {
                accountMetricsCurrency.isLeaf();
            }
            if (Objects.nonNull(availableAccounts)) {
                availableAccounts.isLeaf();
            }
            if (Objects.nonNull(availableExpirations)) {
                availableExpirations.isLeaf();
            }
            if (Objects.nonNull(availableOrderTypes)) {
                availableOrderTypes.isLeaf();
            }
            if (Objects.nonNull(lotSizeMessage)) {
                lotSizeMessage.isLeaf();
            }
            if (Objects.nonNull(orderValidation)) {
                orderValidation.isLeaf();
            }
            if (Objects.nonNull(priceIncrements)) {
                priceIncrements.isLeaf();
            }
            if (Objects.nonNull(quote)) {
                quote.isLeaf();
            }
            if (Objects.nonNull(warningParams)) {
                warningParams.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // lotSize and minIncrement appear in their Decimal.format text forms, not as raw longs.
        return "OrderValidationDetailsTO(super=" + super.toString() + ", quote=" + quote + ", availableAccounts=" + availableAccounts
                + ", availableExpirations=" + availableExpirations + ", availableOrderTypes=" + availableOrderTypes
                + ", confirmationWasRequested=" + confirmationWasRequested
                + ", warningParams=" + warningParams + ", lotSize=" + getLotSizeText() + ", minIncrement=" + getMinIncrementText()
                + ", priceIncrements=" + priceIncrements
                + ", lotSizeMessage=" + lotSizeMessage + ", orderValidation=" + orderValidation + ", orderTypeEditable=" + orderTypeEditable
                + ", accountMetricsCurrency=" + accountMetricsCurrency + ")";
    }

}
