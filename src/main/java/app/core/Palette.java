/*
 * Holds the app's Compose colors as static fields. Each field is built once by ColorKt.Color from
 * a 32-bit ARGB hex literal and kept as the packed long that Compose's Color value class wraps. No
 * initializer reads another field, so every value is computed on its own, and fields that share a
 * value (0xFF809FE5, 0xFFADB0CE, 0xFFFFFFFF and others recur often) are separate constants:
 * editing one leaves the rest unchanged. Callers read the static fields directly, and getColor269,
 * getColor270 and getColor271 return three of them through an object such as the shared instance.
 * Because each initializer is a method call, no field is a compile-time constant, so the first
 * access to any of them runs every initializer in declaration order.
 */
package app.core;

import androidx.compose.ui.graphics.ColorKt;

// ARGB color constants for the Compose UI.
public final class Palette {

    /**
     * Created during class initialization before any color field is assigned. This works because
     * the implicit constructor reads no field. The colors are all static, so an object is needed
     * only to call the instance getters further down. No constructor is declared, so the
     * compiler's default public one also lets other code create more instances, and every instance
     * returns the same values.
     */
    public static final Palette instance = new Palette();


    /**
     * ColorKt.Color masks the literal to its low 32 bits and shifts them into the upper half of
     * the long, leaving the low half zero for the sRGB color space. For example, 0xFF809FE5L
     * becomes 0xFF809FE500000000L. The top byte is alpha (0xFF, fully opaque), followed by red
     * 0x80, green 0x9F and blue 0xE5. A literal longer than eight hex digits would lose its higher
     * digits to that mask without any error.
     */
    public static final long color1 = ColorKt.Color(0xFF809FE5L);
    public static final long color2 = ColorKt.Color(0xFF202042L);
    /**
     * This field has the same ARGB value as color1 but is a separate field. color5 and color8
     * repeat it too, so a change meant for all of them has to be made in each one.
     */
    public static final long color3 = ColorKt.Color(0xFF809FE5L);
    public static final long color4 = ColorKt.Color(0xFF161637L);
    public static final long color5 = ColorKt.Color(0xFF809FE5L);
    /**
     * 0xFFFFFFFF puts every channel at 255. The same value returns in many later fields, such as
     * color45, color49 and color77, and each of those is independent.
     */
    public static final long color6 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color7 = ColorKt.Color(0xFFADB0CEL);
    public static final long color8 = ColorKt.Color(0xFF809FE5L);
    public static final long color9 = ColorKt.Color(0xFFADB0CEL);

    /**
     * The same opaque value appears again in color369, color405 and color423.
     */
    public static final long color10 = ColorKt.Color(0xFF19193AL);
    public static final long color11 = ColorKt.Color(0xFF101030L);
    public static final long color12 = ColorKt.Color(0xFF101030L);
    /**
     * Alpha 0xB3 is 179, and 179 / 255 gives about 0.70 opacity. The RGB matches color11, color12
     * and color14, which are opaque.
     */
    public static final long color13 = ColorKt.Color(0xB3101030L);
    public static final long color14 = ColorKt.Color(0xFF101030L);
    /**
     * This literal has no L suffix, so Java types it as an int and the Int overload of Color runs.
     * That overload keeps the same 32 bits in the same upper half, so 0x00000000 packs to 0,
     * meaning fully transparent with every channel zero. The suffix never changes the result: a
     * literal like 0xFF809FE5 without L would be a negative int, yet both overloads give the same
     * packed long.
     */
    public static final long color15 = ColorKt.Color(0x00000000);
    public static final long color16 = ColorKt.Color(0xFFADB0CEL);
    public static final long color17 = ColorKt.Color(0xFF202042L);
    public static final long color18 = ColorKt.Color(0xFFADB0CEL);
    public static final long color19 = ColorKt.Color(0xFF809FE5L);
    public static final long color20 = ColorKt.Color(0xFF809FE5L);

    public static final long color21 = ColorKt.Color(0xFF5F85DEL);
    public static final long color22 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color23 = ColorKt.Color(0xFF5575D6L);
    public static final long color24 = ColorKt.Color(0xFFFEC557L);
    public static final long color25 = ColorKt.Color(0xFFB62135L);
    public static final long color26 = ColorKt.Color(0xFF400009L);
    public static final long color27 = ColorKt.Color(0xFFFFABABL);
    public static final long color28 = ColorKt.Color(0xFF920021L);
    public static final long color29 = ColorKt.Color(0xFF920021L);

