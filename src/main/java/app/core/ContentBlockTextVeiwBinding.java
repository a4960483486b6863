/*
 * Wraps a view holding the merged title and value text views. bind looks both up by id under the
 * given root, which is the view the merge layout was inflated into, and keeps that root.
 */
package app.core;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout content_block_text_veiw (a merge layout, so its root is the view it is inflated into). */
public final class ContentBlockTextVeiwBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    /**
     * Private, so bind is the only way to build one.
     */
    private ContentBlockTextVeiwBinding(View root, TextView title, TextView value) {
        this.root = root;
        this.title = title;
        this.value = value;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ContentBlockTextVeiwBinding bind(@NonNull View root) {
        // Both children are found by id among the root's descendants.
        return new ContentBlockTextVeiwBinding(root, ViewBindings.findChildViewById(root, R.id.title),
                ViewBindings.findChildViewById(root, R.id.value));
    }
}
