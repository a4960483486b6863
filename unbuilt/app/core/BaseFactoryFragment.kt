package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentFactory

/**
 * The child fragment manager gets factoryState's current value at each onCreate.
 */
abstract class BaseFactoryFragment<T : FragmentFactory> : NavHostBaseFragment(), FragmentFactoryProvider {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the child fragment manager uses it from the start.
        childFragmentManager.fragmentFactory = factoryState.value
        super.onCreate(savedInstanceState)
    }
}
