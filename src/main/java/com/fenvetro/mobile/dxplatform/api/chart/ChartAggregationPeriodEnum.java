/*
 * Defines a fixed set of chart aggregation periods as BaseEnum instances, each with a code, a
 * label and a length in seconds. A static block registers every constant in BY_NAME and appends it
 * to VALUES so that each constant's list index equals its code, which lets fromOrdinal and forCode
 * turn a code back into a constant. Unknown codes or names produce new, unregistered instances
 * rather than failing. Label and seconds travel on the wire after the superclass data.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

/**
 * Chart aggregation period used to draw chart.
 */
public final class ChartAggregationPeriodEnum extends BaseEnum<ChartAggregationPeriodEnum> {
    /**
     * These collections are declared before the constants so they already exist when the static
     * block fills them; the constants do not register themselves.
     */
    public static final List<ChartAggregationPeriodEnum> VALUES = new ArrayList<>();
    public static final Map<String, ChartAggregationPeriodEnum> BY_NAME = new HashMap<>();
    /**
     * Arguments are name, code, label and seconds; for example MIN5 has code 11 and 300 seconds,
     * that is 5 × 60.
     */
    public static final ChartAggregationPeriodEnum AUTO = new ChartAggregationPeriodEnum("AUTO", 0, "AUTO", 0);
    public static final ChartAggregationPeriodEnum MIN1 = new ChartAggregationPeriodEnum("MIN1", 7, "MIN1", 60);
    public static final ChartAggregationPeriodEnum MIN5 = new ChartAggregationPeriodEnum("MIN5", 11, "MIN5", 300);
    public static final ChartAggregationPeriodEnum MIN10 = new ChartAggregationPeriodEnum("MIN10", 8, "MIN10", 600);
    public static final ChartAggregationPeriodEnum MIN15 = new ChartAggregationPeriodEnum("MIN15", 9, "MIN15", 900);
    public static final ChartAggregationPeriodEnum MIN30 = new ChartAggregationPeriodEnum("MIN30", 10, "MIN30", 1800);
    public static final ChartAggregationPeriodEnum HOUR1 = new ChartAggregationPeriodEnum("HOUR1", 2, "HOUR1", 3600);
    public static final ChartAggregationPeriodEnum HOUR2 = new ChartAggregationPeriodEnum("HOUR2", 3, "HOUR2", 7200);
    public static final ChartAggregationPeriodEnum HOUR4 = new ChartAggregationPeriodEnum("HOUR4", 4, "HOUR4", 14400);
    public static final ChartAggregationPeriodEnum HOUR6 = new ChartAggregationPeriodEnum("HOUR6", 5, "HOUR4", 21600);
    public static final ChartAggregationPeriodEnum HOUR8 = new ChartAggregationPeriodEnum("HOUR8", 6, "HOUR8", 28800);
    public static final ChartAggregationPeriodEnum DAY = new ChartAggregationPeriodEnum("DAY", 1, "DAY", 86400);
    public static final ChartAggregationPeriodEnum WEEK = new ChartAggregationPeriodEnum("WEEK", 13, "WEEK", 604800);
    /**
     * MONTH counts 30 days (30 × 86400 = 2592000) and YEAR counts 365 days (365 × 86400 =
     * 31536000).
     */
    public static final ChartAggregationPeriodEnum MONTH = new ChartAggregationPeriodEnum("MONTH", 12, "MONTH", 2592000);
    public static final ChartAggregationPeriodEnum YEAR = new ChartAggregationPeriodEnum("YEAR", 14, "YEAR", 31536000);
    public String label;
    public int seconds;

    static {
        // Insertion order is AUTO, then the rest by name, which puts each constant at the index
        // equal to its code: DAY at 1, HOUR1 at 2, up to YEAR at 14; a new constant must be added
        // at the index matching its code.
        BY_NAME.put("AUTO", AUTO);
        VALUES.add(AUTO);

        BY_NAME.put("DAY", DAY);
        VALUES.add(DAY);

        BY_NAME.put("HOUR1", HOUR1);
        VALUES.add(HOUR1);

        BY_NAME.put("HOUR2", HOUR2);
        VALUES.add(HOUR2);

        BY_NAME.put("HOUR4", HOUR4);
        VALUES.add(HOUR4);

        BY_NAME.put("HOUR6", HOUR6);
        VALUES.add(HOUR6);

        BY_NAME.put("HOUR8", HOUR8);
        VALUES.add(HOUR8);

        BY_NAME.put("MIN1", MIN1);
        VALUES.add(MIN1);

        BY_NAME.put("MIN10", MIN10);
        VALUES.add(MIN10);

        BY_NAME.put("MIN15", MIN15);
        VALUES.add(MIN15);

        BY_NAME.put("MIN30", MIN30);
        VALUES.add(MIN30);

        BY_NAME.put("MIN5", MIN5);
        VALUES.add(MIN5);

        BY_NAME.put("MONTH", MONTH);
        VALUES.add(MONTH);

        BY_NAME.put("WEEK", WEEK);
        VALUES.add(WEEK);

        BY_NAME.put("YEAR", YEAR);
        VALUES.add(YEAR);
    }

    public ChartAggregationPeriodEnum(String name, int code, String label, int seconds) {
        super(name, code);
        this.label = label;
        this.seconds = seconds;
    }

    /**
     * Indices 0 to 14 return the registered constant, so fromOrdinal(11) gives MIN5; a negative
     * index or 15 or more yields a new "<Unknown>" instance with that code, a null label and 0
     * seconds.
     */
    public static ChartAggregationPeriodEnum fromOrdinal(int ordinal) {
        return (ordinal < ChartAggregationPeriodEnum.VALUES.size() && ordinal >= 0) ? ChartAggregationPeriodEnum.VALUES.get(ordinal) : new ChartAggregationPeriodEnum("<Unknown>", ordinal);
    }

    /**
     * An unregistered name yields a new instance with code -1 that is not added to BY_NAME or
     * VALUES, so repeated calls give distinct objects.
     */
    public static ChartAggregationPeriodEnum ofName(String name) {
        ChartAggregationPeriodEnum value = BY_NAME.get(name);
        return (value == null) ? new ChartAggregationPeriodEnum(name, -1) : value;
    }

    /**
     * Leaves label null and seconds 0 until onMessageReceived fills them.
     */
    public ChartAggregationPeriodEnum() {}

    public ChartAggregationPeriodEnum(String name, int code) {
        super(name, code);
    }

    public String getLabel() {
        return label;
    }

    public int getSeconds() {
        return seconds;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        // Label is written before seconds, after the superclass data; onMessageReceived reads in
        // the same order.
        super.onMessageSent(writer);
        writer.writeString(this.label);
        writer.writeInt(this.seconds);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.label = reader.readString();
        this.seconds = reader.readInt();
    }

    @Override
    public ChartAggregationPeriodEnum forCode(int code) {
        return fromOrdinal(code);
    }
}
