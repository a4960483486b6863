package app.core;

/**
 * A server endpoint (feed or action) known by a fixed numeric id.
 */
public interface IdentifiedProvider {
    int getId();
}
