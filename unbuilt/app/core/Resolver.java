/*
 * Resolves a response from a chain that gives the call, the target and onward resolution.
 */
package app.core;

public interface Resolver {
    HttpResponse resolve(final Chain chain);

    public interface Chain {
        HttpCall call();

        HttpRequest getTarget();

        HttpResponse resolve(HttpRequest request);
    }
}
