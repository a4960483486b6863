/*
 * Defines a deprecated set of six statistics periods as BaseEnum instances, each holding a name
 * and an ordinal from 0 to 5. The static block registers every constant in values in ordinal order
 * and in byName under its name, so values.get(i) returns the constant with ordinal i. ofOrdinal
 * and forCode turn a numeric code back into a constant. Serialization is refused for protocol
 * versions below 20.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

@Deprecated
public final class StatisticsPeriodEnum extends BaseEnum<com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum> {
    /**
     * Filled only by the static block at the end of the class, and each list position must equal
     * the constant's ordinal for ofOrdinal to work.
     */
    public static final List<com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum> values = new ArrayList<>();
    public static final Map<String, com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum> byName = new HashMap<>();
    public static final com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum DAY = new com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum("DAY", 0);
    public static final com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum MONTH = new com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum("MONTH", 1);
    public static final com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum MONTH3 = new com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum("MONTH3", 2);
    public static final com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum MONTH6 = new com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum("MONTH6", 3);
    /**
     * WEEK has ordinal 4, after the month periods, so the codes do not follow period length.
     */
    public static final com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum WEEK = new com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum("WEEK", 4);
    public static final com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum YEAR = new com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum("YEAR", 5);

    public StatisticsPeriodEnum(final String name, final int ordinal) {
        super(name, ordinal);
    }

    public static com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum ofOrdinal(int ordinal) {
        if (ordinal >= 0 && ordinal < values.size()) return values.get(ordinal);

        // Out-of-range codes get a fresh, unregistered instance named <Unknown>; for example,
        // ofOrdinal(2) returns MONTH3, but ofOrdinal(6) or ofOrdinal(-1) builds a new object.
        return new com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum("<Unknown>", ordinal);
    }

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        final int protocolVer = output.getProtocolVersion();
        // Unlike the quote messages, this enum needs protocol version 20 or higher.
        if (protocolVer < 20) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVer);
        }
    }

    @Override public com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum forCode(int code) {
        // A wire code is treated as the ordinal itself.
        return ofOrdinal(code);
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        super.onMessageReceived(input);
        final int protocolVer = input.getProtocolVersion();
        if (protocolVer < 20) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVer);
        }
    }

    public StatisticsPeriodEnum() {

    }

    static {
        // Registration order must follow the ordinals 0 through 5, so a new constant has to be
        // added here at its ordinal position.
        byName.put("DAY", DAY);
        values.add(DAY);
        byName.put("MONTH", MONTH);
        values.add(MONTH);
        byName.put("MONTH3", MONTH3);
        values.add(MONTH3);
        byName.put("MONTH6", MONTH6);
        values.add(MONTH6);
        byName.put("WEEK", WEEK);
        values.add(WEEK);
        byName.put("YEAR", YEAR);
        values.add(YEAR);
    }
}
