package app.core;

/**
 * The client's side of one server session: its feeds and its action channels. It lives across
 * reconnects while the server can restore it; reset drops it so the next connection starts anew.
 */
public interface PipestoneSession {
    ActionHandle getAction(IdentifiedProvider provider);

    Feed getFeed(FeedKey feedKey);

    void reset();
}
