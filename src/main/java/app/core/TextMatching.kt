/*
 * Calls back for every case-insensitive occurrence of a pattern, including overlapping ones, with
 * start-inclusive and end-exclusive indices.
 */
package app.core

fun CharSequence.forEachSubstringMatch(
    pattern: CharSequence,
    onSubstringFound: (charSequence: CharSequence, fromStartIndex: Int, toEndIndex: Int) -> Unit
) {
    val lastIndex = this.length - pattern.length
    // A pattern longer than the text gives no callbacks. An empty pattern matches at every index
    // from 0 through the text's length.
    if (lastIndex < 0) return

    // Each start is tried in turn. For example, "aa" in "aAa" reports (0, 2) and (1, 3).
    for (startIndex in 0..lastIndex) {
        if (pattern.toString()
                .equals(this.subSequence(startIndex, startIndex + pattern.length).toString(), true)
        ) {
            onSubstringFound(this, startIndex, startIndex + pattern.length)
        }
    }
}
