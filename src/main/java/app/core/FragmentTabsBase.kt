/*
 * Abstract tab-adapter base over AbstractFragmentFactory that also implements TabsHost, generic in
 * six Fragment types, adding no members.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class FragmentTabsBase<
        F1 : Fragment,
        F2 : Fragment,
        F3 : Fragment,
        F4 : Fragment,
        F5 : Fragment,
        F6 : Fragment
        >() : FragmentTabsAdapter<AbstractFragmentFactory>(), TabsHost {}
