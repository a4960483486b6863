package app.core

/**
 * The URL routing spec the navigation definitions hand out (AppModules' provideNavigator); the
 * first commit names it without members.
 */
class UrlRouterSpec
