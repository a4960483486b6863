/*
 * Gives a details screen the progress indication of its overlay. bind looks the indication up
 * below the given root, and the constructor stores both views.
 */
package app.core;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of a details screen's overlay (fragmentOverlay): the progress shown over the content. */
public final class FragmentOverlayBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final View fragmentOverlayIndication;

    private FragmentOverlayBinding(View root, View fragmentOverlayIndication) {
        this.root = root;
        this.fragmentOverlayIndication = fragmentOverlayIndication;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOverlayBinding bind(@NonNull View root) {
        // findChildViewById searches only the root's descendants, so the root itself can never be
        // returned as the indication.
        return new FragmentOverlayBinding(root, ViewBindings.findChildViewById(root, R.id.fragmentOverlayIndication));
    }
}