    public static final long color30 = ColorKt.Color(0xFF008465L);
    public static final long color31 = ColorKt.Color(0xFF003829L);
    public static final long color32 = ColorKt.Color(0xFF45E5C0L);
    public static final long color33 = ColorKt.Color(0xFF00513CL);
    public static final long color34 = ColorKt.Color(0xFF101030L);
    public static final long color35 = ColorKt.Color(0xFF161738L);
    public static final long color36 = ColorKt.Color(0xFF2D3156L);
    public static final long color37 = ColorKt.Color(0xFF1E1E40L);
    public static final long color38 = ColorKt.Color(0xFF272A4EL);
    public static final long color39 = ColorKt.Color(0xFF809FE5L);

    public static final long color40 = ColorKt.Color(0xFF1D1D3EL);
    public static final long color41 = ColorKt.Color(0xFF008465L);
    public static final long color42 = ColorKt.Color(0xFF003829L);
    public static final long color43 = ColorKt.Color(0xFF00513CL);
    public static final long color44 = ColorKt.Color(0xFF1E1E40L);
    public static final long color45 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Alpha 0x1F is 31, about 0.12 opacity. The literal can stay an int because 0x1FDEE1FF is
     * below Integer.MAX_VALUE. color56 and color69 hold the identical value.
     */
    public static final long color46 = ColorKt.Color(0x1FDEE1FF);
    /**
     * Alpha 0x61 is 97, about 0.38 opacity. The RGB B9C3FF is the one color22 uses at full
     * opacity.
     */
    public static final long color47 = ColorKt.Color(0x61B9C3FF);
    public static final long color48 = ColorKt.Color(0xFF5F85DEL);
    public static final long color49 = ColorKt.Color(0xFFFFFFFFL);

    public static final long color50 = ColorKt.Color(0xFFB62135L);
    public static final long color51 = ColorKt.Color(0xFFB62135L);
    public static final long color52 = ColorKt.Color(0xFFB62135L);
    public static final long color53 = ColorKt.Color(0xFF920021L);
    public static final long color54 = ColorKt.Color(0xFFB62135L);
    public static final long color55 = ColorKt.Color(0xFF809FE5L);
    public static final long color56 = ColorKt.Color(0x1FDEE1FF);
    /**
     * Alpha 0x80 is 128, about 0.50 opacity over white. The L suffix is present because 0x80FFFFFF
     * exceeds Integer.MAX_VALUE.
     */
    public static final long color57 = ColorKt.Color(0x80FFFFFFL);
    public static final long color58 = ColorKt.Color(0xFF5F85DEL);
    public static final long color59 = ColorKt.Color(0xFF315BB1L);

    public static final long color60 = ColorKt.Color(0xFF5F85DEL);
    public static final long color61 = ColorKt.Color(0xFF315BB1L);
    public static final long color62 = ColorKt.Color(0xFF3881E1L);
    public static final long color63 = ColorKt.Color(0xFFB62135L);
    public static final long color64 = ColorKt.Color(0xFF400009L);
    public static final long color65 = ColorKt.Color(0xFF920021L);
    /**
     * Alpha 0x33 is 51, exactly 0.20 opacity, over black.
     */
    public static final long color66 = ColorKt.Color(0x33000000);
    public static final long color67 = ColorKt.Color(0xFF809FE5L);
    /**
     * Alpha 0x14 is 20, about 0.08 opacity, over white.
     */
    public static final long color68 = ColorKt.Color(0x14FFFFFF);
    public static final long color69 = ColorKt.Color(0x1FDEE1FF);

    public static final long color70 = ColorKt.Color(0xFF920021L);
    /**
     * Alpha 0x24 is 36, about 0.14 opacity. This uses the same RGB as color46, color56 and
     * color69, which use alpha 0x1F.
     */
    public static final long color71 = ColorKt.Color(0x24DEE1FF);
    public static final long color72 = ColorKt.Color(0xFF202042L);
    public static final long color73 = ColorKt.Color(0xFF202042L);
    public static final long color74 = ColorKt.Color(0xFF5F85DEL);
    /**
     * Alpha 0x4D is 77, about 0.30 opacity of 5F85DE, the RGB that color21 uses opaque. color80
     * (0x1F), color81 (0x14) and color110 (0x1A) use the same RGB at lower alphas, and color326
     * repeats this exact value.
     */
    public static final long color75 = ColorKt.Color(0x4D5F85DE);
    public static final long color76 = ColorKt.Color(0xFFADB0CEL);
    public static final long color77 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color78 = ColorKt.Color(0xFFFB5662L);
    public static final long color79 = ColorKt.Color(0xFF65DBB2L);

