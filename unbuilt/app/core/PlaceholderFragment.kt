package app.core

import androidx.fragment.app.Fragment

/**
 * Fragment that only inflates the placeholder layout.
 */
class PlaceholderFragment : Fragment(R.layout.placeholder)
