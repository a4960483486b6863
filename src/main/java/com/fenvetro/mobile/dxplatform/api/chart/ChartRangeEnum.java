/*
 * Defines the chart ranges as BaseEnum instances with a code, a label, a count and a unit,
 * registered in BY_NAME and in VALUES. VALUES is filled so that each constant sits at the index
 * equal to its code, so fromOrdinal and forCode resolve a code by a plain list lookup. Unknown
 * codes and names yield new, unregistered instances. Count, label and unit are serialised after
 * the superclass data in one fixed order.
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
 * Chart range (period) to be drawn.
 */
public final class ChartRangeEnum extends BaseEnum<ChartRangeEnum> {
    /**
     * Declared before any constant so that both collections exist when the static block fills
     * them.
     */
    public static final List<ChartRangeEnum> VALUES = new ArrayList<>();
    public static final Map<String, ChartRangeEnum> BY_NAME = new HashMap<>();
    /**
     * Arguments are name, code, label, count and unit; constants sharing a name prefix share a
     * unit value (MIN ones 1, DAY ones and WEEK1 2, MONTH ones 3, YEAR ones 5), while AUTO, TODAY
     * and YTD use 0.
     */
    public static final ChartRangeEnum AUTO = new ChartRangeEnum("AUTO", 0, "AUTO", 0, 0);
    public static final ChartRangeEnum MIN5 = new ChartRangeEnum("MIN5", 10, "MIN5", 5, 1);
    public static final ChartRangeEnum MIN30 = new ChartRangeEnum("MIN30", 9, "MIN30", 30, 1);
    public static final ChartRangeEnum MIN60 = new ChartRangeEnum("MIN60", 11, "MIN60", 60, 1);
    public static final ChartRangeEnum TODAY = new ChartRangeEnum("TODAY", 15, "TODAY", 0, 0);
    public static final ChartRangeEnum DAY1 = new ChartRangeEnum("DAY1", 1, "DAY1", 1, 2);
    public static final ChartRangeEnum DAY3 = new ChartRangeEnum("DAY3", 26, "DAY3", 3, 2);
    public static final ChartRangeEnum DAY5 = new ChartRangeEnum("DAY5", 6, "DAY5", 5, 2);
    public static final ChartRangeEnum DAY10 = new ChartRangeEnum("DAY10", 2, "DAY10", 10, 2);
    public static final ChartRangeEnum DAY15 = new ChartRangeEnum("DAY15", 3, "DAY15", 15, 2);
    public static final ChartRangeEnum DAY30 = new ChartRangeEnum("DAY30", 5, "DAY30", 30, 2);
    public static final ChartRangeEnum DAY55 = new ChartRangeEnum("DAY55", 7, "DAY55", 55, 2);
    public static final ChartRangeEnum DAY160 = new ChartRangeEnum("DAY160", 4, "DAY160", 160, 2);
    public static final ChartRangeEnum DAY80 = new ChartRangeEnum("DAY80", 8, "DAY80", 80, 2);
    /**
     * These constants are blank finals assigned at the top of the static block, before the
     * registration that follows.
     */
    public static final ChartRangeEnum DAY90;
    public static final ChartRangeEnum WEEK1;
    public static final ChartRangeEnum MONTH1;
    public static final ChartRangeEnum MONTH3;
    public static final ChartRangeEnum MONTH6;
    public static final ChartRangeEnum YTD;
    public static final ChartRangeEnum YEAR1;
    public static final ChartRangeEnum YEAR2;
    public static final ChartRangeEnum YEAR4;
    public static final ChartRangeEnum YEAR5;
    public static final ChartRangeEnum YEAR6;
    public static final ChartRangeEnum YEAR8;
    public static final ChartRangeEnum YEAR30;
    public static final ChartRangeEnum YEAR40;
    public static final ChartRangeEnum YEAR170;
    public int count;
    public String label;
    public int unit;

