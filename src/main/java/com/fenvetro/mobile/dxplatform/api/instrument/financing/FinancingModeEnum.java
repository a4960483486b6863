/*
 * Defines the financing modes INTEREST_RATES with code 0 and SWAP_POINTS with code 1, kept in a
 * list indexed by code and a map keyed by name. fromOrdinal and forCode turn a numeric code back
 * into a constant. The message hooks refuse protocol versions below 34 and write or read nothing
 * beyond the superclass.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.financing;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class FinancingModeEnum extends BaseEnum<FinancingModeEnum> {
    /**
     * Declared before the constants so both collections exist when the static block fills them.
     * Each constant's position in the list must equal its code, since fromOrdinal looks constants
     * up by index.
     */
    public static final List VALUES = new ArrayList();
    public static final Map VALUES_BY_NAME = new HashMap();

    public static final FinancingModeEnum SWAP_POINTS = new FinancingModeEnum("SWAP_POINTS", 1);
    public static final FinancingModeEnum INTEREST_RATES = new FinancingModeEnum("INTEREST_RATES", 0);

    static {
        VALUES_BY_NAME.put("INTEREST_RATES", INTEREST_RATES);
        VALUES.add(INTEREST_RATES);
        VALUES_BY_NAME.put("SWAP_POINTS", SWAP_POINTS);
        VALUES.add(SWAP_POINTS);
    }

    // Codes outside the known range yield a fresh "<Unknown>" constant
    public static FinancingModeEnum fromOrdinal(int code) {
        // Code 1 passes the range check and returns the shared SWAP_POINTS. Each out-of-range
        // call, such as 2 or -1, builds a separate object, so two such results are never the same
        // instance.
        return (( code >= 0) &&
                (code < VALUES.size() )
        ? (FinancingModeEnum)VALUES.get(code)
                : new FinancingModeEnum("<Unknown>"
        , code));
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        if (protocolVersion < 34) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

    }

    public FinancingModeEnum(String constantName, int ordinal) {
        super(constantName, ordinal);
    }

    @Override
    public FinancingModeEnum forCode(int code) {
        return fromOrdinal(code);
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion < 34) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

    }

    public FinancingModeEnum() {}
}
