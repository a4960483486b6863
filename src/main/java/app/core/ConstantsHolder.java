package app.core;

/**
 * Holder class with no members.
 */
public final class ConstantsHolder {
}
