/*
 * Defines the app's fixed colours as Compose colour values in static fields, plus a 24-colour plot
 * palette laid out as a grid. Each swatch field is built once from a 32-bit ARGB literal when the
 * class initializes, in declaration order, and many fields hold the same colour under separate
 * names. Code reads them either as static fields or through the getters on the shared INSTANCE.
 * The grid methods treat palette index, grid position and item id as one number: getColor maps an
 * index to its ARGB int and lookup maps an ARGB int back. The grid side works on plain ARGB ints,
 * not on the Compose values the swatch fields hold.
 */
package app.core;

import androidx.compose.ui.graphics.ColorKt;

/**
 * ColorPalette contains the color swatches used throughout the app.
 *
 * Each swatch is named after its ARGB value; a value that appears again carries a running suffix.
 */
public final class ColorPalette {
    /**
     * Shared instance through which the getters are called. It is created in the static
     * initializer before the swatch fields below are assigned. That order does no harm because the
     * implicit constructor reads none of them, and each getter reads its field only when it is
     * called.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();
    /**
     * ColorKt.Color returns a Compose Color, which Java sees as its underlying long. That long is
     * Compose's packed colour value, not the ARGB number in the literal, so a swatch cannot be
     * compared with a plotColors entry or passed to lookup as it stands.
     */
    public static final long swatchFF809FE5 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF202042 = ColorKt.Color(0xFF202042L);
    /**
     * Same colour as swatchFF809FE5 but a separate field, so changing the literal here recolours
     * only the code that reads this name. The highest suffix in use for this value is _41, so one
     * more field of this value would take _42.
     */
    public static final long swatchFF809FE5_2 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF161637 = ColorKt.Color(0xFF161637L);
    public static final long swatchFF809FE5_3 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFFFFFFF = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFADB0CE = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF809FE5_4 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFADB0CE_2 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Opaque RGB 19193A; three more fields further down repeat it under the suffixes _2 to _4.
     */
    public static final long swatchFF19193A = ColorKt.Color(0xFF19193AL);
    public static final long swatchFF101030 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF101030_2 = ColorKt.Color(0xFF101030L);
    /**
     * The top byte is alpha: 0xB3 is 179 of 255, about 70 percent opacity over the same RGB as
     * swatchFF101030. Every literal whose alpha byte is 0x80 or more carries the L suffix and goes
     * to the Long overload of Color. Lower ones, such as 0x1FDEE1FF below, are plain int literals
     * and go to the Int overload. Both overloads read the same ARGB bits.
     */
    public static final long swatchB3101030 = ColorKt.Color(0xB3101030L);
    public static final long swatchFF101030_3 = ColorKt.Color(0xFF101030L);
    /**
     * An int literal of zero selects the Int overload and gives alpha 0, so this colour draws
     * nothing. swatchFF000000 further down is the opaque black with the same RGB.
     */
    public static final long swatch00000000 = ColorKt.Color(0x00000000);
    public static final long swatchFFADB0CE_3 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF202042_2 = ColorKt.Color(0xFF202042L);
    public static final long swatchFFADB0CE_4 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF809FE5_5 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_6 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF5F85DE = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFB9C3FF = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFF5575D6 = ColorKt.Color(0xFF5575D6L);
    public static final long swatchFFFEC557 = ColorKt.Color(0xFFFEC557L);
    public static final long swatchFFB62135 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFF400009 = ColorKt.Color(0xFF400009L);
    public static final long swatchFFFFABAB = ColorKt.Color(0xFFFFABABL);
    public static final long swatchFF920021 = ColorKt.Color(0xFF920021L);
    public static final long swatchFF920021_2 = ColorKt.Color(0xFF920021L);
    /**
     * Same ARGB as plotColors entry 15, at row 2, column 3 of the grid; this is the base field
     * that getSwatchFF008465 returns.
     */
    public static final long swatchFF008465 = ColorKt.Color(0xFF008465L);
    public static final long swatchFF003829 = ColorKt.Color(0xFF003829L);
    public static final long swatchFF45E5C0 = ColorKt.Color(0xFF45E5C0L);
    public static final long swatchFF00513C = ColorKt.Color(0xFF00513CL);
    public static final long swatchFF101030_4 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF161738 = ColorKt.Color(0xFF161738L);
    public static final long swatchFF2D3156 = ColorKt.Color(0xFF2D3156L);
    public static final long swatchFF1E1E40 = ColorKt.Color(0xFF1E1E40L);
    public static final long swatchFF272A4E = ColorKt.Color(0xFF272A4EL);
    public static final long swatchFF809FE5_7 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF1D1D3E = ColorKt.Color(0xFF1D1D3EL);
    public static final long swatchFF008465_2 = ColorKt.Color(0xFF008465L);
    public static final long swatchFF003829_2 = ColorKt.Color(0xFF003829L);
    public static final long swatchFF00513C_2 = ColorKt.Color(0xFF00513CL);
    public static final long swatchFF1E1E40_2 = ColorKt.Color(0xFF1E1E40L);
    public static final long swatchFFFFFFFF_2 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Alpha 0x1F is 31 of 255, about 12 percent. The value fits a positive int, so it has no L
     * suffix.
     */
    public static final long swatch1FDEE1FF = ColorKt.Color(0x1FDEE1FF);
    public static final long swatch61B9C3FF = ColorKt.Color(0x61B9C3FF);
    public static final long swatchFF5F85DE_2 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFFFFFFF_3 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFB62135_2 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFFB62135_3 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFFB62135_4 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFF920021_3 = ColorKt.Color(0xFF920021L);
    public static final long swatchFFB62135_5 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFF809FE5_8 = ColorKt.Color(0xFF809FE5L);
    public static final long swatch1FDEE1FF_2 = ColorKt.Color(0x1FDEE1FF);
    /**
     * Alpha 0x80 is 128 of 255, just over half. Because that byte reaches 0x80, the literal is
     * written as a long.
     */
    public static final long swatch80FFFFFF = ColorKt.Color(0x80FFFFFFL);
    public static final long swatchFF5F85DE_3 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF315BB1 = ColorKt.Color(0xFF315BB1L);
    public static final long swatchFF5F85DE_4 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF315BB1_2 = ColorKt.Color(0xFF315BB1L);
    public static final long swatchFF3881E1 = ColorKt.Color(0xFF3881E1L);
    public static final long swatchFFB62135_6 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFF400009_2 = ColorKt.Color(0xFF400009L);
    public static final long swatchFF920021_4 = ColorKt.Color(0xFF920021L);
    /**
     * Black at alpha 0x33, which is 51 of 255, or 20 percent.
     */
    public static final long swatch33000000 = ColorKt.Color(0x33000000);
    public static final long swatchFF809FE5_9 = ColorKt.Color(0xFF809FE5L);
    /**
     * White at alpha 0x14, which is 20 of 255, about 8 percent.
     */
    public static final long swatch14FFFFFF = ColorKt.Color(0x14FFFFFF);
    public static final long swatch1FDEE1FF_3 = ColorKt.Color(0x1FDEE1FF);
    public static final long swatchFF920021_5 = ColorKt.Color(0xFF920021L);
    /**
     * RGB DEE1FF appears at three low alphas: 0x1F (about 12 percent), 0x24 here (36 of 255, about
     * 14 percent) and 0x26 (38 of 255, about 15 percent).
     */
    public static final long swatch24DEE1FF = ColorKt.Color(0x24DEE1FF);
    public static final long swatchFF202042_3 = ColorKt.Color(0xFF202042L);
    public static final long swatchFF202042_4 = ColorKt.Color(0xFF202042L);
    public static final long swatchFF5F85DE_5 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatch4D5F85DE = ColorKt.Color(0x4D5F85DE);
    public static final long swatchFFADB0CE_5 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFFFFFFF_4 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFB5662 = ColorKt.Color(0xFFFB5662L);
    public static final long swatchFF65DBB2 = ColorKt.Color(0xFF65DBB2L);
    /**
     * Same RGB as swatchFF5F85DE at alpha 0x1F, about 12 percent. The next line drops to 0x14,
     * about 8 percent, and swatch1A5F85DE further down sits between them at 0x1A (26 of 255, about
     * 10 percent).
     */
    public static final long swatch1F5F85DE = ColorKt.Color(0x1F5F85DE);
    public static final long swatch145F85DE = ColorKt.Color(0x145F85DE);
    public static final long swatchFFFFFFFF_5 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Alpha 0x0A is 10 of 255, about 4 percent, the faintest non-zero alpha among these fields.
     */
    public static final long swatch0A1E1E40 = ColorKt.Color(0x0A1E1E40);
    public static final long swatch1F000000 = ColorKt.Color(0x1F000000);
    public static final long swatchFFFFFFFF_6 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFB9C3FF_2 = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFFB9C3FF_3 = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFFB62135_7 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFF008465_3 = ColorKt.Color(0xFF008465L);
    public static final long swatchFFFFFFFF_7 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF202042_5 = ColorKt.Color(0xFF202042L);
    public static final long swatch008FE7FF = ColorKt.Color(0x008FE7FF);
    public static final long swatch408FE7FF = ColorKt.Color(0x408FE7FF);
    public static final long swatchFF8FE7FF = ColorKt.Color(0xFF8FE7FFL);
    public static final long swatchFF242746 = ColorKt.Color(0xFF242746L);
    public static final long swatchFF101030_5 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF1FA37E = ColorKt.Color(0xFF1FA37EL);
    public static final long swatchFF006C51 = ColorKt.Color(0xFF006C51L);
    public static final long swatchFFB62135_8 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFF242746_2 = ColorKt.Color(0xFF242746L);
    public static final long swatchFFFB5662_2 = ColorKt.Color(0xFFFB5662L);
    /**
     * Opaque black; unlike swatch00000000, its alpha byte is 0xFF.
     */
    public static final long swatchFF000000 = ColorKt.Color(0xFF000000L);
    /**
     * Alpha 0xBF is 191 of 255, so this is white at 75 percent.
     */
    public static final long swatchBFFFFFFF = ColorKt.Color(0xBFFFFFFFL);
    public static final long swatch24FFFFFF = ColorKt.Color(0x24FFFFFF);
    public static final long swatchFF5F85DE_6 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFFFFFFF_8 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF5F85DE_7 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF809FE5_10 = ColorKt.Color(0xFF809FE5L);
    public static final long swatch1F5F85DE_2 = ColorKt.Color(0x1F5F85DE);
    public static final long swatch1A5F85DE = ColorKt.Color(0x1A5F85DE);
    public static final long swatchFF3B3D66 = ColorKt.Color(0xFF3B3D66L);
    /**
     * Alpha 0x99 is 153 of 255, exactly 60 percent white.
     */
    public static final long swatch99FFFFFF = ColorKt.Color(0x99FFFFFFL);
    public static final long swatchFFADB0CE_6 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatch1F5F85DE_3 = ColorKt.Color(0x1F5F85DE);
    public static final long swatch1F5F85DE_4 = ColorKt.Color(0x1F5F85DE);
    public static final long swatch1A5F85DE_2 = ColorKt.Color(0x1A5F85DE);
    public static final long swatch1A5F85DE_3 = ColorKt.Color(0x1A5F85DE);
    public static final long swatchFF101030_6 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF809FE5_11 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_12 = ColorKt.Color(0xFF809FE5L);
    /**
     * ADB0CE at alpha 0x61, which is 97 of 255, about 38 percent. The same 0x61 alpha also appears
     * with B9C3FF, 242746 and FFFFFF.
     */
    public static final long swatch61ADB0CE = ColorKt.Color(0x61ADB0CE);
    public static final long swatchFF1D1D3E_2 = ColorKt.Color(0xFF1D1D3EL);
    public static final long swatchFFFFFFFF_9 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF242746_3 = ColorKt.Color(0xFF242746L);
    public static final long swatchFFB9C3FF_4 = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFF809FE5_13 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFFFFFFF_10 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_11 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF202042_6 = ColorKt.Color(0xFF202042L);
    public static final long swatchFF161637_2 = ColorKt.Color(0xFF161637L);
    public static final long swatchFF161637_3 = ColorKt.Color(0xFF161637L);
    public static final long swatchFF1D1D3E_3 = ColorKt.Color(0xFF1D1D3EL);
    public static final long swatchFFFFFFFF_12 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF202042_7 = ColorKt.Color(0xFF202042L);
    /**
     * White at 0x0D, 13 of 255, about 5 percent. The next line is white at 0x33, which is 20
     * percent.
     */
    public static final long swatch0DFFFFFF = ColorKt.Color(0x0DFFFFFF);
    public static final long swatch33FFFFFF = ColorKt.Color(0x33FFFFFF);
    public static final long swatchFFADB0CE_7 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF5F85DE_8 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFFFFFFF_13 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF3B3D66_2 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFFADB0CE_8 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF3B3D66_3 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFF3B3D66_4 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFF3B3D66_5 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFF3B3D66_6 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFFADB0CE_9 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFADB0CE_10 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFADB0CE_11 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Same ARGB as plotColors entry 6, which is row 1, column 0 of the grid.
     */
    public static final long swatchFFFF7D7D = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFF809FE5_14 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFFF7D7D_2 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFFADB0CE_12 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatch26DEE1FF = ColorKt.Color(0x26DEE1FF);
    public static final long swatchFF5F85DE_9 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFFF7D7D_3 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFF809FE5_15 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF242746_4 = ColorKt.Color(0xFF242746L);
    public static final long swatchFFADB0CE_13 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Alpha 0x7A is 122 of 255, about 48 percent. Being below 0x80, it stays an int literal, while
     * 0x80FFFFFFL above is written as a long.
     */
    public static final long swatch7AFFFFFF = ColorKt.Color(0x7AFFFFFF);
    public static final long swatchFFADB0CE_14 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFADB0CE_15 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatch7AADB0CE = ColorKt.Color(0x7AADB0CE);
    public static final long swatch7AFFFFFF_2 = ColorKt.Color(0x7AFFFFFF);
    public static final long swatchFFADB0CE_16 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Fully transparent with RGB 242746. It compares unequal to swatch00000000, because the RGB
     * bits still differ even though neither colour draws anything.
     */
    public static final long swatch00242746 = ColorKt.Color(0x00242746);
    public static final long swatchFF809FE5_16 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFFF7D7D_4 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFF1E1E40_3 = ColorKt.Color(0xFF1E1E40L);
    /**
     * Transparent white. It is unequal to swatch00000000 for the same reason as swatch00242746.
     */
    public static final long swatch00FFFFFF = ColorKt.Color(0x00FFFFFF);
    public static final long swatch61242746 = ColorKt.Color(0x61242746);
    public static final long swatch61FFFFFF = ColorKt.Color(0x61FFFFFF);
    public static final long swatchFFFF7D7D_5 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFFFFFFFF_14 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF809FE5_17 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFFFFFFF_15 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF8F92B8 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFFADB0CE_17 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF8F92B8_2 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFFFF7D7D_6 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFF809FE5_18 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_19 = ColorKt.Color(0xFF809FE5L);
    /**
     * Same ARGB as plotColors entry 3, which is row 0, column 3 of the grid.
     */
    public static final long swatchFF65DBB2_2 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFF8F92B8_3 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatch61FFFFFF_2 = ColorKt.Color(0x61FFFFFF);
    public static final long swatchFFFFFFFF_16 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF65DBB2_3 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFFFFFFFF_17 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF101030_7 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF3B3D66_7 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFFFFFFFF_18 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatch145F85DE_2 = ColorKt.Color(0x145F85DE);
    public static final long swatchFF809FE5_20 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF101030_8 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF809FE5_21 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_22 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_23 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_24 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_25 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_26 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF809FE5_27 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFE0E0FF = ColorKt.Color(0xFFE0E0FFL);
    public static final long swatchFFFFFFFF_19 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF5F85DE_10 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFE0E0FF_2 = ColorKt.Color(0xFFE0E0FFL);
    public static final long swatchFFE0E0FF_3 = ColorKt.Color(0xFFE0E0FFL);
    public static final long swatchFF2A2C4E = ColorKt.Color(0xFF2A2C4EL);
    public static final long swatchFF2A2C4E_2 = ColorKt.Color(0xFF2A2C4EL);
    public static final long swatchFFFEC557_2 = ColorKt.Color(0xFFFEC557L);
    public static final long swatchFF5F85DE_11 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF5F85DE_12 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF5F85DE_13 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF5F85DE_14 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFFFFFFF_20 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF2A2C4E_3 = ColorKt.Color(0xFF2A2C4EL);
    public static final long swatchFF271900 = ColorKt.Color(0xFF271900L);
    public static final long swatchFF809FE5_28 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF101030_9 = ColorKt.Color(0xFF101030L);
    public static final long swatchFFADB0CE_18 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFADB0CE_19 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF202042_8 = ColorKt.Color(0xFF202042L);
    public static final long swatchFFFFFFFF_21 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_22 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFF7D7D_7 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFFB9C3FF_5 = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFF161637_4 = ColorKt.Color(0xFF161637L);
    public static final long swatchFFFF7D7D_8 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFF809FE5_29 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFFFFFFF_23 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF101030_10 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF101030_11 = ColorKt.Color(0xFF101030L);
    public static final long swatch61B9C3FF_2 = ColorKt.Color(0x61B9C3FF);
    public static final long swatchFF809FE5_30 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF101030_12 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF8F92B8_4 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatch1FFFFFFF = ColorKt.Color(0x1FFFFFFF);
    public static final long swatchFFFFFFFF_24 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF809FE5_31 = ColorKt.Color(0xFF809FE5L);
    /**
     * Transparent 3B3D66, the zero-alpha counterpart of the opaque swatchFF3B3D66 fields with the
     * same RGB.
     */
    public static final long swatch003B3D66 = ColorKt.Color(0x003B3D66);
    public static final long swatchFF809FE5_32 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF3B3D66_8 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFF3B3D66_9 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFFFFFFFF_25 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF8F92B8_5 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFFFFFFFF_26 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFADB0CE_20 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFFFFFFF_27 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF8F92B8_6 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFFB9C3FF_6 = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFF101030_13 = ColorKt.Color(0xFF101030L);
    public static final long swatchFFFFABAB_2 = ColorKt.Color(0xFFFFABABL);
    public static final long swatchFF690005 = ColorKt.Color(0xFF690005L);
    public static final long swatchFFFFFFFF_28 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF690005_2 = ColorKt.Color(0xFF690005L);
    public static final long swatch26FFFFFF = ColorKt.Color(0x26FFFFFF);
    public static final long swatchFF101030_14 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF271900_2 = ColorKt.Color(0xFF271900L);
    public static final long swatchFF271900_3 = ColorKt.Color(0xFF271900L);
    public static final long swatchFFFEC557_3 = ColorKt.Color(0xFFFEC557L);
    /**
     * Alpha 0xCC is 204 of 255, exactly 80 percent.
     */
    public static final long swatchCC060617 = ColorKt.Color(0xCC060617L);
    public static final long swatch61000000 = ColorKt.Color(0x61000000);
    /**
     * RGB 101030 at alpha 0x4D, which is 77 of 255, about 30 percent.
     */
    public static final long swatch4D101030 = ColorKt.Color(0x4D101030);
    public static final long swatchFF8F92B8_7 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFF101030_15 = ColorKt.Color(0xFF101030L);
    /**
     * Alpha 0xE6 is 230 of 255, about 90 percent over RGB 161637.
     */
    public static final long swatchE6161637 = ColorKt.Color(0xE6161637L);
    public static final long swatch00000000_2 = ColorKt.Color(0x00000000);
    public static final long swatch99FFFFFF_2 = ColorKt.Color(0x99FFFFFFL);
    public static final long swatchFF202042_9 = ColorKt.Color(0xFF202042L);
    public static final long swatchFFFFFFFF_29 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF006A51 = ColorKt.Color(0xFF006A51L);
    public static final long swatchFF595C85 = ColorKt.Color(0xFF595C85L);
    public static final long swatchFF921B2A = ColorKt.Color(0xFF921B2AL);
    public static final long swatchFF809FE5_33 = ColorKt.Color(0xFF809FE5L);
    /**
     * 3B3D66 at alpha 0x1F, about 12 percent.
     */
    public static final long swatch1F3B3D66 = ColorKt.Color(0x1F3B3D66);
    public static final long swatchFF5F85DE_15 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF5F85DE_16 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF3B3D66_10 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatch1F5F85DE_5 = ColorKt.Color(0x1F5F85DE);
    public static final long swatch1A5F85DE_4 = ColorKt.Color(0x1A5F85DE);
    public static final long swatch99FFFFFF_3 = ColorKt.Color(0x99FFFFFFL);
    public static final long swatchFFADB0CE_21 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatch1F5F85DE_6 = ColorKt.Color(0x1F5F85DE);
    public static final long swatch145F85DE_3 = ColorKt.Color(0x145F85DE);
    public static final long swatchFFADB0CE_22 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFB9C3FF_7 = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFF101030_16 = ColorKt.Color(0xFF101030L);
    public static final long swatchFFFFABAB_3 = ColorKt.Color(0xFFFFABABL);
    public static final long swatchFF690005_3 = ColorKt.Color(0xFF690005L);
    public static final long swatchFFFFFFFF_30 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF690005_4 = ColorKt.Color(0xFF690005L);
    public static final long swatchFFB9C3FF_8 = ColorKt.Color(0xFFB9C3FFL);
    public static final long swatchFF101030_17 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF101030_18 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF690005_5 = ColorKt.Color(0xFF690005L);
    public static final long swatchFFB62135_9 = ColorKt.Color(0xFFB62135L);
    public static final long swatch00B62135 = ColorKt.Color(0x00B62135);
    public static final long swatch8CB62135 = ColorKt.Color(0x8CB62135L);
    public static final long swatchFFB62135_10 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFFADB0CE_23 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatch008F92B8 = ColorKt.Color(0x008F92B8);
    public static final long swatch8C8F92B8 = ColorKt.Color(0x8C8F92B8L);
    public static final long swatchFFADB0CE_24 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF1FA37E_2 = ColorKt.Color(0xFF1FA37EL);
    public static final long swatch001FA37E = ColorKt.Color(0x001FA37E);
    public static final long swatch8C1FA37E = ColorKt.Color(0x8C1FA37EL);
    public static final long swatchFF1FA37E_3 = ColorKt.Color(0xFF1FA37EL);
    public static final long swatchFF3B3D66_11 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFF202042_10 = ColorKt.Color(0xFF202042L);
    public static final long swatch61FFFFFF_3 = ColorKt.Color(0x61FFFFFF);
    public static final long swatchFFFFFFFF_31 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF00513C_3 = ColorKt.Color(0xFF00513CL);
    public static final long swatchFFFFFFFF_32 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_33 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_34 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_35 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF242746_5 = ColorKt.Color(0xFF242746L);
    public static final long swatchFFFFFFFF_36 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF5F85DE_17 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatch1F5F85DE_7 = ColorKt.Color(0x1F5F85DE);
    public static final long swatch145F85DE_4 = ColorKt.Color(0x145F85DE);
    public static final long swatch1F5F85DE_8 = ColorKt.Color(0x1F5F85DE);
    public static final long swatch145F85DE_5 = ColorKt.Color(0x145F85DE);
    public static final long swatchFFFFFFFF_37 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF5F85DE_18 = ColorKt.Color(0xFF5F85DEL);
    /**
     * Black at alpha 0x0F, which is 15 of 255, about 6 percent.
     */
    public static final long swatch0F000000 = ColorKt.Color(0x0F000000);
    public static final long swatch61B9C3FF_3 = ColorKt.Color(0x61B9C3FF);
    public static final long swatch4D5F85DE_2 = ColorKt.Color(0x4D5F85DE);
    public static final long swatchFF008465_4 = ColorKt.Color(0xFF008465L);
    public static final long swatchFFFFFFFF_38 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF65DBB2_4 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFFFFABAB_4 = ColorKt.Color(0xFFFFABABL);
    public static final long swatchFF690005_6 = ColorKt.Color(0xFF690005L);
    public static final long swatchFFFFABAB_5 = ColorKt.Color(0xFFFFABABL);
    public static final long swatchFFFEC557_4 = ColorKt.Color(0xFFFEC557L);
    public static final long swatchFF271900_4 = ColorKt.Color(0xFF271900L);
    public static final long swatchFFFEC557_5 = ColorKt.Color(0xFFFEC557L);
    public static final long swatchFF1E1E40_4 = ColorKt.Color(0xFF1E1E40L);
    public static final long swatchFFB62135_11 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFFFFFFFF_39 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFB5662_3 = ColorKt.Color(0xFFFB5662L);
    public static final long swatch0F000000_2 = ColorKt.Color(0x0F000000);
    public static final long swatchFF809FE5_34 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF000000_2 = ColorKt.Color(0xFF000000L);
    public static final long swatchFF242746_6 = ColorKt.Color(0xFF242746L);
    public static final long swatchFFADB0CE_25 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF1E1E40_5 = ColorKt.Color(0xFF1E1E40L);
    public static final long swatchFF5F85DE_19 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF5F85DE_20 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFFADB0CE_26 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF809FE5_35 = ColorKt.Color(0xFF809FE5L);
    /**
     * Same ARGB as plotColors entry 22, which is row 3, column 4 of the grid.
     */
    public static final long swatchFF315BB1_3 = ColorKt.Color(0xFF315BB1L);
    public static final long swatchFF3881E1_2 = ColorKt.Color(0xFF3881E1L);
    public static final long swatchFF809FE5_36 = ColorKt.Color(0xFF809FE5L);
    public static final long swatch1F000000_2 = ColorKt.Color(0x1F000000);
    public static final long swatchFF101030_19 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF5F85DE_21 = ColorKt.Color(0xFF5F85DEL);
    public static final long swatchFF8F92B8_8 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFFFEC557_6 = ColorKt.Color(0xFFFEC557L);
    public static final long swatchFFFFFFFF_40 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFB5662_4 = ColorKt.Color(0xFFFB5662L);
    public static final long swatchFF690005_7 = ColorKt.Color(0xFF690005L);
    public static final long swatchFF000000_3 = ColorKt.Color(0xFF000000L);
    public static final long swatchFFFFFFFF_41 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF65DBB2_5 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFFFFFFFF_42 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF1E1E3F = ColorKt.Color(0xFF1E1E3FL);
    public static final long swatchFF8F92B8_9 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFF484A6C = ColorKt.Color(0xFF484A6CL);
    public static final long swatchFF242746_7 = ColorKt.Color(0xFF242746L);
    public static final long swatchFF19193A_2 = ColorKt.Color(0xFF19193AL);
    /**
     * RGB 101030 at alpha 0x80, about half opacity, between the 30 percent of swatch4D101030 and
     * the 70 percent of swatchB3101030.
     */
    public static final long swatch80101030 = ColorKt.Color(0x80101030L);
    public static final long swatchFFFB5662_5 = ColorKt.Color(0xFFFB5662L);
    public static final long swatchFF3B3D66_12 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFFFFFFFF_43 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF65DBB2_6 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFFFFFFFF_44 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF1E1E40_6 = ColorKt.Color(0xFF1E1E40L);
    public static final long swatchFF8F92B8_10 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFF202042_11 = ColorKt.Color(0xFF202042L);
    public static final long swatchFF8F92B8_11 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFFADB0CE_27 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFFFFFFF_45 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFB62135_12 = ColorKt.Color(0xFFB62135L);
    /**
     * B62135 at alpha 0x1F, about 12 percent. The next line is the same RGB fully transparent.
     */
    public static final long swatch1FB62135 = ColorKt.Color(0x1FB62135);
    public static final long swatch00B62135_2 = ColorKt.Color(0x00B62135);
    public static final long swatchFF008465_5 = ColorKt.Color(0xFF008465L);
    /**
     * 008465 at alpha 0x26, which is 38 of 255, about 15 percent. swatch00008465 at the end of the
     * list is the same RGB fully transparent.
     */
    public static final long swatch26008465 = ColorKt.Color(0x26008465);
    public static final long swatchFF1E1E40_7 = ColorKt.Color(0xFF1E1E40L);
    public static final long swatchFF242746_8 = ColorKt.Color(0xFF242746L);
    public static final long swatchFFFF7D7D_9 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFFFFFFFF_46 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF809FE5_37 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFADB0CE_28 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFADB0CE_29 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFFF7D7D_10 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFF809FE5_38 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF65DBB2_7 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFF65DBB2_8 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatch80101030_2 = ColorKt.Color(0x80101030L);
    public static final long swatchFF2A2C4E_4 = ColorKt.Color(0xFF2A2C4EL);
    public static final long swatchFFADB0CE_30 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFFFFFFFF_47 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_48 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF242746_9 = ColorKt.Color(0xFF242746L);
    public static final long swatchFF8F92B8_12 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFF19193A_3 = ColorKt.Color(0xFF19193AL);
    public static final long swatchFFFB5662_6 = ColorKt.Color(0xFFFB5662L);
    public static final long swatchFFFFFFFF_49 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Same ARGB value as plotColors entry 1, but the two are kept apart. Editing either one leaves
     * the other unchanged, and the field holds the Compose form while the array holds the int.
     */
    public static final long swatchFFFFDEA7 = ColorKt.Color(0xFFFFDEA7L);
    public static final long swatchFFFB5662_7 = ColorKt.Color(0xFFFB5662L);
    public static final long swatchFF65DBB2_9 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFF809FE5_39 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF65DBB2_10 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatch61FFFFFF_4 = ColorKt.Color(0x61FFFFFF);
    public static final long swatchFF920021_6 = ColorKt.Color(0xFF920021L);
    public static final long swatchFFB62135_13 = ColorKt.Color(0xFFB62135L);
    public static final long swatchFFFF9E9E = ColorKt.Color(0xFFFF9E9EL);
    public static final long swatchFF3B3D66_13 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFF3B3D66_14 = ColorKt.Color(0xFF3B3D66L);
    public static final long swatchFF00513C_4 = ColorKt.Color(0xFF00513CL);
    public static final long swatchFF008465_6 = ColorKt.Color(0xFF008465L);
    public static final long swatchFF65DBB2_11 = ColorKt.Color(0xFF65DBB2L);
    public static final long swatchFFFFFFFF_50 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF19193A_4 = ColorKt.Color(0xFF19193AL);
    public static final long swatchFF161637_5 = ColorKt.Color(0xFF161637L);
    /**
     * Black at 0x66, which is 102 of 255 or 40 percent. The next line is black at 0x26, about 15
     * percent.
     */
    public static final long swatch66000000 = ColorKt.Color(0x66000000);
    public static final long swatch26000000 = ColorKt.Color(0x26000000);
    public static final long swatchFFADB0CE_31 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF242746_10 = ColorKt.Color(0xFF242746L);
    public static final long swatchFFFFFFFF_51 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_52 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF202042_12 = ColorKt.Color(0xFF202042L);
    public static final long swatchFFFFFFFF_53 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF8F92B8_13 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFFFF7D7D_11 = ColorKt.Color(0xFFFF7D7DL);
    public static final long swatchFF809FE5_40 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFFFEC557_7 = ColorKt.Color(0xFFFEC557L);
    /**
     * Same ARGB as plotColors entry 19, which is row 3, column 1 of the grid.
     */
    public static final long swatchFFBB8810 = ColorKt.Color(0xFFBB8810L);
    public static final long swatchFFBB8810_2 = ColorKt.Color(0xFFBB8810L);
    public static final long swatchFFFFFFFF_54 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFFFFFFFF_55 = ColorKt.Color(0xFFFFFFFFL);
    public static final long swatchFF1E1E40_8 = ColorKt.Color(0xFF1E1E40L);
    public static final long swatchFF3B3D66_15 = ColorKt.Color(0xFF3B3D66L);
    /**
     * 3B3D66 at alpha 0x26, about 15 percent. The next line is the same RGB at alpha 0.
     */
    public static final long swatch263B3D66 = ColorKt.Color(0x263B3D66);
    public static final long swatch003B3D66_2 = ColorKt.Color(0x003B3D66);
    public static final long swatchFFADB0CE_32 = ColorKt.Color(0xFFADB0CEL);
    public static final long swatchFF161637_6 = ColorKt.Color(0xFF161637L);
    public static final long swatch61B9C3FF_4 = ColorKt.Color(0x61B9C3FF);
    public static final long swatchFF809FE5_41 = ColorKt.Color(0xFF809FE5L);
    public static final long swatchFF101030_20 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF8F92B8_14 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFF8F92B8_15 = ColorKt.Color(0xFF8F92B8L);
    public static final long swatchFF000000_4 = ColorKt.Color(0xFF000000L);
    public static final long swatchFFFFFFFF_56 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Alpha 0xF5 is 245 of 255, about 96 percent, so B9C3FF shows as almost fully opaque.
     */
    public static final long swatchF5B9C3FF = ColorKt.Color(0xF5B9C3FFL);
    public static final long swatchFF101030_21 = ColorKt.Color(0xFF101030L);
    public static final long swatchFF410002 = ColorKt.Color(0xFF410002L);
    public static final long swatchFF410002_2 = ColorKt.Color(0xFF410002L);
    public static final long swatchFFFFABAB_6 = ColorKt.Color(0xFFFFABABL);
    public static final long swatch00008465 = ColorKt.Color(0x00008465);

