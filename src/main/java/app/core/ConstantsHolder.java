/*
 * Holds one UrlRouterSpec created at class load and returns it on every call.
 */
package app.core;

public final class ConstantsHolder {
    private static final UrlRouterSpec URL_ROUTER_SPEC = new UrlRouterSpec();

    public static UrlRouterSpec urlRouterSpec() {
        return URL_ROUTER_SPEC;
    }
}
