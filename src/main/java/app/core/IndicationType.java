package app.core;

/**
 * A kind of indication a screen shows over its content (loading, no connection, server error): the
 * one of higher priority wins, and its message is the string resource named.
 */
public interface IndicationType {

    int getPriority();

    boolean isCancelable();

    int getMessageResId();
}
