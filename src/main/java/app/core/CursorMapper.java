/*
 * Single-method contract that turns the row a Cursor is positioned on into one object.
 */
package app.core;

import android.database.Cursor;

public interface CursorMapper {
    Object mapRow(Cursor cursor);
}
