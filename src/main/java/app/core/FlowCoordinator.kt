package app.core

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fenvetro.aurora.mobile.android.R

/**
 * The base of the Fragment screens' flow coordinators: a fragment that shows one navigation graph
 * in its own nav host, builds the graph's fragments through its [fragmentFactory] (they take
 * constructor arguments) and may take the back press while it is shown.
 */
abstract class FlowCoordinator : Fragment() {

    /** The navigation graph this coordinator shows. */
    abstract val navGraphId: Int

    /**
     * Builds the fragments of the graph; read once, when the coordinator is created. A coordinator
     * that installs its factory on its child fragment manager before super.onCreate keeps that one.
     */
    open val fragmentFactory: Lazy<FragmentFactory>? = null

    /** Takes the back press while the coordinator is shown; none by default. */
    open val backPressedCallback: Lazy<OnBackPressedCallback>? = null

    val navHostFragment: NavHostFragment
        get() = childFragmentManager.findFragmentById(R.id.coordinator_nav_host) as NavHostFragment

    val navController: NavController
        get() = navHostFragment.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores the child fragments through it. The nav host
        // itself takes no arguments, so it is built here and every other class goes to the
        // coordinator's factory.
        val factory = fragmentFactory?.value ?: childFragmentManager.fragmentFactory
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == NavHostFragment::class.java.name) {
                    NavHostFragment()
                } else {
                    factory.instantiate(classLoader, className)
                }
        }
        super.onCreate(savedInstanceState)
        backPressedCallback?.let { callback ->
            requireActivity().onBackPressedDispatcher.addCallback(this, callback.value)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentContainerView(inflater.context).apply { id = R.id.coordinator_nav_host }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored nav host comes back with its graph and back stack.
        if (childFragmentManager.findFragmentById(R.id.coordinator_nav_host) == null) {
            val host = NavHostFragment.create(navGraphId, arguments)
            childFragmentManager.beginTransaction()
                .replace(R.id.coordinator_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    /**
     * Goes to the command's destination, as the first commit's NavHostBaseFragment.navigateTo does:
     * a command whose action leads to the destination already shown is ignored, and a
     * single-instance command goes back to its destination when it is on the back stack instead
     * of opening a second copy.
     */
    fun navigate(command: NavCommand) {
        val action = navController.currentDestination?.getAction(
            when (command) {
                is NavCommand.DXDirection -> command.nav.actionId
                is NavCommand.DXSingleInstanceDirection -> command.nav.actionId
            }
        )
        if (navController.currentDestination?.id == action?.destinationId) {
            Log.d("DXM-NAV", "${javaClass.name}. Ignoring $command: a direction was already opened ")
            return
        }
        when (command) {
            is NavCommand.DXDirection -> {
                val extras = command.extras
                if (extras != null) {
                    navController.navigate(command.nav, extras)
                } else {
                    navController.navigate(command.nav)
                }
            }
            is NavCommand.DXSingleInstanceDirection ->
                if (!navController.popBackStack(action?.destinationId!!, false)) {
                    navController.navigate(command.nav)
                }
        }
    }
}
