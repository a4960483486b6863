/*
 * Keeps the view holder for an add animation so it can be looked up later. clearHolder drops it
 * only when given the very same instance, compared by reference, so clearing a different holder
 * leaves it in place. Once it is cleared, getHolder returns null.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public class AddAnimationInfo extends AnimationInfo {
    public RecyclerView.ViewHolder holder;

    public AddAnimationInfo(final RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override // app.core.AnimationInfo
    public void clearHolder(final RecyclerView.ViewHolder viewHolder) {
        if (this.holder == viewHolder) {
            this.holder = null;
        }
    }

    @Override // app.core.AnimationInfo
    public RecyclerView.ViewHolder getHolder() {
        return this.holder;
    }

    @Override
    public String toString() {
        return "AddAnimationInfo{holder=" + this.holder + "}";
    }
}
