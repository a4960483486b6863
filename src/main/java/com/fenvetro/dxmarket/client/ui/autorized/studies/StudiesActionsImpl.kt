/*
 * Turns each action call into its matching StudiesAction event and pushes it onto one shared
 * subject, so a single subscriber can route every study action.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import io.reactivex.subjects.PublishSubject

class StudiesActionsImpl : StudiesActions {
    /**
     * A PublishSubject keeps no history, so a subscriber sees only actions emitted after it
     * subscribed.
     */
    override val state: PublishSubject<StudiesActions.StudiesAction> = PublishSubject.create()

    override fun showPalette(plotName: String) {
        state.onNext(StudiesActions.StudiesAction.Palette(plotName))
    }

    override fun showRange(plotName: String) {
        state.onNext(StudiesActions.StudiesAction.Range(plotName))
    }

    override fun editStudies(symbol: String) {
        state.onNext(StudiesActions.StudiesAction.EditStudies(symbol))
    }

    override fun showStudySettings(symbol: String) {
        state.onNext(StudiesActions.StudiesAction.StudySettings(symbol))
    }

    override fun addStudies(symbol: String) {
        state.onNext(StudiesActions.StudiesAction.AddStudies(symbol))
    }

}
