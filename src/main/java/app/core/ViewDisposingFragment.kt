/*
 * Fragment base that gathers view-bound Rx subscriptions in one CompositeDisposable and disposes
 * them when its view is destroyed.
 */
package app.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

open class ViewDisposingFragment : Fragment {

    internal val viewDisposer = CompositeDisposable()

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onDestroyView() {
        // Disposed before the super call, so subscriptions end while the view still exists.
        viewDisposer.dispose()
        super.onDestroyView()
    }
}
