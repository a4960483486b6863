/*
 * Holds integer resource identifiers in static fields. A few final ones copy R.layout values when
 * the class is initialised, and many non-final ones are set to literal numbers. Callers read the
 * fields directly. The class is abstract and declares no methods, so it cannot be instantiated
 * itself and serves only as a holder of these values.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Every member is static, so no instance is ever needed. Each field is read as ResourceIds4
 * followed by its name.
 */
public abstract class ResourceIds4 {

    /**
     * The R.layout fields are final; the numeric ids are not, so they can be reassigned at runtime,
     * and code reading them picks up the new value.
     */
    public static final int default_indication_layout = R.layout.default_indication_layout;
    /**
     * As with the field above, each final field takes its R.layout value once at class
     * initialisation and cannot change afterwards.
     */
    public static final int guidelineTextLayout = R.layout.guideline_text;
    public static final int fragment_trading_hours = R.layout.fragment_trading_hours;
    public static final int createOrderLayout = R.layout.create_order_layout;
    /**
     * Literal fields are neither final nor volatile, so any code can assign them. Under the Java
     * memory model, a write on one thread is only guaranteed visible to another thread after some
     * synchronisation between the two.
     */
    public static int ActionStatusText = 2131492954;
    public static int ActionStatusVar1 = 2131492955;
    public static int ActionStatusVar2 = 2131492956;
    public static int ActionStatusVar3 = 2131492957;
    public static int ActionTypeFilterBtn = 2131492958;
    /**
     * As initialised, each literal field holds a value different from every other field here. A
     * reassignment can make two fields equal, and comparisons on the value would then no longer
     * tell them apart.
     */
    public static int ApplicationLabel = 2131492961;
    public static int BadDeviceInfo = 2131492964;
    public static int BillofMaterial = 2131492965;
    public static int BodyBackgroundColor = 2131492966;

    public static int BodyTopTextColor = 2131492967;
    public static int BodyTopToolbar = 2131492973;
    public static int BodyTopToolbarCollapsed = 2131492975;
    public static int BodyTopToolbarExpanded = 2131492976;

    /**
     * Reading or writing any non-final field here first runs the class initialiser if it has not
     * yet run. That initialiser sets every literal and R.layout value.
     */
    public static int BodyWebView = 2131492977;
    public static int CIBTitle = 2131493000;
    public static int ClientTitleColor = 2131493031;
    public static int ConnectionFailed = 2131493032;
    public static int ConnectorPurchaseCurrency = 2131493033;
    public static int ConnectorSalesCurrency = 2131493042;
    public static int ConnectorSalesPrice = 2131493043;
    public static int ConnectorSalesPriceCurrency = 2131493044;
    public static int ConnectorsAvailableBalance = 2131493045;
    public static int CurrencyPairInfoArrow = 2131493047;
    public static int CurrencyPairInfoTop = 2131493048;
    public static int CurrencyPairTitleTextColor = 2131493055;
    public static int CurrentCurrency = 2131493057;
    /**
     * Fields are listed by name, not by value, so neighbours such as this field and the one above
     * can hold values far apart. Nothing in the class relies on their order.
     */
    public static int DOCSConnectionFailed = 2131492902;
    public static int DXLegalContainer = 2131493063;
    public static int DateMaxTitle = 2131492903;
    public static int DateMinTitle = 2131493068;
    public static int DateString = 2131492904;
    public static int DatesFilterBtn = 2131493069;
    public static int Days = 2131492905;
    public static int Default = 2131493071;
    public static int DisplayRoundPlace = 2131492906;
    public static int ExecutionTime = 2131493072;
    public static int ExpandCollapse = 2131492907;
    public static int Explorer_Root = 2131493073;
    public static int ExternalEvent = 2131492908;
    public static int FairButton = 2131493074;
    public static int FileDownloadError = 2131492909;
    public static int FirstCurrencyNameColor = 2131493081;
    public static int FreeFunds = 2131492910;
    public static int FxList = 2131493092;
    public static int FxListContainer = 2131492911;
    public static int FxListUpdateTime = 2131493093;
    public static int GenericShort = 2131492914;
    public static int GoneChecker = 2131493096;
    public static int HeaderSeparator = 2131492915;
    public static int InterestRateSettings = 2131493097;
    public static int ItemInfoFont = 2131492931;
    public static int LeftColumn = 2131493106;
    public static int LeftContainer = 2131492932;
    public static int LeftRightContainer = 2131493107;
    public static int LegendLabelsContainer = 2131492935;
    public static int LinearLayout = 2131493108;
    public static int MainDialogCancelBtn = 2131492937;
    public static int MainDialogOkBtn = 2131493109;
    public static int MainOrderTypesToolbar = 2131492938;
    public static int MainOrderTypesToolbarExpanded = 2131493110;
    public static int MainToolbarSpace = 2131492939;
    public static int MainToolbarTitle = 2131493111;
    public static int MaintenanceGroup = 2131492940;
    public static int MaintenanceTitle = 2131493112;
    public static int MaintenanceWindow = 2131492941;
    public static int MaxQty = 2131493130;
    public static int MonthFilterBtn = 2131492942;
    public static int NavigationActionDestId = 2131493132;
    public static int NoOrders = 2131492946;
    public static int OkButton = 2131493133;
    public static int OneMin = 2131492947;
    public static int OrderReason = 2131493136;
    public static int QuantityStep = 2131492951;
    public static int Quik = 2131493138;
    public static int RecentOrdersNoFiltersMsg = 2131492952;
    public static int RecentOrdersNoFiltersMsgSelected = 2131493139;
    public static int RecordStatus = 2131492953;
    public static int ReloadAction = 2131493141;
    public static int ReloadButton = 2131493142;
    public static int ReloadContainer = 2131493143;
    public static int ReloadProgress = 2131493144;
    public static int ReportItem = 2131493145;
    public static int ReportList = 2131493146;
    public static int ResultMessage = 2131493147;
    public static int RetryButton = 2131493148;
    public static int RetryContainer = 2131493149;
    public static int RightColumn = 2131493150;
    public static int RightCurrencyNameColor = 2131493151;
    public static int Ruble = 2131493152;
    /**
     * A second group of final layout fields follows the literal ones. Their position makes no
     * difference, because none of them depends on another field's value.
     */
    public static final int position_details_close_by = R.layout.position_details_close_by;
    public static final int position_details_close_by_info = R.layout.position_details_close_by_info;
    public static final int toolbar_search = R.layout.toolbar_search;
    public static final int studyPlotItem = R.layout.study_plot_item;
}
