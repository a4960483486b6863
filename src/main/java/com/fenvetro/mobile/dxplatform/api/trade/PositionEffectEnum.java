/*
 * Defines three position-effect constants as BaseEnum instances with integer codes. It keeps them
 * in a list indexed by code and in a map keyed by name. forOrdinal and forCode turn a code back
 * into a constant by its list position. Both message hooks reject any protocol version below 18.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class PositionEffectEnum extends BaseEnum<PositionEffectEnum> {
    
    /**
     * Filled by the static block below, not by the constructor, so the add order there decides
     * which constant each list index returns.
     */
    public final static List<PositionEffectEnum> values = new ArrayList<PositionEffectEnum>();
    public final static Map<String, PositionEffectEnum> valuesByName = new HashMap<String, PositionEffectEnum>();

    public static final PositionEffectEnum UNDEFINED = new PositionEffectEnum("UNDEFINED", 2);
    public static final PositionEffectEnum OPENING = new PositionEffectEnum("OPENING", 1);
    public static final PositionEffectEnum CLOSING = new PositionEffectEnum("CLOSING", 0);

    static {
        // Adds CLOSING, OPENING and UNDEFINED in that order, so each constant sits at the index
        // equal to its code: 0, 1 and 2.
        valuesByName.put("CLOSING", CLOSING);
        values.add(CLOSING);
        valuesByName.put("OPENING", OPENING);
        values.add(OPENING);
        valuesByName.put("UNDEFINED", UNDEFINED);
        values.add(UNDEFINED);
    }

    public PositionEffectEnum(String name, int code) {
        super(name, code);
    }

    // Codes outside the known range produce a fresh "<Unknown>" constant.
    public static PositionEffectEnum forOrdinal(int code) {
        // The index lookup relies on that order: forOrdinal(1) returns OPENING, while 3 or -1 fall
        // through to a new instance.
        if (code >= 0 && code < values.size()) {
            return values.get(code);
        }
        return new PositionEffectEnum("<Unknown>", code);
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int protocolVersion = out.getProtocolVersion();
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public PositionEffectEnum forCode(int code) {
        return forOrdinal(code);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int protocolVersion = in.getProtocolVersion();
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    public PositionEffectEnum() {
    }
}
