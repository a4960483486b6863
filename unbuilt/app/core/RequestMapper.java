package app.core;

/**
 * Maps an input into a request.
 */
public interface RequestMapper {
    /**
     * Builds one mapped request from the given source.
     */
    MappedRequest create(RequestSource input);
}
