/*
 * Applies new pips text to a view, with a background flash chosen by the text's direction when the
 * view's background is a TransitionDrawable.
 */
package app.core

import android.graphics.drawable.TransitionDrawable
import android.view.animation.Animation
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

internal class PipsAnimator(
    private val pipsTextView: PipsTextView,
    private val pipsText: PipsText,
    private val directionBG: PipsColorSet,
) : Animation() {

    override fun start() {
        // Equal text needs no update, so the animation is not started.
        if (pipsText == pipsTextView.pipsText) {
            return
        }
        super.start()
        if (pipsTextView.background is TransitionDrawable) {
            pipsTextView.setBackgroundResource(
                when (pipsText.direction) {
                    PipsText.Direction.Middle -> directionBG.middle
                    PipsText.Direction.Start -> directionBG.start
                    PipsText.Direction.End -> directionBG.end
                }
            )
            (pipsTextView.background as TransitionDrawable).startTransition(650)
            // Shows the new value with End direction first, then the real text after 150 ms.
            pipsTextView.setPipsText(
                PipsText(
                    pipsText.value,
                    pipsText.pipSize,
                    pipsText.prePipSize,
                    pipsText.floatingPipSize,
                    PipsText.Direction.End
                )
            )
            pipsTextView.postDelayed({
                pipsTextView.setPipsText(pipsText)
            }, 150)
        } else {
            // Without a transition background the text is set at once.
            pipsTextView.setPipsText(pipsText)
        }
    }
}
