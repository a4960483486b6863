package app.core

import androidx.fragment.app.FragmentFactory

/** The factory a flow coordinator builds its screens with. */
abstract class AbstractFragmentFactory : FragmentFactory()
