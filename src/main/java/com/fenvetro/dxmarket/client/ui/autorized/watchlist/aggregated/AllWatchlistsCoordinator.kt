/*
 * Hosts the all-watchlists navigation flow. It supplies the nav graph, a fragment factory for the
 * flow's screens, back-press handling and a shared-element enter transition.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import app.core.AllWatchlistsEvents
import app.core.AllWatchlistsScope
import app.core.ColorRes
import app.core.FlowCoordinator
import app.core.ManagerHolder
import app.core.createOnBackPressedCallback
import com.fenvetro.aurora.mobile.android.R
import com.google.android.material.transition.MaterialContainerTransform
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment

class AllWatchlistsCoordinator(
    private val scope: AllWatchlistsScope,
    private val closeScreenCallback: () -> Unit,
) : FlowCoordinator() {

    override val navGraphId = R.xml.all_watchlists_graph

    /**
     * Records the back-press analytics event before closing the screen through the callback.
     */
    override val backPressedCallback: Lazy<OnBackPressedCallback> = lazy {
        createOnBackPressedCallback {
            ManagerHolder.registry.track(AllWatchlistsEvents.backPressed)
            closeScreenCallback()
        }
    }

    /**
     * Only the view pager fragment and NavHostFragment can be built here. The view pager gets
     * scope.viewPagerScope() and the same close callback. Any other class name throws, with this
     * coordinator's class passed for reference.
     */
    override val fragmentFactory: Lazy<FragmentFactory> = lazy {
        val coordinatorClass = this.javaClass
        object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    AllWatchlistsViewPagerFragment::class.java.name ->
                        AllWatchlistsViewPagerFragment(
                            scope.viewPagerScope(),
                            closeScreenCallback,
                        )
                    NavHostFragment::class.java.name ->
                        NavHostFragment()
                    else -> throw IllegalFragmentInstantiateException(
                        className, coordinatorClass, AllWatchlistsViewPagerFragment::class.java
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null is passed in place of savedInstanceState, so the superclass never receives restored
        // state.
        super.onCreate(null)
        // A 500 ms container transform with scrim color 0 and the transitionContainer color, used
        // as the shared-element enter transition.
        val transition = MaterialContainerTransform()
        transition.duration = 500
        transition.setScrimColor(0)
        transition.setContainerColor(resources.getColor(ColorRes.transitionContainer, null))
        sharedElementEnterTransition = transition
    }

    override fun setInitialSavedState(savedState: Fragment.SavedState?) {
        // Any supplied initial state is replaced with null before it reaches the superclass.
        super.setInitialSavedState(null)
    }

}
