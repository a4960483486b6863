/*
 * Binds the three content blocks merged into a host view. bind finds the blocks by the ids first,
 * second and third under the root it is given, types the middle one as the price block and the
 * outer two as text blocks, and keeps that root as the binding's root.
 */
package app.core;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.ContentBlockPipsTextView;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.ContentBlockTextView;

/** View binding of layout content_three_blocks_view (a merge layout): a text, a price and a text block. */
public final class ContentThreeBlocksViewBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final ContentBlockTextView first;

    @NonNull
    public final ContentBlockPipsTextView second;

    @NonNull
    public final ContentBlockTextView third;

    /**
     * Private, so instances come only from bind.
     */
    private ContentThreeBlocksViewBinding(View root, ContentBlockTextView first, ContentBlockPipsTextView second,
            ContentBlockTextView third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ContentThreeBlocksViewBinding bind(@NonNull View root) {
        // Each lookup's result type is taken from the matching constructor parameter, so the
        // middle id has to resolve to a ContentBlockPipsTextView.
        return new ContentThreeBlocksViewBinding(root, ViewBindings.findChildViewById(root, R.id.first),
                ViewBindings.findChildViewById(root, R.id.second), ViewBindings.findChildViewById(root, R.id.third));
    }
}
