/*
 * Wraps a view that already contains the merged title and value children. bind finds both children
 * by id beneath the root it is given and keeps that root. This root must be the view the merge
 * layout was inflated into, since the layout has no root of its own.
 */
package app.core;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/** View binding of layout content_block_pips_text_veiw (a merge layout, so its root is the view it is inflated into). */
public final class ContentBlockPipsTextVeiwBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final TextView title;

    @NonNull
    public final PipsTextView value;

    /**
     * Private, so instances come only from bind.
     */
    private ContentBlockPipsTextVeiwBinding(View root, TextView title, PipsTextView value) {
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
    public static ContentBlockPipsTextVeiwBinding bind(@NonNull View root) {
        // Both ids are searched among the root's descendants, and the value is typed as the pips
        // price view.
        return new ContentBlockPipsTextVeiwBinding(root, ViewBindings.findChildViewById(root, R.id.title),
                ViewBindings.findChildViewById(root, R.id.value));
    }
}
