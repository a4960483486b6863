/*
 * Binds one instrument_details_item row. inflate creates the view detached, adds it to the parent
 * only when asked, and then the private constructor resolves title and value through
 * InstrumentDetailsBinding.find, which throws a NullPointerException naming any missing id. There
 * is no bind method, so a row binding can only come from inflate.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout instrument_details_item: one margin rate tier (its range and its rate).
 */
public final class InstrumentDetailsItemBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView title;
    @NonNull public final TextView value;

    private InstrumentDetailsItemBinding(@NonNull View view) {
        // The row's root must be a LinearLayout, or this cast throws.
        root = (LinearLayout) view;
        title = InstrumentDetailsBinding.find(view, R.id.title);
        value = InstrumentDetailsBinding.find(view, R.id.value);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InstrumentDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.instrument_details_item, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return new InstrumentDetailsItemBinding(view);
    }
}
