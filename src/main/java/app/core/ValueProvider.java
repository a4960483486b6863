package app.core;

public interface ValueProvider {
    public String getValue();
}
