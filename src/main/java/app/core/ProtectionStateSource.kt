package app.core

import io.reactivex.Observable

/** The stop loss and take profit a details screen's protection view shows. */
interface ProtectionStateSource {
    val content: Observable<LossProfitState>
}
