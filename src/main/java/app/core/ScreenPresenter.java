/*
 * Screen contract with close and session actions plus title and subtitle sources.
 */
package app.core;

public interface ScreenPresenter {
   AuthAction close();

   AuthAction getSession();

   ResultSource getSubtitle();

   ResultSource getTitle();
}
