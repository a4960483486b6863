package app.core

/**
 * Represents different types of URL sources.
 */
sealed class UrlSource {
    /**
     * URL with optional additional HTTP headers
     * @param url The URL to load
     * @param additionalHttpHeaders Optional HTTP headers to add
     */
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap()
    ) : UrlSource()

    /**
     * Resolves the URL string from this UrlSource.
     */
    fun resolveUrl(): String = when (this) {
        is Url -> url
    }
}
