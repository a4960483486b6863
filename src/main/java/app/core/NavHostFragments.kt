@file:JvmName("NavHostFragments")

package app.core

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/**
 * The first nav host among the manager's fragments, or null when it holds none.
 */
fun findNavHostFragment(fragmentManager: FragmentManager): NavHostFragment? =
    fragmentManager.fragments.firstNotNullOfOrNull { it as? NavHostFragment }
