/*
 * Holds eleven text color roles for a theme, each defaulting to Color.Unspecified. Value equality,
 * hashing and printing are written by hand over all eleven roles. Two composable factories fill
 * every role from the dark or light palette and let a caller replace any single role by naming it.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * As a plain class rather than a data class, it gets value semantics only from the three overrides
 * below, so a role added to the constructor must also be added to each of them.
 */
public class AuroraTextColors(
    public val primary: Color = Color.Unspecified,
    public val secondary: Color = Color.Unspecified,
    public val tertiary: Color = Color.Unspecified,
    public val quaternary: Color = Color.Unspecified,
    public val accent: Color = Color.Unspecified,
    public val link: Color = Color.Unspecified,
    public val positive: Color = Color.Unspecified,
    public val negative1: Color = Color.Unspecified,
    public val negative2: Color = Color.Unspecified,
    public val onColorWhite: Color = Color.Unspecified,
    public val onColorBlack: Color = Color.Unspecified,
) {
    /**
     * Same reference short-circuits to true; otherwise every role must match. Two instances built
     * from the same palette with no overrides are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuroraTextColors) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (quaternary != other.quaternary) return false
        if (accent != other.accent) return false
        if (link != other.link) return false
        if (positive != other.positive) return false
        if (negative1 != other.negative1) return false
        if (negative2 != other.negative2) return false
        if (onColorWhite != other.onColorWhite) return false
        if (onColorBlack != other.onColorBlack) return false
        return true
    }

    /**
     * Folds the roles in declaration order with multiplier 31, so instances equal under equals
     * hash alike. With only two roles a and b this would be 31 * a.hashCode() + b.hashCode(); Int
     * overflow wraps silently and is harmless here.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + quaternary.hashCode()
        result = 31 * result + accent.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + positive.hashCode()
        result = 31 * result + negative1.hashCode()
        result = 31 * result + negative2.hashCode()
        result = 31 * result + onColorWhite.hashCode()
        result = 31 * result + onColorBlack.hashCode()
        return result
    }

    /**
     * Prints every role in declaration order, each through Color's own toString.
     */
    override fun toString(): String {
        return "AuroraTextColors(" +
            "primary=$primary, " +
            "secondary=$secondary, " +
            "tertiary=$tertiary, " +
            "quaternary=$quaternary, " +
            "accent=$accent, " +
            "link=$link, " +
            "positive=$positive, " +
            "negative1=$negative1, " +
            "negative2=$negative2, " +
            "onColorWhite=$onColorWhite, " +
            "onColorBlack=$onColorBlack" +
            ")"
    }

    public companion object {
        @Composable
        public fun darkPalette(
            primary: Color = DarkColorPalette.textPrimary,
            secondary: Color = DarkColorPalette.textSecondary,
            tertiary: Color = DarkColorPalette.textTertiary,
            quaternary: Color = DarkColorPalette.textQuaternary,
            accent: Color = DarkColorPalette.textAccent,
            link: Color = DarkColorPalette.textLink,
            positive: Color = DarkColorPalette.textPositive,
            negative1: Color = DarkColorPalette.textNegative1,
            negative2: Color = DarkColorPalette.textNegative2,
            onColorWhite: Color = DarkColorPalette.textOnColorWhite,
            onColorBlack: Color = DarkColorPalette.textOnColorBlack,
        ): AuroraTextColors = AuroraTextColors(
            primary = primary,
            secondary = secondary,
            tertiary = tertiary,
            quaternary = quaternary,
            accent = accent,
            link = link,
            positive = positive,
            negative1 = negative1,
            negative2 = negative2,
            onColorWhite = onColorWhite,
            onColorBlack = onColorBlack,
        )

        /**
         * Mirrors darkPalette role for role, taking its defaults from LightColorPalette instead.
         */
        @Composable
        public fun lightPalette(
            primary: Color = LightColorPalette.textPrimary,
            secondary: Color = LightColorPalette.textSecondary,
            tertiary: Color = LightColorPalette.textTertiary,
            quaternary: Color = LightColorPalette.textQuaternary,
            accent: Color = LightColorPalette.textAccent,
            link: Color = LightColorPalette.textLink,
            positive: Color = LightColorPalette.textPositive,
            negative1: Color = LightColorPalette.textNegative1,
            negative2: Color = LightColorPalette.textNegative2,
            onColorWhite: Color = LightColorPalette.textOnColorWhite,
            onColorBlack: Color = LightColorPalette.textOnColorBlack,
        ): AuroraTextColors = AuroraTextColors(
            primary = primary,
            secondary = secondary,
            tertiary = tertiary,
            quaternary = quaternary,
            accent = accent,
            link = link,
            positive = positive,
            negative1 = negative1,
            negative2 = negative2,
            onColorWhite = onColorWhite,
            onColorBlack = onColorBlack,
        )
    }
}