    /**
     * Instance getter, called on INSTANCE, that returns the static field of the same name. Each
     * getter in this run follows that form, and a swatch without a getter is read as a static
     * field directly.
     */
    public final long getSwatchFF1E1E3F() {
        return swatchFF1E1E3F;
    }

    public final long getSwatchFF8F92B8_9() {
        return swatchFF8F92B8_9;
    }

    public final long getSwatchFF484A6C() {
        return swatchFF484A6C;
    }

    /**
     * Returns the base 0xFF5F85DE field, the same ARGB as plotColors entry 16.
     */
    public final long getSwatchFF5F85DE() {
        return swatchFF5F85DE;
    }

    public final long getSwatchFFB9C3FF() {
        return swatchFFB9C3FF;
    }

    public final long getSwatchFF5575D6() {
        return swatchFF5575D6;
    }

    public final long getSwatchFFFEC557() {
        return swatchFFFEC557;
    }

    public final long getSwatchFFB62135() {
        return swatchFFB62135;
    }

    public final long getSwatchFF400009() {
        return swatchFF400009;
    }

    public final long getSwatchFFFFABAB() {
        return swatchFFFFABAB;
    }

    /**
     * Returns the _2 field, not swatchFF920021. Both hold the same colour, so the result is equal
     * either way, but a change to one literal shows only through its own name.
     */
    public final long getSwatchFF920021_2() {
        return swatchFF920021_2;
    }

