/*
 * Listener tied to one draft session. Each tick refreshes the session and then reports it to the
 * context's draft listener as deleted, and each session event reports it as saved.
 */
package app.core;

public class SessionListener implements TickListener {
    public DraftSession session;

    public SessionListener(DraftSession draftSession) {
        this.session = draftSession;
    }

    @Override
    public void onTick(long j) {
        this.session.refresh();
        this.session.getContext().getDraftListener().onDraftDeleted(this.session);
    }

    @Override
    public void onEvent(SessionEvent event) {
        this.session.getContext().getDraftListener().onDraftSaved(this.session);
    }
}
