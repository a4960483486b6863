/*
 * Holds a text whose leading pre-pip, pip and floating-pip characters, in that order, are styled
 * separately.
 */
package com.fenvetro.mobile.dx.library.pipstextview

data class PipsText(
    val value: String,
    val pipSize: Int,
    val prePipSize: Int,
    val floatingPipSize: Int,
    val direction: Direction
) {
    /**
     * PipsTextView turns each direction into its own drawable state.
     */
    sealed class Direction {
        object Start : Direction()
        object End : Direction()
        object Middle : Direction()
    }
}
