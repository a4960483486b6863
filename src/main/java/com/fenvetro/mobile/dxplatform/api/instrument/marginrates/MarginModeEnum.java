/*
 * Enum-style class for margin modes, built on BaseEnum, with three shared constants at ordinals 0
 * to 2. The static block at the end registers each constant in BY_NAME and appends it to VALUES in
 * ordinal order, so VALUES.get(n) returns the constant with ordinal n. fromOrdinal and forCode
 * resolve codes through that list. Both serialization hooks refuse protocol versions below 73.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.marginrates;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class MarginModeEnum extends BaseEnum<MarginModeEnum> {
    /**
     * These raw collections are declared before the constants so they already exist when the
     * static block fills them.
     */
    public static final List VALUES = new ArrayList();
    public static final Map BY_NAME = new HashMap();

    public static final MarginModeEnum FIXED_MARGIN = new MarginModeEnum("FIXED_MARGIN", 0);
    public static final MarginModeEnum FLOATING_MARGIN = new MarginModeEnum("FLOATING_MARGIN", 1);

    /**
     * MarginRateTO uses this as the default marginMode.
     */
    public static final MarginModeEnum UNDEFINED = new MarginModeEnum("UNDEFINED", 2);

    public MarginModeEnum() {
    }

    public MarginModeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    @Override
    public MarginModeEnum forCode(int code) {
        // A code is treated as an ordinal, so forCode(1) returns FLOATING_MARGIN.
        return fromOrdinal(code);
    }

    public static MarginModeEnum fromOrdinal(int ordinal) {
        // For out-of-range codes, such as 5 or -1, a new "<Unknown>" instance carrying that
        // ordinal is returned. It is not added to VALUES or BY_NAME, so each call gives a distinct
        // object.
        if (ordinal >= 0 && ordinal < VALUES.size()) {
            return (MarginModeEnum) VALUES.get(ordinal);
        } else {
            return new MarginModeEnum("<Unknown>", ordinal);
        }
    }


    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);

        int version = out.getProtocolVersion();
        // Only the version check is added after the superclass write, so any version from 73
        // upward passes and 72 throws InvalidObjectException.
        if (version < 73) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);

        int version = in.getProtocolVersion();
        if (version < 73) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
    }

    static {
        // Appending in ordinal order keeps each list index equal to the ordinal; reordering these
        // lines would break fromOrdinal.
        MarginModeEnum mode = FIXED_MARGIN;
        BY_NAME.put("FIXED_MARGIN", mode);
        VALUES.add(mode);
        mode = FLOATING_MARGIN;
        BY_NAME.put("FLOATING_MARGIN", mode);
        VALUES.add(mode);
        mode = UNDEFINED;
        BY_NAME.put("UNDEFINED", mode);
        VALUES.add(mode);
    }
}
