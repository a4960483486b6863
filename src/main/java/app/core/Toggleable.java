package app.core;

/** An on/off setting whose changes are told to a listener (the cash order's mode). */
public interface Toggleable {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
