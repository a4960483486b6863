/*
 * Builds receiver identifiers from an index, e.g. 2 gives "$context_receiver_2", and sanitizes
 * names.
 */
package app.core

internal object ContextReceiverNames {

  const val contextReceiverPrefix = "\$context_receiver"

  @JvmStatic
  fun identifierForIndex(index: Int): Name {
    return Name.identifier("${contextReceiverPrefix}_$index")
  }

  @JvmStatic
  fun sanitize(name: String): String = name.replace(invalidCharsRegex, "_")

  /**
   * Each character that is not a letter or digit becomes "_", e.g. "a-b c" becomes "a_b_c".
   */
  private val invalidCharsRegex = "[^\\p{L}\\p{Digit}]".toRegex()
}
