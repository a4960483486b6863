package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Layout resource ids that the code reads instead of {@code R.layout}: a holder joined to the app's R
 * ({@code com.fenvetro.aurora.mobile.android.R}, made by aapt from src/main/res). Each field is the
 * R.layout id (file resources take snake_case names: a field fooBar reads R.layout.foo_bar), one line per name, in name order, added as the files that read it come
 * into the build; the resource itself goes into src/main/res.
 */
public final class LayoutResources {

    public static final int studyListItem = R.layout.study_list_item;

    private LayoutResources() {
    }
    public static final int netPositionDetails = R.layout.net_position_details;
    public static final int positionDetailsView = R.layout.position_details_view;
    public static final int fragment_position_close = R.layout.fragment_position_close;
    public static final int studiesList = R.layout.studies_list;
    public static final int studiesListAdd = R.layout.studies_list_add;
    public static final int studiesListEdit = R.layout.studies_list_edit;
    public static final int studySettings = R.layout.study_settings;
    public static final int fragmentPrivateWatchlists = R.layout.fragment_private_watchlists;
    public static final int net_orders_widget = R.layout.net_orders_widget;
    public static final int order_view = R.layout.order_view;
    public static final int view_holder_order_single = R.layout.view_holder_order_single;
    public static final int fragment_net_positions_widget = R.layout.fragment_net_positions_widget;
}
