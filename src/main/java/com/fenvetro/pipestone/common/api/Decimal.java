package com.fenvetro.pipestone.common.api;

public abstract class Decimal extends Number implements Comparable<Decimal> {
    public static final double[] powers = {
        Double.POSITIVE_INFINITY, //  0
        1e8, 1e7, 1e6, 1e5, 1e4, 1e3, 1e2, 10, //  1 ...  8
        1, 1e-1, 1e-2, 1e-3, 1e-4, 1e-5, 1e-6, 1e-7, 1e-8 //  9 ... 17
    };

    /**
     * Each bound is powers[i] times about Long.MAX_VALUE / 32, which keeps the mantissa within
     * roughly the 59 bits left above the index.
     */
    public static final double[] scaledPowers = new double[powers.length]; // multiply power by Long.MAX_VALUE / 32

    static {
        double base = ((double) Long.MAX_VALUE) / 32.0;
        for (int i = 0; i < scaledPowers.length; i++)
            scaledPowers[i] = base * powers[i];
    }

    public static long abs(long dec) {
        // negate is used instead of plain minus so that only the mantissa changes sign and the
        // index bits stay the same.
        return dec >= 0 ? dec : negate(dec);
    }

    public static int compare(long x, long y) {
        if (x == y)
            return 0; // same || both zero
        // A zero x compares greater than any nonzero y, and a zero y compares less than any
        // nonzero x.
        if (x == 0)
            return 1;
        if (y == 0)
            return -1;
        // otherwise compare to the finest precision
        double dx = toDouble(x);
        double dy = toDouble(y);
        // Counts the difference in steps of 1e-8, so values within half a step compare equal;
        // 1.00000001 against 1.0 gives about 1.0, which returns 1.
        double diff = (dx - dy) / powers[powers.length - 1];
        if (diff > 0.5)
            return 1;
        if (diff < -0.5)
            return -1;
        return 0;
    }

    public static long fromDouble(double value) {
        if (Double.isNaN(value))
            return 0;
        // find larger power
        int p = powers.length - 1;
        // Starts at the finest index, 17, and moves coarser until the value fits. For 1e10, bound
        // 17 is about 2.88e9, which is too small, and bound 16 is about 2.88e10, so p ends at 16.
        if ((value >= 0 ? value : -value) > scaledPowers[p]) {
            while ((value >= 0 ? value : -value) > scaledPowers[--p])
                ;
            if (p == 0) // too big, infinity
                return value > 0 ? (1L << 5) : -(1L << 5);
        }
        long manVal = (long) Math.floor(value / powers[p] + 0.5);
        // Also reached for exactly 0.0, so a zero double encodes as 1 (mantissa 0, index 1), apart
        // from the long 0 used for NaN.
        if (manVal == 0)
            return 1; // special case for small value that rounds to zero man
        // reduce accuracy while possible
        while (p > 1 && manVal % 10 == 0) { // note: never reduces until p > 1 (never makes power zero)
            p--;
            manVal /= 10;
        }
        // construct decimal
        return (manVal << 5) | p;
    }

    public static long fromDoubleBounded(double value, int minPower, int maxPower) {
        if (Double.isNaN(value))
            return 0;
        // find larger power
        int p = Math.min(powers.length - 1, Math.max(0, maxPower + 9));
        if ((value >= 0 ? value : -value) > scaledPowers[p]) {
            while ((value >= 0 ? value : -value) > scaledPowers[--p])
                ;
            if (p == 0) // too big, infinity
                return value > 0 ? (1L << 5) : -(1L << 5);
        }
        // There is no zero-mantissa special case here, so 0.0 or a tiny value keeps mantissa 0 at
        // index p.
        long manVal = (long) Math.floor(value / powers[p] + 0.5);
        // reduce accuracy while possible
        int maxP = Math.max(1, minPower + 9);
        while (p > maxP && manVal % 10 == 0) { // note: never reduces until p > 1 (never makes power zero)
            p--;
            manVal /= 10;
        }
        // construct decimal
        return (manVal << 5) | p;
    }

    public static int getExponent(long dec) {
        return ((int) (dec & 0x1FL)) - 9;
    }

    public static boolean isInfinite(long dec) {
        return dec == (32L) || dec == -(32L);
    }

    public static boolean isZero(long dec) {
        return dec == 0;
    }

    public static long negate(long dec) {
        // XOR with ~0x1F flips every mantissa bit and keeps the index, and adding 1 << 5 completes
        // the two's complement; (3 << 5) | 9 becomes mantissa -3 at index 9.
        return (dec ^ ~0x1FL) + (1L << 5);
    }

    public static long parse(String value) {
        return fromDouble(Double.parseDouble(value));
    }

    public static int signum(long dec) {
        // The arithmetic shift keeps the mantissa's sign.
        dec >>= 5;
        return dec == 0 ? 0 : (dec > 0 ? 1 : -1);
    }

    public static double toDouble(long dec) {
        int p = (int) (dec & 0x1F);
        if (p >= powers.length)
            throw new IllegalArgumentException("Invalid decimal value: " + dec);
        // For example, (25 << 5) | 11 decodes to 25 * 1e-2 = 0.25.
        return (dec >> 5) * powers[p];
    }

    public static String format(long dec) {
        int p = (int) (dec & 0x1F);
        if (p == 0)
            return dec == 0 ? "N/A" : (dec > 0 ? "Inf" : "-Inf");
        if (p >= powers.length)
            return "Inv";
        long man = dec >> 5;
        // Powers at index 9 or below are whole numbers, so (12 << 5) | 7 prints 12 * 100 = 1200.
        if (p <= 9) // mantissa only
            return Long.toString(man * (long) powers[p]);
        StringBuilder sb = new StringBuilder(15);
        if (man < 0) {
            sb.append("-");
            man = -man;
        }
        // The small offset absorbs floating error in the product: mantissa 1234 at index 11 gives
        // 12.34, so ip is 12.
        long ip = (long) Math.floor(man * powers[p] + 4e-9); // integer part
        // Continuing: 1234 - round(12 / 0.01) = 34.
        long fp = man - (long) Math.floor(ip / powers[p] + 0.5); // fractional part
        sb.append(ip).append('.');
        String fs = Long.toString(fp);
        // Pads to p - 9 fractional digits: mantissa 5 at index 11 gives ip 0 and fp "5" plus one
        // zero, so the result is "0.05".
        for (int i = p - 9 - fs.length(); i-- > 0; )
            sb.append('0');
        sb.append(fs);
        return sb.toString();
    }

    public static String formatArray(long[] value) {
        if (value == null)
            return "null";

        final StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < value.length; i++) {
            builder.append(Decimal.format(value[i]));
            if (i < (value.length - 1)) {
                builder.append(", ");
            }
        }
        return builder.append(']').toString();
    }
}
