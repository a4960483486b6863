/*
 * Defines the studies screen's actions as events: each show, edit or add method has a matching
 * StudiesAction subclass, and whoever observes state receives them.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import io.reactivex.Observable

interface StudiesActions {
    /**
     * Carries one StudiesAction per method call; Palette and Range carry a plot name, the others a
     * symbol.
     */
    val state: Observable<StudiesAction>

    sealed class StudiesAction {
        data class Palette(val plotName: String): StudiesAction()
        data class Range(val plotName: String): StudiesAction()
        data class EditStudies(val symbol: String): StudiesAction()
        data class AddStudies(val symbol: String): StudiesAction()
        data class StudySettings(val symbol: String): StudiesAction()
    }

    fun showPalette(plotName: String)
    fun showRange(plotName: String)
    fun editStudies(symbol: String)
    fun showStudySettings(symbol: String)
    fun addStudies(symbol: String)
}
