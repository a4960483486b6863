/*
 * Supplies the fixed identifier 48 through IdentifiedProvider and keeps one shared instance in
 * DEFAULT_INSTANCE.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.IdentifiedProvider;

public class DeleteUserActionProvider implements IdentifiedProvider {
   public static final DeleteUserActionProvider DEFAULT_INSTANCE = new DeleteUserActionProvider();

   @Override
   public int getId() {
      return 48;
   }
}
