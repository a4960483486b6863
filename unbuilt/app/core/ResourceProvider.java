package app.core;

/**
 * Exposes a channel source through getRepository.
 */
public interface ResourceProvider {
    ChannelSource getRepository();
}