    static {
        DAY90 = new ChartRangeEnum("DAY90", 27, "DAY90", 90, 2);
        WEEK1 = new ChartRangeEnum("WEEK1", 16, "WEEK1", 7, 2);
        MONTH1 = new ChartRangeEnum("MONTH1", 12, "MONTH1", 1, 3);
        MONTH3 = new ChartRangeEnum("MONTH3", 13, "MONTH3", 3, 3);
        MONTH6 = new ChartRangeEnum("MONTH6", 14, "MONTH6", 6, 3);
        YTD = new ChartRangeEnum("YTD", 25, "YTD", 1, 0);
        YEAR1 = new ChartRangeEnum("YEAR1", 17, "YEAR1", 1, 5);
        YEAR2 = new ChartRangeEnum("YEAR2", 19, "YEAR2", 2, 5);
        YEAR4 = new ChartRangeEnum("YEAR4", 20, "YEAR4", 4, 5);
        YEAR5 = new ChartRangeEnum("YEAR5", 22, "YEAR5", 5, 5);
        YEAR6 = new ChartRangeEnum("YEAR6", 23, "YEAR6", 6, 5);
        YEAR8 = new ChartRangeEnum("YEAR8", 24, "YEAR8", 8, 5);
        YEAR30 = new ChartRangeEnum("YEAR30", 28, "YEAR30", 30, 5);
        YEAR40 = new ChartRangeEnum("YEAR40", 21, "YEAR40", 40, 5);
        YEAR170 = new ChartRangeEnum("YEAR170", 18, "YEAR170", 170, 5);
        // The sort by name after AUTO places each constant at the index equal to its code: DAY1 at
        // 1, MIN30 at 9, TODAY at 15, YTD at 25.
        BY_NAME.put("AUTO", AUTO);
        VALUES.add(AUTO);

        BY_NAME.put("DAY1", DAY1);
        VALUES.add(DAY1);

        BY_NAME.put("DAY10", DAY10);
        VALUES.add(DAY10);

        BY_NAME.put("DAY15", DAY15);
        VALUES.add(DAY15);

        BY_NAME.put("DAY160", DAY160);
        VALUES.add(DAY160);

        BY_NAME.put("DAY30", DAY30);
        VALUES.add(DAY30);

        BY_NAME.put("DAY5", DAY5);
        VALUES.add(DAY5);

        BY_NAME.put("DAY55", DAY55);
        VALUES.add(DAY55);

        BY_NAME.put("DAY80", DAY80);
        VALUES.add(DAY80);

        BY_NAME.put("MIN30", MIN30);
        VALUES.add(MIN30);

        BY_NAME.put("MIN5", MIN5);
        VALUES.add(MIN5);

        BY_NAME.put("MIN60", MIN60);
        VALUES.add(MIN60);

        BY_NAME.put("MONTH1", MONTH1);
        VALUES.add(MONTH1);

        BY_NAME.put("MONTH3", MONTH3);
        VALUES.add(MONTH3);

        BY_NAME.put("MONTH6", MONTH6);
        VALUES.add(MONTH6);

        BY_NAME.put("TODAY", TODAY);
        VALUES.add(TODAY);

        BY_NAME.put("WEEK1", WEEK1);
        VALUES.add(WEEK1);

        BY_NAME.put("YEAR1", YEAR1);
        VALUES.add(YEAR1);

        BY_NAME.put("YEAR170", YEAR170);
        VALUES.add(YEAR170);

        BY_NAME.put("YEAR2", YEAR2);
        VALUES.add(YEAR2);

        BY_NAME.put("YEAR4", YEAR4);
        VALUES.add(YEAR4);

        BY_NAME.put("YEAR40", YEAR40);
        VALUES.add(YEAR40);

        BY_NAME.put("YEAR5", YEAR5);
        VALUES.add(YEAR5);

        BY_NAME.put("YEAR6", YEAR6);
        VALUES.add(YEAR6);

        BY_NAME.put("YEAR8", YEAR8);
        VALUES.add(YEAR8);

        BY_NAME.put("YTD", YTD);
        VALUES.add(YTD);

        // DAY3, DAY90 and YEAR30 come after YTD instead of in name order, which gives them indices
        // 26, 27 and 28 to match their codes; a new range must be appended with the next free
        // code, 29.
        BY_NAME.put("DAY3", DAY3);
        VALUES.add(DAY3);

        BY_NAME.put("DAY90", DAY90);
        VALUES.add(DAY90);

        BY_NAME.put("YEAR30", YEAR30);
        VALUES.add(YEAR30);
    }

    /**
     * The argument order (label, count, unit) differs from the wire order (count, label, unit)
     * used in serialisation.
     */
    public ChartRangeEnum(String name, int code, String label, int count, int unit) {
        super(name, code);
        this.label = label;
        this.count = count;
        this.unit = unit;
    }

    /**
     * VALUES holds 29 entries, so fromOrdinal(26) returns DAY3, while a negative index or 29 and
     * above yields a new "<Unknown>" instance with that code, count and unit 0 and a null label.
     */
    public static ChartRangeEnum fromOrdinal(int ordinal) {
        return (ordinal < ChartRangeEnum.VALUES.size() && ordinal >= 0) ? ChartRangeEnum.VALUES.get(ordinal) : new ChartRangeEnum("<Unknown>", ordinal);
    }

    /**
     * An unregistered name gives a new instance with code -1 that is never added to the lookup
     * collections.
     */
    public static ChartRangeEnum ofName(String name) {
        ChartRangeEnum value = BY_NAME.get(name);
        return (value == null) ? new ChartRangeEnum(name, -1) : value;
    }

    /**
     * Leaves count and unit at 0 and label null until onMessageReceived sets them.
     */
    public ChartRangeEnum() {}

    public ChartRangeEnum(String name, int code) {
        super(name, code);
    }

    public int getCount() {
        return count;
    }

    public int getUnit() {
        return unit;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // Write order is count, label, unit after the superclass data, and onMessageReceived must
        // read in exactly this order.
        writer.writeInt(this.count);
        writer.writeString(this.label);
        writer.writeInt(this.unit);
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.count = reader.readInt();
        this.label = reader.readString();
        this.unit = reader.readInt();
    }

    @Override
    public ChartRangeEnum forCode(int code) {
        // Relies on each registered constant's code equalling its position in VALUES; an
        // unregistered code falls through to the "<Unknown>" case.
        return fromOrdinal(code);
    }
}
