package app.core

import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController

/**
 * A studies screen over the chart's study presenter: its controller comes from
 * createViewController and its title from getTitleRes.
 */
abstract class BaseStudyListFragment(
    protected val studyPresenter: ChartStudyPresenter
) : BaseScreenFragment<Any, Any>() {

    abstract fun createViewController(): IndicationViewController

    abstract fun getTitleRes(): Int

    override fun createController(): StudiesViewController = createViewController()
}
