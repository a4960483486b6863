/*
 * Creates an Android Typeface.Builder that reads font data from an open file descriptor.
 */
package app.core;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public abstract class TypefaceBuilders {

    public static Typeface.Builder createBuilder(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }
}
