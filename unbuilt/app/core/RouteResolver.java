package app.core;

public final class RouteResolver {
    public final ResolverChain resolver;

    public RouteResolver(ResolverChain resolver) {
        this.resolver = resolver;
    }

    public ResolvedRoute resolve(
            ConnectionStreams streamPair,
            RouteParts info
    ) {
        // Each stage takes the previous stage's output, so the three calls must keep this order.
        ConnectionStreams first = resolver.first().apply(streamPair, info.firstPart());
        ConnectionStreams second = resolver.second().applyNext(first, info.secondPart());
        return resolver.last().apply(second, info.lastPart());
    }
}
