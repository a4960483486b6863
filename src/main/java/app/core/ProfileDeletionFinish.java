/*
 * Analytics event with a fixed name and one parameter pair, result set to success; INSTANCE
 * provides a shared copy.
 */
package app.core;

public final class ProfileDeletionFinish extends AnalyticsEvent {
    public static final ProfileDeletionFinish INSTANCE = new ProfileDeletionFinish();

    public ProfileDeletionFinish() {
        super("profile_deletion_finish", PairFactory.of("result", "success"));
    }
}