    public static final long color80 = ColorKt.Color(0x1F5F85DE);
    public static final long color81 = ColorKt.Color(0x145F85DE);
    public static final long color82 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Alpha 0x0A is 10, about 0.04 opacity. The RGB 1E1E40 matches the opaque color37.
     */
    public static final long color83 = ColorKt.Color(0x0A1E1E40);
    public static final long color84 = ColorKt.Color(0x1F000000);
    public static final long color85 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color86 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color87 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color88 = ColorKt.Color(0xFFB62135L);
    public static final long color89 = ColorKt.Color(0xFF008465L);

    public static final long color90 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color91 = ColorKt.Color(0xFF202042L);
    /**
     * color92, color93 and color94 share the RGB 8FE7FF and differ only in alpha: 0x00, 0x40 (64,
     * about 0.25) and 0xFF. Any per-channel blend between them therefore changes only opacity and
     * keeps the RGB fixed.
     */
    public static final long color92 = ColorKt.Color(0x008FE7FF);
    public static final long color93 = ColorKt.Color(0x408FE7FF);
    public static final long color94 = ColorKt.Color(0xFF8FE7FFL);
    public static final long color95 = ColorKt.Color(0xFF242746L);
    public static final long color96 = ColorKt.Color(0xFF101030L);
    public static final long color97 = ColorKt.Color(0xFF1FA37EL);
    public static final long color98 = ColorKt.Color(0xFF006C51L);
    public static final long color99 = ColorKt.Color(0xFFB62135L);

    public static final long color100 = ColorKt.Color(0xFF242746L);
    public static final long color101 = ColorKt.Color(0xFFFB5662L);
    public static final long color102 = ColorKt.Color(0xFF000000L);
    /**
     * Alpha 0xBF is 191, about 0.75 opacity, over white.
     */
    public static final long color103 = ColorKt.Color(0xBFFFFFFFL);
    public static final long color104 = ColorKt.Color(0x24FFFFFF);
    public static final long color105 = ColorKt.Color(0xFF5F85DEL);
    public static final long color106 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color107 = ColorKt.Color(0xFF5F85DEL);
    public static final long color108 = ColorKt.Color(0xFF809FE5L);
    public static final long color109 = ColorKt.Color(0x1F5F85DE);

    public static final long color110 = ColorKt.Color(0x1A5F85DE);
    public static final long color111 = ColorKt.Color(0xFF3B3D66L);
    /**
     * Alpha 0x99 is 153, exactly 0.60 opacity, over white. color266 and color279 hold the same
     * value.
     */
    public static final long color112 = ColorKt.Color(0x99FFFFFFL);
    public static final long color113 = ColorKt.Color(0xFFADB0CEL);
    public static final long color114 = ColorKt.Color(0x1F5F85DE);
    public static final long color115 = ColorKt.Color(0x1F5F85DE);
    public static final long color116 = ColorKt.Color(0x1A5F85DE);
    public static final long color117 = ColorKt.Color(0x1A5F85DE);
    public static final long color118 = ColorKt.Color(0xFF101030L);
    public static final long color119 = ColorKt.Color(0xFF809FE5L);

    public static final long color120 = ColorKt.Color(0xFF809FE5L);
    /**
     * Alpha 0x61 gives about 0.38 opacity of ADB0CE, which many fields, such as color7, use fully
     * opaque.
     */
    public static final long color121 = ColorKt.Color(0x61ADB0CE);
    public static final long color122 = ColorKt.Color(0xFF1D1D3EL);
    public static final long color123 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color124 = ColorKt.Color(0xFF242746L);
    public static final long color125 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color126 = ColorKt.Color(0xFF809FE5L);
    public static final long color127 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color128 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color129 = ColorKt.Color(0xFF202042L);

    public static final long color130 = ColorKt.Color(0xFF161637L);
    public static final long color131 = ColorKt.Color(0xFF161637L);
    public static final long color132 = ColorKt.Color(0xFF1D1D3EL);
    public static final long color133 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color134 = ColorKt.Color(0xFF202042L);
    /**
     * Alpha 0x0D is 13, about 0.05 opacity. The next field uses 0x33 (0.20) over the same white.
     */
    public static final long color135 = ColorKt.Color(0x0DFFFFFF);
    public static final long color136 = ColorKt.Color(0x33FFFFFF);
    public static final long color137 = ColorKt.Color(0xFFADB0CEL);
    public static final long color138 = ColorKt.Color(0xFF5F85DEL);
    public static final long color139 = ColorKt.Color(0xFFFFFFFFL);

