/*
 * Analytics event named bio_auth_enter_finish that always carries the result parameter cancel,
 * with one shared instance.
 */
package app.core;

public final class BioAuthEnterFinishEvent extends AnalyticsEvent {

    public static final BioAuthEnterFinishEvent INSTANCE = new BioAuthEnterFinishEvent();

    public BioAuthEnterFinishEvent() {
        super("bio_auth_enter_finish", PairFactory.of("result", "cancel"));
    }
}
