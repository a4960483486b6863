/*
 * Holds the four child views of an item_quote search row. inflate builds the view detached, adds
 * it to the parent only when asked, and delegates to bind. bind looks up each child by id in a
 * fixed order; at the first child that is absent it leaves the labelled block and throws a
 * NullPointerException naming that id. The public constructor skips these checks and takes the
 * views as given.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout item_quote: one instrument search row, its name and description, the
 * "in watchlist" mark (alreadyInList) and its checkbox (checkboxInstrument).
 */
public final class ItemQuoteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView instrumentName;

    @NonNull
    public final TextView instrumentDescription;

    @NonNull
    public final TextView alreadyInList;

    @NonNull
    public final CheckBox checkboxInstrument;

    public ItemQuoteBinding(@NonNull LinearLayout root, @NonNull TextView instrumentName,
            @NonNull TextView instrumentDescription, @NonNull TextView alreadyInList,
            @NonNull CheckBox checkboxInstrument) {
        this.root = root;
        this.instrumentName = instrumentName;
        this.instrumentDescription = instrumentDescription;
        this.alreadyInList = alreadyInList;
        this.checkboxInstrument = checkboxInstrument;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_quote, parent, false);
        // Passing true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemQuoteBinding bind(@NonNull View view) {
        // Always holds the id currently being looked up, so after a break it names exactly the
        // child that was not found.
        int id;
        // Each failed lookup breaks out to the shared error path below; only when all four are
        // found does the method return from inside the block.
        missingId: {
            id = R.id.instrumentName;
            TextView instrumentName = ViewBindings.findChildViewById(view, id);
            if (instrumentName == null) {
                break missingId;
            }
            id = R.id.instrumentDescription;
            TextView instrumentDescription = ViewBindings.findChildViewById(view, id);
            if (instrumentDescription == null) {
                break missingId;
            }
            id = R.id.alreadyInList;
            TextView alreadyInList = ViewBindings.findChildViewById(view, id);
            if (alreadyInList == null) {
                break missingId;
            }
            id = R.id.checkboxInstrument;
            CheckBox checkboxInstrument = ViewBindings.findChildViewById(view, id);
            if (checkboxInstrument == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root fails here with a
            // ClassCastException.
            return new ItemQuoteBinding((LinearLayout) view, instrumentName, instrumentDescription,
                    alreadyInList, checkboxInstrument);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