    public static final long color140 = ColorKt.Color(0xFF3B3D66L);
    public static final long color141 = ColorKt.Color(0xFFADB0CEL);
    public static final long color142 = ColorKt.Color(0xFF3B3D66L);
    public static final long color143 = ColorKt.Color(0xFF3B3D66L);
    public static final long color144 = ColorKt.Color(0xFF3B3D66L);
    public static final long color145 = ColorKt.Color(0xFF3B3D66L);
    public static final long color146 = ColorKt.Color(0xFFADB0CEL);
    public static final long color147 = ColorKt.Color(0xFFADB0CEL);
    public static final long color148 = ColorKt.Color(0xFFADB0CEL);
    public static final long color149 = ColorKt.Color(0xFFFF7D7DL);

    public static final long color150 = ColorKt.Color(0xFF809FE5L);
    public static final long color151 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color152 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Alpha 0x26 is 38, about 0.15 opacity.
     */
    public static final long color153 = ColorKt.Color(0x26DEE1FF);
    public static final long color154 = ColorKt.Color(0xFF5F85DEL);
    public static final long color155 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color156 = ColorKt.Color(0xFF809FE5L);
    public static final long color157 = ColorKt.Color(0xFF242746L);
    public static final long color158 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Alpha 0x7A is 122, about 0.48 opacity. color162 applies the same alpha to ADB0CE, and
     * color163 repeats this value exactly.
     */
    public static final long color159 = ColorKt.Color(0x7AFFFFFF);

    public static final long color160 = ColorKt.Color(0xFFADB0CEL);
    public static final long color161 = ColorKt.Color(0xFFADB0CEL);
    public static final long color162 = ColorKt.Color(0x7AADB0CE);
    public static final long color163 = ColorKt.Color(0x7AFFFFFF);
    public static final long color164 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Alpha is zero but the RGB is kept as 242746. That RGB is opaque in color157 and at 0x61 in
     * color170.
     */
    public static final long color165 = ColorKt.Color(0x00242746);
    public static final long color166 = ColorKt.Color(0xFF809FE5L);
    public static final long color167 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color168 = ColorKt.Color(0xFF1E1E40L);
    /**
     * Like color15, this draws nothing on its own, but its RGB is FFFFFF. Its packed long
     * therefore differs from color15's 0, and an == test between the two is false.
     */
    public static final long color169 = ColorKt.Color(0x00FFFFFF);

    public static final long color170 = ColorKt.Color(0x61242746);
    public static final long color171 = ColorKt.Color(0x61FFFFFF);
    public static final long color172 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color173 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color174 = ColorKt.Color(0xFF809FE5L);
    public static final long color175 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color176 = ColorKt.Color(0xFF8F92B8L);
    public static final long color177 = ColorKt.Color(0xFFADB0CEL);
    public static final long color178 = ColorKt.Color(0xFF8F92B8L);
    public static final long color179 = ColorKt.Color(0xFFFF7D7DL);

    public static final long color180 = ColorKt.Color(0xFF809FE5L);
    public static final long color181 = ColorKt.Color(0xFF809FE5L);
    public static final long color182 = ColorKt.Color(0xFF65DBB2L);
    public static final long color183 = ColorKt.Color(0xFF8F92B8L);
    public static final long color184 = ColorKt.Color(0x61FFFFFF);
    public static final long color185 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color186 = ColorKt.Color(0xFF65DBB2L);
    public static final long color187 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color188 = ColorKt.Color(0xFF101030L);
    public static final long color189 = ColorKt.Color(0xFF3B3D66L);

    public static final long color190 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color191 = ColorKt.Color(0x145F85DE);
    public static final long color192 = ColorKt.Color(0xFF809FE5L);
    public static final long color193 = ColorKt.Color(0xFF101030L);
    public static final long color194 = ColorKt.Color(0xFF809FE5L);
    public static final long color195 = ColorKt.Color(0xFF809FE5L);
    public static final long color196 = ColorKt.Color(0xFF809FE5L);
    public static final long color197 = ColorKt.Color(0xFF809FE5L);
    public static final long color198 = ColorKt.Color(0xFF809FE5L);
    /**
     * color194 through color200 all hold 0xFF809FE5 as separate fields.
     */
    public static final long color199 = ColorKt.Color(0xFF809FE5L);

    public static final long color200 = ColorKt.Color(0xFF809FE5L);
    public static final long color201 = ColorKt.Color(0xFFE0E0FFL);
    public static final long color202 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color203 = ColorKt.Color(0xFF5F85DEL);
    public static final long color204 = ColorKt.Color(0xFFE0E0FFL);
    public static final long color205 = ColorKt.Color(0xFFE0E0FFL);
    public static final long color206 = ColorKt.Color(0xFF2A2C4EL);
    public static final long color207 = ColorKt.Color(0xFF2A2C4EL);
    public static final long color208 = ColorKt.Color(0xFFFEC557L);
    public static final long color209 = ColorKt.Color(0xFF5F85DEL);

