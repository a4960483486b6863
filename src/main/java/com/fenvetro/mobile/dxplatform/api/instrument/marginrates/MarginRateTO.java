/*
 * Holds one margin tier: an end volume, a margin rate and a margin mode. The rate is a double
 * stored as raw IEEE-754 bits in a long. The wire format depends on the protocol version. Versions
 * below 32 throw InvalidObjectException, 32 to 72 carry endVolume and marginRate, and 73 and up
 * also carry marginMode between them. Getters and toString decode the two longs. endVolume goes
 * through Decimal and marginRate through Double.longBitsToDouble. diff, markIncomplete and merge
 * handle the three fields independently through FieldMerger.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.marginrates;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;

/**
 * Only equals and hashCode come from Lombok; toString is written by hand below so it can show the
 * decoded numbers.
 */
@EqualsAndHashCode(callSuper = true)
public class MarginRateTO extends BaseTransferObject {
    /**
     * The static block that calls isLeaf on this instance sits at the end of the class. Static
     * initializers run in textual order, so DEFAULT already exists when that block runs.
     */
    public static final MarginRateTO DEFAULT = new MarginRateTO();

    /**
     * This long is decoded by Decimal, not read as a plain count.
     */
    public long endVolume;
    /**
     * This field holds Double bits, not a scaled integer. For example, a rate of 0.5 is stored as
     * 0x3FE0000000000000.
     */
    public long marginRate;
    /**
     * Stays UNDEFINED when a message below version 73 is read, because that path never assigns it.
     */
    public MarginModeEnum marginMode = MarginModeEnum.UNDEFINED;


    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(marginMode)) marginMode.isLeaf();
            return true;
        }

        return false;
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);

        int version = out.getProtocolVersion();
        if (version < 32) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }

        out.writeLong(endVolume);
        // The mode sits between the two longs, and MarginModeEnum itself also rejects versions
        // below 73.
        if (version >= 73) {
            out.writeObject(marginMode);
        }
        out.writeLong(marginRate);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);

        int version = in.getProtocolVersion();
        if (version < 32) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }

        endVolume = in.readLong();
        // This must mirror the version test in onMessageSent exactly, or for versions 73 and up
        // marginRate would be read from the mode's bytes.
        if (version >= 73) {
            marginMode = (MarginModeEnum) in.readObject();
        }
        marginRate = in.readLong();
    }

    public double getEndVolume() {
        return Decimal.toDouble(endVolume);
    }

    public final String formatEndVolume() {
        return Decimal.format(endVolume);
    }

    public double getMarginRate() {
        // Reverses the bit storage; the same long seen as a number would be meaningless.
        return Double.longBitsToDouble(marginRate);
    }

    private String formatMarginRate() {
        // This is private and used only by toString, so the printed rate is the decoded double
        // rather than its bit pattern.
        return Double.toString(Double.longBitsToDouble(marginRate));
    }

    @Override
    public void diff(BaseTransferObject _other) {
        super.diff(_other);

        MarginRateTO other = (MarginRateTO) _other;
        endVolume = FieldMerger.merge(other.endVolume, endVolume);
        marginMode = FieldMerger.merge(other.marginMode, marginMode);
        marginRate = FieldMerger.merge(other.marginRate, marginRate);
    }

    @Override
    public void markIncomplete(NodeHandle _other, NodeHandle _dst) {
        super.markIncomplete(_other, _dst);

        MarginRateTO dst = (MarginRateTO) _dst;
        MarginRateTO other = (MarginRateTO) _other;
        dst.endVolume = (other != null) ? FieldMerger.delta(other.endVolume, endVolume) : endVolume;
        // The mode is handled like the numeric fields: a delta when other is given, otherwise this
        // object's own reference.
        dst.marginMode = (other != null) ? FieldMerger.delta(other.marginMode, marginMode) : marginMode;
        dst.marginRate = (other != null) ? FieldMerger.delta(other.marginRate, marginRate) : marginRate;
    }

    @Override
    public MarginRateTO merge(NodeHandle other) {
        checkComplete();
        MarginRateTO dst = new MarginRateTO();
        markIncomplete(other, dst);
        return dst;
    }

    @Override
    public String toString() {
        // super.toString() comes first, and the fields are printed in a different order from the
        // wire order.
        return "MarginRateTO(super=" + super.toString() + ", endVolume=" + formatEndVolume() + ", marginRate="
                + formatMarginRate() + ", marginMode=" + marginMode + ")";
    }

    static {
        DEFAULT.isLeaf();
    }
}
