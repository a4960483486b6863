/*
 * Gives a button's colours: the background, content and text colours come as Compose State that
 * depends on enabled, while the border, border colour, background and disabled background are
 * plain values.
 */
package app.core;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public interface AuroraButtonColors {
    State backgroundColor(boolean enabled, Composer composer, int changed);

    State contentColor(boolean enabled, Composer composer, int changed);

    BorderStroke getBorder();

    long getBorderColor();

    long getBackground();

    long getDisabledBackground();

    State textColor(boolean enabled, Composer composer, int changed);
}