    public static final long color210 = ColorKt.Color(0xFF5F85DEL);
    public static final long color211 = ColorKt.Color(0xFF5F85DEL);
    public static final long color212 = ColorKt.Color(0xFF5F85DEL);
    public static final long color213 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color214 = ColorKt.Color(0xFF2A2C4EL);
    public static final long color215 = ColorKt.Color(0xFF271900L);
    public static final long color216 = ColorKt.Color(0xFF809FE5L);
    public static final long color217 = ColorKt.Color(0xFF101030L);
    public static final long color218 = ColorKt.Color(0xFFADB0CEL);
    public static final long color219 = ColorKt.Color(0xFFADB0CEL);

    public static final long color220 = ColorKt.Color(0xFF202042L);
    public static final long color221 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color222 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color223 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color224 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color225 = ColorKt.Color(0xFF161637L);
    public static final long color226 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color227 = ColorKt.Color(0xFF809FE5L);
    public static final long color228 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color229 = ColorKt.Color(0xFF101030L);

    public static final long color230 = ColorKt.Color(0xFF101030L);
    public static final long color231 = ColorKt.Color(0x61B9C3FF);
    public static final long color232 = ColorKt.Color(0xFF809FE5L);
    public static final long color233 = ColorKt.Color(0xFF101030L);
    public static final long color234 = ColorKt.Color(0xFF8F92B8L);
    public static final long color235 = ColorKt.Color(0x1FFFFFFF);
    public static final long color236 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color237 = ColorKt.Color(0xFF809FE5L);
    /**
     * Zero alpha over 3B3D66, the RGB that color240 and color241 use opaque.
     */
    public static final long color238 = ColorKt.Color(0x003B3D66);
    public static final long color239 = ColorKt.Color(0xFF809FE5L);

    public static final long color240 = ColorKt.Color(0xFF3B3D66L);
    public static final long color241 = ColorKt.Color(0xFF3B3D66L);
    public static final long color242 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color243 = ColorKt.Color(0xFF8F92B8L);
    public static final long color244 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color245 = ColorKt.Color(0xFFADB0CEL);
    public static final long color246 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color247 = ColorKt.Color(0xFF8F92B8L);
    public static final long color248 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color249 = ColorKt.Color(0xFF101030L);

    public static final long color250 = ColorKt.Color(0xFFFFABABL);
    /**
     * color250 to color253 give FFABAB, 690005, FFFFFF, 690005. color286 to color289 repeat those
     * four values in the same order as independent fields.
     */
    public static final long color251 = ColorKt.Color(0xFF690005L);
    public static final long color252 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color253 = ColorKt.Color(0xFF690005L);
    public static final long color254 = ColorKt.Color(0x26FFFFFF);
    public static final long color255 = ColorKt.Color(0xFF101030L);
    public static final long color256 = ColorKt.Color(0xFF271900L);
    public static final long color257 = ColorKt.Color(0xFF271900L);
    public static final long color258 = ColorKt.Color(0xFFFEC557L);
    /**
     * Alpha 0xCC is 204, exactly 0.80 opacity.
     */
    public static final long color259 = ColorKt.Color(0xCC060617L);

    /**
     * Alpha 0x61 is about 0.38 opacity, over black.
     */
    public static final long color260 = ColorKt.Color(0x61000000);
    /**
     * Alpha 0x4D is about 0.30 opacity. The RGB 101030 is opaque in color11.
     */
    public static final long color261 = ColorKt.Color(0x4D101030);
    public static final long color262 = ColorKt.Color(0xFF8F92B8L);
    public static final long color263 = ColorKt.Color(0xFF101030L);
    /**
     * Alpha 0xE6 is 230, about 0.90 opacity of 161637, which color4 uses opaque.
     */
    public static final long color264 = ColorKt.Color(0xE6161637L);
    /**
     * This is the same int literal as color15, so both pack to 0 and compare equal.
     */
    public static final long color265 = ColorKt.Color(0x00000000);
    public static final long color266 = ColorKt.Color(0x99FFFFFFL);
    public static final long color267 = ColorKt.Color(0xFF202042L);
    public static final long color268 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color269 = ColorKt.Color(0xFF006A51L);

