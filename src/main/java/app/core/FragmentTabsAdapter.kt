package app.core

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.findNavController

/**
 * A flow coordinator whose graph comes from [viewModel] and whose back press from [parentViewModel].
 */
abstract class FragmentTabsAdapter<F : FragmentFactory> : FlowCoordinator() {
    abstract val viewModel: Lazy<Int>
    abstract val parentViewModel: Lazy<OnBackPressedCallback>
    abstract override val fragmentFactory: Lazy<F>

    override val navGraphId get() = viewModel.value
    override val backPressedCallback get() = parentViewModel
}

/** The flow's navigation graph. */
fun viewModelOf(navGraphId: Int): Lazy<Int> = lazyOf(navGraphId)

/**
 * Back goes up the flow's own graph; from its start screen it leaves the flow in the parent's graph.
 */
fun FlowCoordinator.parentViewModelOf(): Lazy<OnBackPressedCallback> = lazy {
    createOnBackPressedCallback {
        if (navController.currentDestination?.id == navController.graph.startDestinationId) {
            findNavController().navigateUp()
        } else {
            navController.navigateUp()
        }
    }
}
