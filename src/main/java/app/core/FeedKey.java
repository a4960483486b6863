package app.core;

/**
 * Names a feed within a session: the provider it subscribes to and a caller's key, so one
 * provider can have several feeds.
 */
public final class FeedKey {
    public final IdentifiedProvider provider;
    public final String key;

    public FeedKey(IdentifiedProvider provider, String key) {
        this.provider = provider;
        this.key = key;
    }

    public IdentifiedProvider getProvider() {
        return provider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedKey)) return false;
        FeedKey that = (FeedKey) o;
        return provider.getId() == that.provider.getId() && key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return 31 * provider.getId() + key.hashCode();
    }

    @Override
    public String toString() {
        return provider.getClass().getSimpleName() + "(" + provider.getId() + ")/" + key;
    }
}