    /**
     * An instance method that returns the static color269, so it needs an object such as
     * Palette.instance. Every instance gives the same long.
     */
    public final long getColor269() {
        return color269;
    }
    /**
     * This field sits between getters, but static initializers run in field declaration order, and
     * no initializer reads another field. Moving this line therefore changes no value.
     */
    public static final long color270 = ColorKt.Color(0xFF595C85L);
    /**
     * Reading Palette.color270 directly gives the same long. Either path runs class initialization
     * first if it has not yet run.
     */
    public final long getColor270() {
        return color270;
    }
    public static final long color271 = ColorKt.Color(0xFF921B2AL);
    /**
     * The long returned here is 0xFF921B2A shifted left 32 bits, which is 0xFF921B2A00000000L.
     */
    public final long getColor271() {
        return color271;
    }
    public static final long color272 = ColorKt.Color(0xFF809FE5L);
    /**
     * Alpha 0x1F is 31, about 0.12 opacity, over 3B3D66.
     */
    public static final long color273 = ColorKt.Color(0x1F3B3D66);
    public static final long color274 = ColorKt.Color(0xFF5F85DEL);
    public static final long color275 = ColorKt.Color(0xFF5F85DEL);
    public static final long color276 = ColorKt.Color(0xFF3B3D66L);

    public static final long color277 = ColorKt.Color(0x1F5F85DE);
    public static final long color278 = ColorKt.Color(0x1A5F85DE);
    public static final long color279 = ColorKt.Color(0x99FFFFFFL);
    public static final long color280 = ColorKt.Color(0xFFADB0CEL);
    public static final long color281 = ColorKt.Color(0x1F5F85DE);

    public static final long color282 = ColorKt.Color(0x145F85DE);
    public static final long color283 = ColorKt.Color(0xFFADB0CEL);
    public static final long color284 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color285 = ColorKt.Color(0xFF101030L);
    public static final long color286 = ColorKt.Color(0xFFFFABABL);

    public static final long color287 = ColorKt.Color(0xFF690005L);
    public static final long color288 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color289 = ColorKt.Color(0xFF690005L);
    public static final long color290 = ColorKt.Color(0xFFB9C3FFL);
    public static final long color291 = ColorKt.Color(0xFF101030L);

    public static final long color292 = ColorKt.Color(0xFF101030L);
    public static final long color293 = ColorKt.Color(0xFF690005L);
    public static final long color294 = ColorKt.Color(0xFFB62135L);
    /**
     * color294 to color297 keep the RGB B62135 at alphas 0xFF, 0x00, 0x8C (140, about 0.55) and
     * 0xFF.
     */
    public static final long color295 = ColorKt.Color(0x00B62135);
    public static final long color296 = ColorKt.Color(0x8CB62135L);

    public static final long color297 = ColorKt.Color(0xFFB62135L);
    public static final long color298 = ColorKt.Color(0xFFADB0CEL);
    /**
     * Alpha 0 and then 0x8C (about 0.55) over 8F92B8. The opaque fields on either side, color298
     * and color301, use a different RGB, ADB0CE.
     */
    public static final long color299 = ColorKt.Color(0x008F92B8);
    public static final long color300 = ColorKt.Color(0x8C8F92B8L);
    public static final long color301 = ColorKt.Color(0xFFADB0CEL);

    public static final long color302 = ColorKt.Color(0xFF1FA37EL);
    /**
     * color302 to color305 follow the same alpha order as color294 to color297 (0xFF, 0x00, 0x8C,
     * 0xFF), here over 1FA37E.
     */
    public static final long color303 = ColorKt.Color(0x001FA37E);
    public static final long color304 = ColorKt.Color(0x8C1FA37EL);
    public static final long color305 = ColorKt.Color(0xFF1FA37EL);

    public static final long color306 = ColorKt.Color(0xFF3B3D66L);
    public static final long color307 = ColorKt.Color(0xFF202042L);
    public static final long color308 = ColorKt.Color(0x61FFFFFF);
    public static final long color309 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color310 = ColorKt.Color(0xFF00513CL);

    public static final long color311 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color312 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color313 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color314 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color315 = ColorKt.Color(0xFF242746L);

    public static final long color316 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color317 = ColorKt.Color(0xFF5F85DEL);
    public static final long color318 = ColorKt.Color(0x1F5F85DE);
    public static final long color319 = ColorKt.Color(0x145F85DE);
    public static final long color320 = ColorKt.Color(0x1F5F85DE);

    public static final long color321 = ColorKt.Color(0x145F85DE);
    public static final long color322 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color323 = ColorKt.Color(0xFF5F85DEL);
    /**
     * Alpha 0x0F is 15, about 0.06 opacity, over black. color340 holds the same value.
     */
    public static final long color324 = ColorKt.Color(0x0F000000);
    public static final long color325 = ColorKt.Color(0x61B9C3FF);

    public static final long color326 = ColorKt.Color(0x4D5F85DE);
    public static final long color327 = ColorKt.Color(0xFF008465L);
    public static final long color328 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color329 = ColorKt.Color(0xFF65DBB2L);
    public static final long color330 = ColorKt.Color(0xFFFFABABL);
    public static final long color331 = ColorKt.Color(0xFF690005L);
    public static final long color332 = ColorKt.Color(0xFFFFABABL);

