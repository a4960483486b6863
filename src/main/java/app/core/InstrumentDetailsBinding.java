/*
 * Wraps an inflated instrument_details view and looks up every required child once, in the
 * constructor, throwing a NullPointerException that names the first missing id. inflate creates
 * the view detached, adds it to the parent only when asked, and then hands it to bind, which just
 * calls the constructor. The nested Block and RatesBlock search with the same find helper inside
 * their own container, so ids shared across blocks such as title and value resolve per block.
 * InstrumentDetailsItemBinding also reuses find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout instrument_details: the expandable instrument details widget: a header
 * with the symbol title and the expand button, and a body of title/value blocks
 * (instrument_details_block) and the margin rate tiers list (instrument_details_rates).
 */
public final class InstrumentDetailsBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout header;
    @NonNull public final TextView title;
    @NonNull public final ImageView expandCollapseBtn;
    @NonNull public final LinearLayout body;
    @NonNull public final Block typeBlock;
    @NonNull public final Block groupBlock;
    @NonNull public final Block marginTypeBlock;
    @NonNull public final Block primaryBlock;
    @NonNull public final Block secondaryBlock;
    @NonNull public final Block highBlock;
    @NonNull public final Block volumeBlock;
    @NonNull public final Block singleRateBlock;
    @NonNull public final RatesBlock ratesBlock;

    private InstrumentDetailsBinding(@NonNull View view) {
        // The layout's root must be a LinearLayout; any other root fails here with a
        // ClassCastException.
        root = (LinearLayout) view;
        header = find(view, R.id.header);
        // Searched within header, not the whole view, because every Block also has a child with
        // the id title.
        title = find(header, R.id.title);
        expandCollapseBtn = find(view, R.id.expandCollapseBtn);
        body = find(view, R.id.body);
        // Each block container is found in the full tree first, and its title and value are then
        // resolved inside it by Block's constructor.
        typeBlock = new Block(find(view, R.id.typeBlock));
        groupBlock = new Block(find(view, R.id.groupBlock));
        marginTypeBlock = new Block(find(view, R.id.marginTypeBlock));
        primaryBlock = new Block(find(view, R.id.primaryBlock));
        secondaryBlock = new Block(find(view, R.id.secondaryBlock));
        highBlock = new Block(find(view, R.id.highBlock));
        volumeBlock = new Block(find(view, R.id.volumeBlock));
        singleRateBlock = new Block(find(view, R.id.singleRateBlock));
        ratesBlock = new RatesBlock(find(view, R.id.ratesBlock));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InstrumentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params. Attaching is
        // done by hand below, so the returned view is always the inflated root.
        View view = inflater.inflate(R.layout.instrument_details, parent, false);
        // Passing true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InstrumentDetailsBinding bind(@NonNull View view) {
        return new InstrumentDetailsBinding(view);
    }

    /**
     * V is inferred from the assignment target, so a view of another class under the id fails with
     * a ClassCastException at the caller, not here.
     */
    static <V extends View> V find(View parent, int id) {
        V view = parent.findViewById(id);
        if (view == null) {
            // The message carries the full resource name of the missing id rather than its number.
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }

    /** One title/value block (layout instrument_details_block). */
    public static final class Block {
        @NonNull public final LinearLayout container;
        @NonNull public final TextView title;
        @NonNull public final TextView value;

        /**
         * Lookups start at the container, so a block whose layout lacks title or value throws as
         * soon as the binding is built.
         */
        Block(@NonNull LinearLayout container) {
            this.container = container;
            this.title = find(container, R.id.title);
            this.value = find(container, R.id.value);
        }
    }

    /** The margin rate tiers block (layout instrument_details_rates). */
    public static final class RatesBlock {
        @NonNull public final LinearLayout container;
        @NonNull public final RecyclerView list;

        RatesBlock(@NonNull LinearLayout container) {
            this.container = container;
            // The list's adapter and layout manager are not set here; the binding only exposes the
            // RecyclerView.
            this.list = find(container, R.id.list);
        }
    }
}
