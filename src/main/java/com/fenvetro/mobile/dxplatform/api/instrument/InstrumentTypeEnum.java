/*
 * Defines a closed set of instrument type constants, each built with a name and an integer code,
 * registered by name in BY_NAME and appended to VALUES. Codes 0 to 22 are assigned in the same
 * order the constants are added, so a code doubles as an index into VALUES, and fromIndex and
 * forCode rely on that to decode. Serialization goes through the BaseEnum hooks but is refused for
 * protocol versions below 43, in both directions.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class InstrumentTypeEnum extends BaseEnum<InstrumentTypeEnum> {

    /**
     * Raw list in which each constant's position equals its code; a constant added out of order or
     * with a gap in codes would make fromIndex return the wrong constant.
     */
    public static final List VALUES = new ArrayList();
    /**
     * Maps each constant's name string to the constant; a later put with a name already present
     * would replace the earlier entry.
     */
    public static final Map BY_NAME = new HashMap();

    public static final InstrumentTypeEnum CFD;
    public static final InstrumentTypeEnum CFD_FOREX;
    public static final InstrumentTypeEnum CFD_FUTURES;
    public static final InstrumentTypeEnum CFD_OPTION;
    public static final InstrumentTypeEnum CFD_STOCK;
    public static final InstrumentTypeEnum CURRENCY;
    public static final InstrumentTypeEnum ETF;
    public static final InstrumentTypeEnum FOREX;
    public static final InstrumentTypeEnum FUTURES;
    public static final InstrumentTypeEnum FX_FORWARD;
    public static final InstrumentTypeEnum FX_OPTION;
    public static final InstrumentTypeEnum INDEX;
    public static final InstrumentTypeEnum OPTION;
    public static final InstrumentTypeEnum PRODUCT;
    public static final InstrumentTypeEnum SB_FOREX;
    public static final InstrumentTypeEnum SB_FUTURES;
    public static final InstrumentTypeEnum SB_OPTION;
    public static final InstrumentTypeEnum SB_STOCK;
    public static final InstrumentTypeEnum SPREAD;
    public static final InstrumentTypeEnum SPREAD_BET;
    public static final InstrumentTypeEnum STOCK;
    public static final InstrumentTypeEnum UNDEFINED;
    public static final InstrumentTypeEnum WARRANT;

    static {
        // Each constant is created, put in BY_NAME and added to VALUES; the code passed must equal
        // the current VALUES size, e.g. CFD is first and gets 0.
        CFD = new InstrumentTypeEnum("CFD", 0);
        BY_NAME.put("CFD", CFD);
        VALUES.add(CFD);
        CFD_FOREX = new InstrumentTypeEnum("CFD_FOREX", 1);
        BY_NAME.put("CFD_FOREX", CFD_FOREX);
        VALUES.add(CFD_FOREX);
        CFD_FUTURES = new InstrumentTypeEnum("CFD_FUTURES", 2);
        BY_NAME.put("CFD_FUTURES", CFD_FUTURES);
        VALUES.add(CFD_FUTURES);
        CFD_OPTION = new InstrumentTypeEnum("CFD_OPTION", 3);
        BY_NAME.put("CFD_OPTION", CFD_OPTION);
        VALUES.add(CFD_OPTION);
        CFD_STOCK = new InstrumentTypeEnum("CFD_STOCK", 4);
        BY_NAME.put("CFD_STOCK", CFD_STOCK);
        VALUES.add(CFD_STOCK);
        CURRENCY = new InstrumentTypeEnum("CURRENCY", 5);
        BY_NAME.put("CURRENCY", CURRENCY);
        VALUES.add(CURRENCY);
        ETF = new InstrumentTypeEnum("ETF", 6);
        BY_NAME.put("ETF", ETF);
        VALUES.add(ETF);
        FOREX = new InstrumentTypeEnum("FOREX", 7);
        BY_NAME.put("FOREX", FOREX);
        VALUES.add(FOREX);
        FUTURES = new InstrumentTypeEnum("FUTURES", 8);
        BY_NAME.put("FUTURES", FUTURES);
        VALUES.add(FUTURES);
        FX_FORWARD = new InstrumentTypeEnum("FX_FORWARD", 9);
        BY_NAME.put("FX_FORWARD", FX_FORWARD);
        VALUES.add(FX_FORWARD);
        FX_OPTION = new InstrumentTypeEnum("FX_OPTION", 10);
        BY_NAME.put("FX_OPTION", FX_OPTION);
        VALUES.add(FX_OPTION);
        INDEX = new InstrumentTypeEnum("INDEX", 11);
        BY_NAME.put("INDEX", INDEX);
        VALUES.add(INDEX);
        OPTION = new InstrumentTypeEnum("OPTION", 12);
        BY_NAME.put("OPTION", OPTION);
        VALUES.add(OPTION);
        PRODUCT = new InstrumentTypeEnum("PRODUCT", 13);
        BY_NAME.put("PRODUCT", PRODUCT);
        VALUES.add(PRODUCT);
        SB_FOREX = new InstrumentTypeEnum("SB_FOREX", 14);
        BY_NAME.put("SB_FOREX", SB_FOREX);
        VALUES.add(SB_FOREX);
        SB_FUTURES = new InstrumentTypeEnum("SB_FUTURES", 15);
        BY_NAME.put("SB_FUTURES", SB_FUTURES);
        VALUES.add(SB_FUTURES);
        SB_OPTION = new InstrumentTypeEnum("SB_OPTION", 16);
        BY_NAME.put("SB_OPTION", SB_OPTION);
        VALUES.add(SB_OPTION);
        SB_STOCK = new InstrumentTypeEnum("SB_STOCK", 17);
        BY_NAME.put("SB_STOCK", SB_STOCK);
        VALUES.add(SB_STOCK);
        SPREAD = new InstrumentTypeEnum("SPREAD", 18);
        BY_NAME.put("SPREAD", SPREAD);
        VALUES.add(SPREAD);
        SPREAD_BET = new InstrumentTypeEnum("SPREAD_BET", 19);
        BY_NAME.put("SPREAD_BET", SPREAD_BET);
        VALUES.add(SPREAD_BET);
        STOCK = new InstrumentTypeEnum("STOCK", 20);
        BY_NAME.put("STOCK", STOCK);
        VALUES.add(STOCK);
        UNDEFINED = new InstrumentTypeEnum("UNDEFINED", 21);
        BY_NAME.put("UNDEFINED", UNDEFINED);
        VALUES.add(UNDEFINED);
        // WARRANT is last with code 22, so VALUES.size() is 23 once this block finishes.
        WARRANT = new InstrumentTypeEnum("WARRANT", 22);
        BY_NAME.put("WARRANT", WARRANT);
        VALUES.add(WARRANT);
    }

    public InstrumentTypeEnum(final String name, int code) {
        super(name, code);
    }

    /**
     * Calls BaseEnum's no-argument constructor implicitly, so no name or code is supplied here.
     */
    public InstrumentTypeEnum() {
    }

    public static InstrumentTypeEnum fromIndex(final int code) {
        // Codes 0 to 22 return the shared constant at that VALUES position. Any other code, such
        // as -1 or 23, yields a new instance named <Unknown> that carries that code; it is a fresh
        // object on each call and is added to neither VALUES nor BY_NAME.
        return (code >= 0 && code < InstrumentTypeEnum.VALUES.size()) ? (InstrumentTypeEnum) InstrumentTypeEnum.VALUES.get(code) : new InstrumentTypeEnum("<Unknown>", code);
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        // The base class writes first and the version check runs after, so at version 42 or lower
        // InvalidObjectException is thrown after super.onMessageSent has already run.
        super.onMessageSent(writer);
        int version = writer.getProtocolVersion();
        if(version < 43)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        // The same rule applies when reading: super.onMessageReceived completes first, then
        // versions below 43 are rejected with InvalidObjectException.
        super.onMessageReceived(reader);
        int version = reader.getProtocolVersion();
        if(version < 43)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }

    @Override
    public InstrumentTypeEnum forCode(final int n) {
        return fromIndex(n);
    }
}
