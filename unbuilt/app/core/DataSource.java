package app.core;

/**
 * Looks up data and channel sources by process id.
 */
public interface DataSource {

    Object fetch(long pid, String key, CoroutineCallback callback);

    ChannelSource findById(long pid);
}
