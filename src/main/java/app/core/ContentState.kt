package app.core

import com.fenvetro.mobile.dx.library.pipstextview.PipsText

/** The three headline blocks of a details screen: a styled first and third value, a price between. */
data class ContentState(
    val firstValue: StyledText,
    val firstTitle: StyledText,
    val secondValue: PipsText,
    val secondTitle: CharSequence,
    val thirdValue: StyledText,
    val thirdTitle: CharSequence,
)
