package app.core;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/**
 * Supplies state-backed colours for each enabled flag, plus border and background values.
 */
public interface ButtonColors2 {
    State backgroundColor(boolean z, Composer composer, int i);

    State contentColor(boolean z, Composer composer, int i);

    BorderStroke getBorder();

    long getBorderColor();

    long getBackground();

    long getDisabledBackground();

    State textColor(boolean z, Composer composer, int i);
}
