package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import androidx.fragment.app.Fragment
import app.core.BaseCoordinator
import app.core.BaseFragmentFactory
import core.DXDirections
import app.core.IndicationDirections
import app.core.MainThreadSchedulers
import app.core.ResourceIds5
import app.core.bindTo
import core.containerLazy
import core.createIndicationFragment
import core.idLazy
import core.toDefaultNavAction
import app.core.toNavAction
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

class PublicWatchlistsFlowCoordinator(
  initialData: PublicWatchlistsComponent.InitialData
) : BaseCoordinator() {

  private val component: PublicWatchlistsComponent = PublicWatchlistsComponent(initialData)

  override val containerId = containerLazy(ResourceIds5.container)

  override val toolbarId = idLazy()

  // Creates the fragments of this flow; any other class name is rejected.
  override val fragmentFactory: Lazy<BaseFragmentFactory> = lazy {
    object : BaseFragmentFactory() {
      override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matches on the full class name, so only these two fragment types can be restored by this
        // coordinator.
        return when (className) {
          DefaultIndicationFragment::class.java.name -> createIndicationFragment()

          PublicWatchlistsFragment::class.java.name -> {
            // Each new fragment gets the navigator from the same component, so the presenter is
            // shared rather than rebuilt.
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

    // The subscription is tied to the view lifecycle, so it is disposed with the view and a new
    // one is made on each start; results are delivered on the main thread because navigate runs
    // fragment transactions.
    component
        .stateProvider()
        .state
        .map(::toNavCommand)
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(::navigate)
        .bindTo(viewLifecycleOwner.lifecycle)
  }

  private companion object {

    /**
     * Maps a loaded model to the content screen and a model that is not yet loaded to the default
     * indication screen.
     */
    private fun toNavCommand(state: HighlightPart.ExchangeFactory): DXDirections {
      return when (state) {
        is HighlightPart.ExchangeFactory.Content -> IndicationDirections.showContent().toNavAction()
        HighlightPart.ExchangeFactory.HasResult -> IndicationDirections.showIndication().toDefaultNavAction()
      }
    }
  }
}