    public static final long color333 = ColorKt.Color(0xFFFEC557L);
    public static final long color334 = ColorKt.Color(0xFF271900L);
    public static final long color335 = ColorKt.Color(0xFFFEC557L);
    public static final long color336 = ColorKt.Color(0xFF1E1E40L);
    public static final long color337 = ColorKt.Color(0xFFB62135L);

    public static final long color338 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color339 = ColorKt.Color(0xFFFB5662L);
    public static final long color340 = ColorKt.Color(0x0F000000);
    public static final long color341 = ColorKt.Color(0xFF809FE5L);
    public static final long color342 = ColorKt.Color(0xFF000000L);

    public static final long color343 = ColorKt.Color(0xFF242746L);
    public static final long color344 = ColorKt.Color(0xFFADB0CEL);
    public static final long color345 = ColorKt.Color(0xFF1E1E40L);
    public static final long color346 = ColorKt.Color(0xFF5F85DEL);
    public static final long color347 = ColorKt.Color(0xFF5F85DEL);

    public static final long color348 = ColorKt.Color(0xFFADB0CEL);
    public static final long color349 = ColorKt.Color(0xFF809FE5L);
    public static final long color350 = ColorKt.Color(0xFF315BB1L);
    public static final long color351 = ColorKt.Color(0xFF3881E1L);
    public static final long color352 = ColorKt.Color(0xFF809FE5L);

    public static final long color353 = ColorKt.Color(0x1F000000);
    public static final long color354 = ColorKt.Color(0xFF101030L);
    public static final long color355 = ColorKt.Color(0xFF5F85DEL);
    public static final long color356 = ColorKt.Color(0xFF8F92B8L);
    public static final long color357 = ColorKt.Color(0xFFFEC557L);
    public static final long color358 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color359 = ColorKt.Color(0xFFFB5662L);

    public static final long color360 = ColorKt.Color(0xFF690005L);
    public static final long color361 = ColorKt.Color(0xFF000000L);
    public static final long color362 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color363 = ColorKt.Color(0xFF65DBB2L);
    public static final long color364 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color365 = ColorKt.Color(0xFF1E1E3FL);
    public static final long color366 = ColorKt.Color(0xFF8F92B8L);
    public static final long color367 = ColorKt.Color(0xFF484A6CL);
    public static final long color368 = ColorKt.Color(0xFF242746L);
    /**
     * This value is not equal to 0xFF1E1E40 (used by color37, color376 and others). The blue byte
     * here is 0x3F rather than 0x40, so an equality check between them is false.
     */
    public static final long color369 = ColorKt.Color(0xFF19193AL);

    public static final long color370 = ColorKt.Color(0x80101030L);
    public static final long color371 = ColorKt.Color(0xFFFB5662L);
    public static final long color372 = ColorKt.Color(0xFF3B3D66L);
    public static final long color373 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color374 = ColorKt.Color(0xFF65DBB2L);
    public static final long color375 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color376 = ColorKt.Color(0xFF1E1E40L);
    public static final long color377 = ColorKt.Color(0xFF8F92B8L);
    public static final long color378 = ColorKt.Color(0xFF202042L);
    public static final long color379 = ColorKt.Color(0xFF8F92B8L);

    public static final long color380 = ColorKt.Color(0xFFADB0CEL);
    public static final long color381 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color382 = ColorKt.Color(0xFFB62135L);
    /**
     * Alpha 0x1F (about 0.12) and then 0x00, both over B62135, which color448 uses opaque.
     */
    public static final long color383 = ColorKt.Color(0x1FB62135);
    public static final long color384 = ColorKt.Color(0x00B62135);
    public static final long color385 = ColorKt.Color(0xFF008465L);
    /**
     * Alpha 0x26 is about 0.15 opacity of 008465, the RGB that color451 uses opaque.
     */
    public static final long color386 = ColorKt.Color(0x26008465);
    public static final long color387 = ColorKt.Color(0xFF1E1E40L);
    public static final long color388 = ColorKt.Color(0xFF242746L);
    public static final long color389 = ColorKt.Color(0xFFFF7D7DL);

    public static final long color390 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color391 = ColorKt.Color(0xFF809FE5L);
    public static final long color392 = ColorKt.Color(0xFFADB0CEL);
    public static final long color393 = ColorKt.Color(0xFFADB0CEL);
    public static final long color394 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color395 = ColorKt.Color(0xFF809FE5L);
    public static final long color396 = ColorKt.Color(0xFF65DBB2L);
    public static final long color397 = ColorKt.Color(0xFF65DBB2L);
    /**
     * This is the same value as color370: alpha 0x80 (about 0.50) over 101030.
     */
    public static final long color398 = ColorKt.Color(0x80101030L);
    public static final long color399 = ColorKt.Color(0xFF2A2C4EL);

