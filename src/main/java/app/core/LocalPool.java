/*
 * Holds a debug flag fixed at false and four ThreadLocal slots, all created once when the class
 * loads; each slot starts empty on every thread.
 */
package app.core;

public abstract class LocalPool
{
    public static final boolean isDebugEnabled()
    {
        return debugEnabled;
    }

    public static final boolean debugEnabled;

    public static final ThreadLocal[] threadLocals;

    static
    {
        debugEnabled = false;

        ThreadLocal[] arr = new ThreadLocal[4];
        for (int i = 0; i < arr.length; i++)
            arr[i] = new ThreadLocal<>();
        threadLocals = arr;
    }
}
