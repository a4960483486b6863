/*
 * Names the account selector screen with a fixed string and offers one shared instance.
 */
package app.core;

public final class AccountSelectorScreen extends NamedParamsBase {
   public static final AccountSelectorScreen INSTANCE = new AccountSelectorScreen();

   public AccountSelectorScreen() {
      super("account_selector_screen");
   }
}
