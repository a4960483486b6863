/*
 * Stateless function object, usable as a constrainAs block, that centres a ConstraintLayout child
 * on its parent.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerTo(parent)
        }
    }
}