    public final long getSwatchFF008465() {
        return swatchFF008465;
    }

    public final long getSwatchFF003829() {
        return swatchFF003829;
    }

    public final long getSwatchFF45E5C0() {
        return swatchFF45E5C0;
    }

    public final long getSwatchFF00513C() {
        return swatchFF00513C;
    }

    public final long getSwatchFF101030_4() {
        return swatchFF101030_4;
    }

    public final long getSwatchFF161738() {
        return swatchFF161738;
    }

    public final long getSwatchFF2D3156() {
        return swatchFF2D3156;
    }

    public final long getSwatchFF1E1E40() {
        return swatchFF1E1E40;
    }

    public final long getSwatchFF272A4E() {
        return swatchFF272A4E;
    }

    /**
     * Returns a swatch below full opacity: alpha 0xCC, which is 80 percent.
     */
    public final long getSwatchCC060617() {
        return swatchCC060617;
    }

    /**
     * Returns the _21 copy of 0xFF5F85DE, equal in value to what getSwatchFF5F85DE returns.
     */
    public final long getSwatchFF5F85DE_21() {
        return swatchFF5F85DE_21;
    }

    public final long getSwatchFFFEC557_6() {
        return swatchFFFEC557_6;
    }

    public final long getSwatchFFFB5662_4() {
        return swatchFFFB5662_4;
    }

