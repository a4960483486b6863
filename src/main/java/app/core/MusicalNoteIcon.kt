/*
 * Builds the musical-note icon as a 24 dp stroked vector the first time it is read, then caches it
 * in a file-private variable. Later reads return that same instance. The getter checks the cache
 * and, on a miss, builds one outlined path that holds both note heads, the stems and the beam.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconScope.MusicalNote: ImageVector
    get() {
        // When the cache is non-null, the builder is skipped and the first-built instance is
        // returned.
        if (MusicalNoteCache != null) {
            return MusicalNoteCache!!
        }
        // The 24 by 24 viewport equals the default size, so coordinates map directly to dp.
        MusicalNoteCache = ImageVector.Builder(
            name = "MusicalNote24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The fill is fully transparent, so the shapes show only as 2-unit rounded strokes.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Draws a short slanted stroke from (9, 9) up to (19.5, 6), just below the beam.
                moveTo(9.0f, 9.0f)
                lineTo(19.5f, 6.0f)
                // Draws the right note head as a closed outline that starts and ends at (19.5,
                // 12.553).
                moveTo(19.5f, 12.5530f)
                verticalLineTo(16.3030f)
                curveTo(19.5f, 17.3070f, 18.8340f, 18.1900f, 17.8680f, 18.4660f)
                lineTo(16.5480f, 18.8430f)
                curveTo(15.3960f, 19.1720f, 14.2500f, 18.3080f, 14.2500f, 17.1100f)
                curveTo(14.2500f, 16.3050f, 14.7840f, 15.5970f, 15.5580f, 15.3760f)
                lineTo(17.8680f, 14.7160f)
                curveTo(18.8340f, 14.4400f, 19.5f, 13.5570f, 19.5f, 12.5530f)
                close()
                // Draws the right stem up to y 2.25, the beam across to (9, 5.25), and the left
                // stem down to the left head.
                moveTo(19.5f, 12.5530f)
                verticalLineTo(2.2500f)
                lineTo(9.0f, 5.2500f)
                verticalLineTo(15.5530f)
                // Draws the left note head, which repeats the right head's shape shifted by
                // (-10.5, +3).
                moveTo(9.0f, 15.5530f)
                verticalLineTo(19.3030f)
                curveTo(9.0f, 20.3070f, 8.3340f, 21.1900f, 7.3680f, 21.4660f)
                lineTo(6.0480f, 21.8430f)
                curveTo(4.8960f, 22.1720f, 3.7500f, 21.3080f, 3.7500f, 20.1100f)
                curveTo(3.7500f, 19.3050f, 4.2840f, 18.5970f, 5.0580f, 18.3760f)
                lineTo(7.3680f, 17.7160f)
                curveTo(8.3340f, 17.4400f, 9.0f, 16.5570f, 9.0f, 15.5530f)
                close()
            }
        }.build()

        // The !! is safe here because the cache was assigned on the line above the build.
        return MusicalNoteCache!!
    }

/**
 * Stays null until the first read of MusicalNote.
 */
private var MusicalNoteCache: ImageVector? = null
