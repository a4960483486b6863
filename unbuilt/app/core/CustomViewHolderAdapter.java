/*
 * StreamConnectionFactory whose createViewHolder builds a SocketStreamConnection from the parent
 * and from getConfig().select(viewType). The one-argument constructor passes hasStableIds as
 * false.
 */
package app.core;

public final class CustomViewHolderAdapter extends StreamConnectionFactory {
    public CustomViewHolderAdapter(FactoryConfig config) {
        this(config, false);
    }

    @Override
    public StreamConnection createViewHolder(ConnectionStreams parent, int viewType) {
        return new SocketStreamConnection(parent, getConfig().select(viewType));
    }

    public CustomViewHolderAdapter(FactoryConfig config, boolean hasStableIds) {
        super(config, hasStableIds);
    }
}
