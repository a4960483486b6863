/*
 * Runs the public watchlists navigation flow by owning one PublicWatchlistsComponent, supplying
 * the fragment factory for its graph, and steering navigation from the loaded state. Each state
 * the component's provider emits is mapped to a nav command, with Content showing content and
 * HasResult showing the indication screen. navigate is called on the Android main thread, and the
 * subscription is bound to the view lifecycle so it stops with the view.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.FlowCoordinator
import app.core.NavCommand
import app.core.IndicationDirections
import app.core.bindTo
import app.core.createIndicationFragment
import app.core.toSingleInstanceNavAction
import app.core.toNavAction
import com.fenvetro.aurora.mobile.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

class PublicWatchlistsFlowCoordinator(
  initialData: PublicWatchlistsComponent.InitialData
) : FlowCoordinator() {

  private val component: PublicWatchlistsComponent = PublicWatchlistsComponent(initialData)

  override val navGraphId = R.xml.public_watchlists_graph

  // Creates the fragments of this flow; any other class name is rejected.
  override val fragmentFactory: Lazy<FragmentFactory> = lazy {
    object : FragmentFactory() {
      /**
       * Only two class names are accepted, and the watchlists fragment receives the component's
       * navigator, so every instance shares the same cached presenter.
       */
      override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
          DefaultIndicationFragment::class.java.name -> createIndicationFragment()

          PublicWatchlistsFragment::class.java.name -> {
            PublicWatchlistsFragment(component.navigator())
          }

          else ->
            throw IllegalFragmentInstantiateException(
                className,
                this@PublicWatchlistsFlowCoordinator.javaClass,
                DefaultIndicationFragment::class.java,
                PublicWatchlistsFragment::class.java
            )
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()

    // Mapping runs on the emitting thread, and only the navigate call is moved to the main thread.
    component
        .stateProvider()
        .state
        .map(::toNavCommand)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::navigate)
        .bindTo(viewLifecycleOwner.lifecycle)
  }

  private companion object {

    /**
     * The when is exhaustive over the sealed class, so a new state fails to compile here until it
     * is mapped.
     */
    private fun toNavCommand(state: HighlightPart.ExchangeFactory): NavCommand {
      return when (state) {
        is HighlightPart.ExchangeFactory.Content -> IndicationDirections.showContent().toNavAction()
        HighlightPart.ExchangeFactory.HasResult -> IndicationDirections.showIndication().toSingleInstanceNavAction()
      }
    }
  }
}
