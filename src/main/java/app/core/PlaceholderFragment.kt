/*
 * Fragment whose only behaviour is inflating R.layout.placeholder as its view.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.aurora.mobile.android.R

class PlaceholderFragment : Fragment(R.layout.placeholder)
