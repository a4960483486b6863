/*
 * Exposes one shared provider instance whose getId always returns the fixed value 49.
 */
package com.fenvetro.mobile.dxplatform.api.news;

import app.core.IdentifiedProvider;

public class NewsRequestProvider implements IdentifiedProvider {

  public static final NewsRequestProvider INSTANCE = new NewsRequestProvider();

  @Override
  public int getId() {
    return 49;
  }
}
