package app.core;

public abstract class SharedInstanceProvider {
   /**
    * Returns CookieStore.getInstance() typed as a TaskWrapper.
    */
   public static TaskWrapper getSharedInstance() {
      return CookieStore.getInstance();
   }
}
