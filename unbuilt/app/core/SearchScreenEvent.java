package app.core;

public final class SearchScreenEvent extends NamedParamsBase {
  public static final SearchScreenEvent INSTANCE = new SearchScreenEvent();

  public SearchScreenEvent() {
    // The screen name is fixed, passed with the base's null, 2, null arguments.
    super("search_screen", null, 2, null);
  }
}