    public final long getSwatchFF690005_7() {
        return swatchFF690005_7;
    }

    public final long getSwatchFF000000_3() {
        return swatchFF000000_3;
    }

    public final long getSwatchFFFFFFFF_41() {
        return swatchFFFFFFFF_41;
    }

    public final long getSwatchFF65DBB2_5() {
        return swatchFF65DBB2_5;
    }

    public final long getSwatchFFFFFFFF_42() {
        return swatchFFFFFFFF_42;
    }

    /**
     * The study plot colours (ARGB) the plot colour picker offers, 6 columns by 4 rows in grid
     * order, so a colour's palette index is also its grid position and its item id.
     */
    public static final int[] plotColors = {
            0xFFFFABAB, 0xFFFFDEA7, 0xFFFFF59D, 0xFF65DBB2, 0xFFB9C3FF, 0xFFE1BEE7,
            0xFFFF7D7D, 0xFFFEC557, 0xFFFFEB3B, 0xFF1FA37E, 0xFF809FE5, 0xFFBA68C8,
            0xFFFB5662, 0xFFFF9800, 0xFFFBC02D, 0xFF008465, 0xFF5F85DE, 0xFF9C27B0,
            0xFFB62135, 0xFFBB8810, 0xFFF57F17, 0xFF00513C, 0xFF315BB1, 0xFF6A1B9A};

