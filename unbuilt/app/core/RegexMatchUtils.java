/*
 * Static helpers that turn java.util.regex matching into Kotlin results. The first four methods
 * only forward to findNext, matchFull, rangeOf and rangeOfGroup. The match helpers return null
 * when nothing matches; otherwise they wrap the matcher and input in a kotlin.text.c instance.
 */
package app.core;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;

public abstract class RegexMatchUtils {
    public static final MatchResult findMatch(Matcher matcher, int i, CharSequence charSequence) {
        return findNext(matcher, i, charSequence);
    }

    public static final MatchResult matchEntire(Matcher matcher, CharSequence charSequence) {
        return matchFull(matcher, charSequence);
    }

    public static final IntRange matchRange(java.util.regex.MatchResult matchResult) {
        return rangeOf(matchResult);
    }

    public static final IntRange matchGroupRange(java.util.regex.MatchResult matchResult, int i) {
        return rangeOfGroup(matchResult, i);
    }

    public static final MatchResult findNext(Matcher matcher, int i, CharSequence input) {
        // find(i) resets the matcher and searches from index i. An index below 0 or past the input
        // length makes it throw IndexOutOfBoundsException.
        if (!matcher.find(i)) {
            return null;
        }
        return new kotlin.text.c(matcher, input);
    }

    public static final MatchResult matchFull(Matcher matcher, CharSequence input) {
        // The whole region must match here, not only a part of it.
        if (!matcher.matches()) {
            return null;
        }
        return new kotlin.text.c(matcher, input);
    }

    public static final IntRange rangeOf(java.util.regex.MatchResult matchResult) {
        return kotlin.ranges.d.v(matchResult.start(), matchResult.end());
    }

    public static final IntRange rangeOfGroup(java.util.regex.MatchResult matchResult, int i) {
        // For a group that took no part in the match, start and end both return -1, and those
        // values are passed on unchanged.
        return kotlin.ranges.d.v(matchResult.start(i), matchResult.end(i));
    }
}
