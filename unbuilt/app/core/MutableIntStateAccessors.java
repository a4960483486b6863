/*
 * Static helpers that read and write a Compose MutableIntState, either as a primitive int or as a
 * boxed Object. readInt and writeInt go through the int pair.
 */
package app.core;

import androidx.compose.runtime.MutableIntState;

public abstract class MutableIntStateAccessors {
    public static Integer getIntState(final MutableIntState state) {
        return state.getIntValue();
    }
    public static Object getState(final MutableIntState state) {
        return state.getValue();
    }
    public static void setIntState(final MutableIntState state, final int n) {
        state.setIntValue(n);
    }
    public static void setState(final MutableIntState state, final Object value) {
        // Any Number is accepted and truncated by intValue, so 2.9 is stored as 2. A value that is
        // not a Number throws ClassCastException.
        state.setValue(((Number)value).intValue());
    }
    public static int readInt(final MutableIntState state) {
        return getIntState(state);
    }
    public static void writeInt(final MutableIntState state, final int n) {
        setIntState(state, n);
    }
}