    /**
     * Grid width. Multiplied by getRowCount it gives 24, the length of plotColors. An index maps
     * to row index / 6 and column index % 6, so index 10 (0xFF809FE5) sits at row 1, column 4.
     */
    public int getColumnCount() {
        return 6;
    }

    /**
     * Grid height. If plotColors grows or shrinks, this value and getColumnCount must change so
     * that their product matches the array length; otherwise positions reach getColor that the
     * array lacks.
     */
    public int getRowCount() {
        return 4;
    }

    /**
     * The item id is the position widened to long. Since positionOf is the identity, the id also
     * equals the palette index: position 16 gives id 16, whose colour is 0xFF5F85DE.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Palette index and grid position are the same number. This holds only because plotColors is
     * stored row by row in grid order.
     */
    public int positionOf(int index) {
        return index;
    }

    /**
     * Returns the plain ARGB int; for example, getColor(19) is 0xFFBB8810. There is no range check
     * here, so an index outside 0 to 23 throws ArrayIndexOutOfBoundsException.
     */
    public int getColor(int index) {
        return plotColors[index];
    }

    /** The palette index of a plot colour; a colour outside the palette gives the first one. */
    public int lookup(int color) {
        // Linear scan of at most 24 entries that compares all 32 bits, alpha included, so
        // 0x8065DBB2 does not match 0xFF65DBB2 at index 3. The entries are all distinct, so
        // lookup(getColor(i)) returns i for every i from 0 to 23.
        for (int index = 0; index < plotColors.length; index++) {
            // At most one index can match, so returning the first match is the same as returning
            // the only one.
            if (plotColors[index] == color) {
                return index;
            }
        }
        // A miss returns 0, the same result as a hit on 0xFFFFABAB, so the result alone cannot
        // tell the two apart. Comparing getColor(lookup(c)) with c does tell them apart.
        return 0;
    }
}
