package app.core;

public final class SearchScreenEvent extends NamedParamsBase {
  public static final SearchScreenEvent INSTANCE = new SearchScreenEvent();

  public SearchScreenEvent() {
    // The screen name is fixed.
    super("search_screen");
  }
}
