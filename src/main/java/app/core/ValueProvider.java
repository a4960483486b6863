package app.core;

public interface ValueProvider {
    public Object getValue();
}
