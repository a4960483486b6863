package app.core;

/**
 * Analytics event re_authorize with result set to success; one shared instance.
 */
public final class ReAuthorizeEvent2 extends AnalyticsEvent {

    public static final ReAuthorizeEvent2 INSTANCE = new ReAuthorizeEvent2();

    public ReAuthorizeEvent2() {
        super("re_authorize", PairFactory.of("result", "success"));
    }
}
