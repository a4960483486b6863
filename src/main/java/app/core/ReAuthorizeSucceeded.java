/*
 * Analytics event named re_authorize with a result=success pair; INSTANCE offers one shared
 * ready-made copy.
 */
package app.core;

public final class ReAuthorizeSucceeded extends AnalyticsEvent {

    public static final ReAuthorizeSucceeded INSTANCE = new ReAuthorizeSucceeded();

    public ReAuthorizeSucceeded() {
        super("re_authorize", PairFactory.of("result", "success"));
    }
}
