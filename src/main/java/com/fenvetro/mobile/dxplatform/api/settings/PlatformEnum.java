/*
 * Defines three platform constants on top of BaseEnum and keeps them in a list indexed by ordinal
 * and a map keyed by name, both filled once in the static block. Numeric codes resolve through
 * forCode to fromOrdinal. Both serialization hooks let BaseEnum run first and then reject protocol
 * versions below 9.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

/**
 * This enumeration represents possible user devices types
 */
public final class PlatformEnum extends BaseEnum<PlatformEnum> {
    /**
     * Device platform: {@code Android}
     */
    public static final PlatformEnum ANDROID;
    /**
     * Device platform: {@code iOS}
     */
    public static final PlatformEnum IOS;
    public static final PlatformEnum UNDEFINED;
    /**
     * Index i holds the constant whose ordinal is i. This field is initialised at its declaration,
     * which runs before the static block, so the list exists before anything is added.
     */
    public static final List<PlatformEnum> values = new ArrayList<>();
    public static final Map<String, PlatformEnum> valuesByName;
    public PlatformEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public PlatformEnum() {
    }

    /**
     * Codes 0 to 2 return the shared constant, so 1 yields IOS. Any other value, such as 7 or -1,
     * yields a new "<Unknown>" instance carrying that ordinal. That instance is added to neither
     * collection, so repeated calls give distinct objects.
     */
    public static PlatformEnum fromOrdinal(int ordinal) {
        if ((ordinal >= 0) && (ordinal < values.size())) {
            return values.get(ordinal);
        } else {
            return new PlatformEnum("<Unknown>", ordinal);
        }

    }

    static {
        // Each constant is put in the map and appended to the list right after it is built, which
        // keeps list order equal to ordinal order.
        valuesByName = new HashMap<>();
        ANDROID = new PlatformEnum("ANDROID", 0);
        valuesByName.put("ANDROID", ANDROID);
        values.add(ANDROID);
        IOS = new PlatformEnum("IOS", 1);
        valuesByName.put("IOS", IOS);
        values.add(IOS);
        UNDEFINED = new PlatformEnum("UNDEFINED", 2);
        valuesByName.put("UNDEFINED", UNDEFINED);
        values.add(UNDEFINED);
    }
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        int protocolVersion = writer.getProtocolVersion();
        if (protocolVersion < 9)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);

    }

    /**
     * Code and ordinal are the same number here.
     */
    @Override
    public PlatformEnum forCode(int code) {
        return fromOrdinal(code);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int protocolVersion = reader.getProtocolVersion();
        if (protocolVersion < 9)
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);

    }
}