    public static final long color400 = ColorKt.Color(0xFFADB0CEL);
    public static final long color401 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color402 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color403 = ColorKt.Color(0xFF242746L);
    public static final long color404 = ColorKt.Color(0xFF8F92B8L);
    public static final long color405 = ColorKt.Color(0xFF19193AL);
    public static final long color406 = ColorKt.Color(0xFFFB5662L);
    public static final long color407 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color408 = ColorKt.Color(0xFFFFDEA7L);
    public static final long color409 = ColorKt.Color(0xFFFB5662L);

    public static final long color410 = ColorKt.Color(0xFF65DBB2L);
    public static final long color411 = ColorKt.Color(0xFF809FE5L);
    public static final long color412 = ColorKt.Color(0xFF65DBB2L);
    public static final long color413 = ColorKt.Color(0x61FFFFFF);
    public static final long color414 = ColorKt.Color(0xFF920021L);
    public static final long color415 = ColorKt.Color(0xFFB62135L);
    public static final long color416 = ColorKt.Color(0xFFFF9E9EL);
    public static final long color417 = ColorKt.Color(0xFF3B3D66L);
    public static final long color418 = ColorKt.Color(0xFF3B3D66L);
    public static final long color419 = ColorKt.Color(0xFF00513CL);

    public static final long color420 = ColorKt.Color(0xFF008465L);
    public static final long color421 = ColorKt.Color(0xFF65DBB2L);
    public static final long color422 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color423 = ColorKt.Color(0xFF19193AL);
    public static final long color424 = ColorKt.Color(0xFF161637L);
    /**
     * Alpha 0x66 is 102, exactly 0.40 opacity, over black. The next field drops to 0x26, about
     * 0.15.
     */
    public static final long color425 = ColorKt.Color(0x66000000);
    public static final long color426 = ColorKt.Color(0x26000000);
    public static final long color427 = ColorKt.Color(0xFFADB0CEL);
    public static final long color428 = ColorKt.Color(0xFF242746L);
    public static final long color429 = ColorKt.Color(0xFFFFFFFFL);

    public static final long color430 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color431 = ColorKt.Color(0xFF202042L);
    public static final long color432 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color433 = ColorKt.Color(0xFF8F92B8L);
    public static final long color434 = ColorKt.Color(0xFFFF7D7DL);
    public static final long color435 = ColorKt.Color(0xFF809FE5L);
    public static final long color436 = ColorKt.Color(0xFFFEC557L);
    public static final long color437 = ColorKt.Color(0xFFBB8810L);
    public static final long color438 = ColorKt.Color(0xFFBB8810L);
    public static final long color439 = ColorKt.Color(0xFFFFFFFFL);

    public static final long color440 = ColorKt.Color(0xFFFFFFFFL);
    public static final long color441 = ColorKt.Color(0xFF1E1E40L);
    public static final long color442 = ColorKt.Color(0xFF3B3D66L);
    /**
     * color442 to color444 hold 3B3D66 at alphas 0xFF, 0x26 (about 0.15) and 0x00.
     */
    public static final long color443 = ColorKt.Color(0x263B3D66);
    public static final long color444 = ColorKt.Color(0x003B3D66);
    public static final long color445 = ColorKt.Color(0xFFADB0CEL);
    public static final long color446 = ColorKt.Color(0xFF161637L);
    public static final long color447 = ColorKt.Color(0x61B9C3FF);
    public static final long color448 = ColorKt.Color(0xFF809FE5L);
    public static final long color449 = ColorKt.Color(0xFF101030L);

    public static final long color450 = ColorKt.Color(0xFF8F92B8L);
    public static final long color451 = ColorKt.Color(0xFF8F92B8L);
    public static final long color452 = ColorKt.Color(0xFF000000L);
    public static final long color453 = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Alpha 0xF5 is 245, about 0.96 opacity of B9C3FF.
     */
    public static final long color454 = ColorKt.Color(0xF5B9C3FFL);
    public static final long color455 = ColorKt.Color(0xFF101030L);
    public static final long color456 = ColorKt.Color(0xFF410002L);
    public static final long color457 = ColorKt.Color(0xFF410002L);
    public static final long color458 = ColorKt.Color(0xFFFFABABL);
    /**
     * Zero alpha over 008465. The same RGB is opaque in color420 and at 0x26 in color386.
     */
    public static final long color459 = ColorKt.Color(0x00008465);

}
