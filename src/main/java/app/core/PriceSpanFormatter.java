/*
 * Turns Decimal-encoded long amounts into colored spannable text, and highlights search matches
 * inside strings. formatAmount and formatWithSuffix both go through formatAmountWithPattern, which
 * picks a color span by comparing the value with 1L and hands off to buildFormattedText. That
 * method builds a DecimalFormat pattern, formats the value as a double and joins the optional
 * prefix, number and suffix. The search helpers lowercase text and query in a locale, collect
 * start offsets, and lay ForegroundColorSpans over those ranges.
 */
package app.core;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fenvetro.pipestone.common.api.Decimal;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PriceSpanFormatter {
    /**
     * Immutable start offset and length of one case-insensitive hit produced by findOccurrences.
     */
    public static class Match {
        public final int length;
        public final int start;

        public Match(int start, int length) {
            this.start = start;
            this.length = length;
        }

        public int getLength() {
            return this.length;
        }

        public int getStart() {
            return this.start;
        }
    }

    /**
     * Returns true only when the Decimal is neither infinite nor zero, so zero amounts also take
     * the fallback path in buildFormattedText.
     */
    public static boolean isFinite(long value) {
        return !Decimal.isInfinite(value) && !Decimal.isZero(value);
    }

    public static CharSequence buildFormattedText(long value, String prefix, String suffix, String pattern, String fallback, ForegroundColorSpan colorSpan) {
        if (!isFinite(value)) {
            // Example: prefix "+" with an empty suffix returns just the fallback; the fallback is
            // wrapped only when both ends are non-empty, and colorSpan is not applied on this
            // path.
            return (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(suffix)) ? fallback : prefix + fallback + suffix;
        }
        StringBuilder sb = new StringBuilder(pattern);
        // Only this exact pattern gets zeros appended; any other pattern is used as passed.
        // Example: exponent 4 gives "#,##0.0000", while exponent 0 gives "#,##0.00".
        if (pattern.equals("#,##0.")) {
            // at least two fraction digits
            int digits = Math.max(Decimal.getExponent(value), 2);
            for (int i = 0; i < digits; i++) {
                sb.append(0);
            }
        }
        // DecimalFormat built from a pattern alone uses the default locale's symbols, so grouping
        // and decimal separators follow the device locale.
        NumberFormat decimalFormat = new DecimalFormat(sb.toString());
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            SpannableString prefixText = new SpannableString(prefix);
            if (colorSpan != null) {
                // The same span object is reused for every part.
                prefixText.setSpan(colorSpan, 0, prefixText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            text.append(prefixText);
        }
        // The amount passes through a double, and DecimalFormat rounds digits beyond the pattern
        // with its default HALF_EVEN mode.
        SpannableString valueText = new SpannableString(decimalFormat.format(Decimal.toDouble(value)));
        if (colorSpan != null) {
            valueText.setSpan(colorSpan, 0, valueText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        text.append(valueText);
        if (!TextUtils.isEmpty(suffix)) {
            SpannableString suffixText = new SpannableString(suffix);
            if (colorSpan != null) {
                suffixText.setSpan(colorSpan, 0, suffixText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            text.append(suffixText);
        }
        return text;
    }

    public static ForegroundColorSpan signedColorSpan(Context context, long value) {
        // A result above 1L selects the positive color, below selects the negative color and equal
        // selects the neutral color; the span is built even when the value later takes the
        // fallback path.
        int comparison = Decimal.compare(value, 1L);
        return new ForegroundColorSpan(comparison > 0 ? context.getResources().getColor(ColorRes.positiveValue) : comparison < 0 ? context.getResources().getColor(ColorRes.negativeValue) : context.getResources().getColor(ColorRes.neutralValue));
    }

    public static CharSequence formatAmount(Context context, long value, String prefix, String suffix) {
        // Uses the fraction-padding pattern and the empty-value string resource as the fallback.
        return formatAmountWithPattern(context, value, prefix, suffix, "#,##0.", context.getResources().getString(StringResources.emptyValue));
    }

    public static CharSequence formatAmountWithPattern(Context context, long value, String prefix, String suffix, String pattern, String fallback) {
        return buildFormattedText(value, prefix, suffix, pattern, fallback, signedColorSpan(context, value));
    }

    public static CharSequence formatWithSuffix(Context context, long value, String suffix) {
        // The amount is formatted with no prefix or suffix and then gets an uncolored space and
        // suffix, so a non-finite value yields the fallback, a space and the suffix.
        return new SpannableStringBuilder().append(formatAmount(context, value, null, null)).append(" ").append(suffix);
    }

    public static List findOccurrences(String text, String query, Locale locale) {
        ArrayList matches = new ArrayList();
        if (!TextUtils.isEmpty(query)) {
            String lowerText = text.toLowerCase(locale);
            String lowerQuery = query.toLowerCase(locale);
            // The search resumes at index + 1, so overlapping hits count: text "aaa" with query
            // "aa" gives matches at 0 and 1. Offsets come from the lowercased strings, whose
            // length can differ from the originals for some characters.
            for (int index = lowerText.indexOf(lowerQuery); index != -1; index = lowerText.indexOf(lowerQuery, index + 1)) {
                matches.add(new Match(index, lowerQuery.length()));
            }
        }
        return matches;
    }

    /**
     * Span covers start to start + length, end exclusive, with SPAN_INCLUSIVE_EXCLUSIVE.
     */
    public static void setColorSpan(Spannable spannable, int start, int length, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static void highlightFirst(Spannable spannable, String query, int color) {
        // Lowercases with the default locale rather than a passed one, colors only the first hit
        // using the original query length, and leaves the spannable unchanged when nothing
        // matches.
        int index = spannable.toString().toLowerCase().indexOf(query.toLowerCase());
        if (index >= 0) {
            setColorSpan(spannable, index, query.length(), color);
        }
    }

    public static CharSequence highlight(String text, String query, int highlightColor, int baseColor) {
        // Delegates with the device's default locale.
        return highlightAll(text, query, highlightColor, baseColor, Locale.getDefault());
    }

    public static CharSequence highlightAll(String text, String query, int highlightColor, int baseColor, Locale locale) {
        SpannableString spannableString = new SpannableString(text);
        for (Match match : (List<Match>) findOccurrences(text, query, locale)) {
            // The base color is laid over the whole text once per match, just before that match's
            // highlight, so text without any match gets no span at all.
            setColorSpan(spannableString, 0, text.length(), baseColor);
            setColorSpan(spannableString, match.getStart(), match.getLength(), highlightColor);
        }
        return spannableString;
    }
}
