/*
 * Holds a light palette of Compose colors as static long constants, each built once at class
 * initialization by ColorKt.Color from a 32-bit ARGB number. Callers read the fields directly, or
 * use the shared instance for the three named getters at the end, which return three of those
 * constants. All fields are final, so nothing changes after initialization. The first access to
 * any member runs every Color call, in declaration order. Many fields hold the same value under
 * suffixed names; they are separate primitive copies, not aliases.
 */
package app.core;

import androidx.compose.ui.graphics.ColorKt;

// Colors are named after their ARGB hex value; repeated values carry a numeric suffix.
public final class LightColorSwatches {

    /**
     * Shared object for reaching the getters at the end, which are instance methods even though
     * they read only static fields. Static initializers run in textual order, so this is set
     * before any color field, but the getters are not run during construction, so that order never
     * affects their results. No constructor is declared, so Java supplies a public default one and
     * other code can create more instances; they all read the same static fields and return the
     * same values.
     */
    public static final LightColorSwatches instance = new LightColorSwatches();
    /**
     * Worked example of the naming rule: 0xFF000000 is 4278190080 and 0x0F4298 is 1000088, and
     * their sum is the 4279190168 passed here. So alpha is FF (opaque), red 0x0F, green 0x42, blue
     * 0x98. The value is above Integer.MAX_VALUE (2147483647), so it needs the L suffix and the
     * long overload of Color. The stored long is Compose's packed Color value, not this ARGB
     * number, so pass it to Compose as a Color rather than comparing it with hex literals.
     */
    public static final long colorFF0F4298 = ColorKt.Color(4279190168L);
    /**
     * The initializer is a method call, so the field is not a compile-time constant and javac does
     * not inline it into readers. A changed argument reaches callers when this class is
     * recompiled, without rebuilding them.
     */
    public static final long colorFFE3E7F9 = ColorKt.Color(4293126137L);
    /**
     * Same argument as colorFF0F4298, so the two fields hold equal values; the _2 suffix only
     * keeps the names distinct. Each suffixed copy is its own field, so editing one argument
     * changes that field alone and leaves the others at the old shade.
     */
    public static final long colorFF0F4298_2 = ColorKt.Color(4279190168L);
    public static final long colorFFE8EBFA = ColorKt.Color(4293454842L);
    public static final long colorFF0F4298_3 = ColorKt.Color(4279190168L);
    /**
     * Opaque form of RGB 00 11 58. Several translucent fields below reuse these same three bytes
     * under lower alpha bytes, such as 1F, 4D, 61 and 66.
     */
    public static final long colorFF001158 = ColorKt.Color(4278194520L);
    public static final long colorFF393C60 = ColorKt.Color(4281941088L);
    public static final long colorFF0F4298_4 = ColorKt.Color(4279190168L);
    public static final long colorFF6D71AB = ColorKt.Color(4285362603L);
    /**
     * Alpha byte CC is 204 of 255, about 80% opacity, over RGB DE E3 F7. Any alpha byte of 0x80 or
     * more pushes the full ARGB value above Integer.MAX_VALUE; here it is 3437159415, so it must
     * be written as a long literal.
     */
    public static final long colorCCDEE3F7 = ColorKt.Color(3437159415L);
    public static final long colorFFF6F5FE = ColorKt.Color(4294374910L);
    public static final long colorFFF6F5FE_2 = ColorKt.Color(4294374910L);
    /**
     * Alpha B3 is 179 of 255, about 70% opacity, over the same RGB as the opaque colorFFE8EBFA
     * above.
     */
    public static final long colorB3E8EBFA = ColorKt.Color(3018386426L);
    public static final long colorFFF6F5FE_3 = ColorKt.Color(4294374910L);
    /**
     * 16777215 is 0x00FFFFFF: red, green and blue are all FF but alpha is 0, so this color is
     * fully transparent. The value fits in an int and resolves to the Int overload of Color. Both
     * overloads read the same ARGB layout, so the literal type does not change the color.
     */
    public static final long color00FFFFFF = ColorKt.Color(16777215);
    public static final long colorFF393C60_2 = ColorKt.Color(4281941088L);
    public static final long colorFFCCCEE3 = ColorKt.Color(4291612387L);
    public static final long colorFF6D71AB_2 = ColorKt.Color(4285362603L);
    public static final long colorFF0F4298_5 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_6 = ColorKt.Color(4279190168L);
    public static final long colorFF5F85DE = ColorKt.Color(4284450270L);
    public static final long colorFFB9C3FF = ColorKt.Color(4290364415L);
    public static final long colorFF5575D6 = ColorKt.Color(4283790806L);
    public static final long colorFFFEC557 = ColorKt.Color(4294886743L);
    /**
     * First opaque entry for RGB B6 21 35. Later entries reuse these bytes at alphas 00, 1F and
     * 8C, so a change to this RGB has to be repeated in each of those fields to keep them
     * matching.
     */
    public static final long colorFFB62135 = ColorKt.Color(4290126133L);
    public static final long colorFF400009 = ColorKt.Color(4282384393L);
    public static final long colorFFFF9E9E = ColorKt.Color(4294942366L);
    public static final long colorFF920021 = ColorKt.Color(4287758369L);
    public static final long colorFF920021_2 = ColorKt.Color(4287758369L);
    public static final long colorFF008465 = ColorKt.Color(4278223973L);
    public static final long colorFF003829 = ColorKt.Color(4278204457L);
    public static final long colorFF45E5C0 = ColorKt.Color(4282770880L);
    public static final long colorFF00513C = ColorKt.Color(4278210876L);
    public static final long colorFFE8EBFA_2 = ColorKt.Color(4293454842L);
    public static final long colorFFE8EBFA_3 = ColorKt.Color(4293454842L);
    public static final long colorFFCDD1E7 = ColorKt.Color(4291678695L);
    /**
     * 4294967295 is 0xFFFFFFFF, or 2^32 minus 1, the largest value any field here passes, meaning
     * opaque white. It fits easily in a long, and the long overload of Color reads only the low 32
     * bits as ARGB.
     */
    public static final long colorFFFFFFFF = ColorKt.Color(4294967295L);
    public static final long colorFFDBDEF1 = ColorKt.Color(4292599537L);
    public static final long colorFF0F4298_7 = ColorKt.Color(4279190168L);
    public static final long colorFFE3E7F9_2 = ColorKt.Color(4293126137L);
    public static final long colorFF008465_2 = ColorKt.Color(4278223973L);
    public static final long colorFFBBFFE2 = ColorKt.Color(4290510818L);
    public static final long colorFF00513C_2 = ColorKt.Color(4278210876L);
    public static final long colorFFDEE3F7 = ColorKt.Color(4292797431L);
    public static final long colorFFFFFFFF_2 = ColorKt.Color(4294967295L);
    /**
     * Worked example for a translucent entry: 0x1F000000 is 520093696, and adding 0x001158, which
     * is 4440, gives the 520098136 here. Alpha 0x1F is 31 of 255, about 12% opacity. It is below
     * 0x80, so the value fits in a plain int literal.
     */
    public static final long color1F001158 = ColorKt.Color(520098136);
    public static final long color61001158 = ColorKt.Color(1627394392);
    public static final long colorFF0F4298_8 = ColorKt.Color(4279190168L);
    public static final long colorFFFFFFFF_3 = ColorKt.Color(4294967295L);
    public static final long colorFFB62135_2 = ColorKt.Color(4290126133L);
    public static final long colorFF920021_3 = ColorKt.Color(4287758369L);
    public static final long colorFFB62135_3 = ColorKt.Color(4290126133L);
    public static final long colorFF920021_4 = ColorKt.Color(4287758369L);
    public static final long colorFF920021_5 = ColorKt.Color(4287758369L);
    public static final long colorFF0F4298_9 = ColorKt.Color(4279190168L);
    /**
     * 0x1A000000 is 436207616; adding 16777215 for RGB FFFFFF gives 452984831. Alpha 26 of 255
     * makes this white at roughly 10% opacity.
     */
    public static final long color1AFFFFFF = ColorKt.Color(452984831);
    /**
     * 0x80000000 is 2147483648; adding 16777215 gives 2164260863. Alpha 0x80 is the smallest alpha
     * byte whose ARGB value passes Integer.MAX_VALUE, so this is the lowest-alpha white that needs
     * the L suffix. 128 of 255 is about 50% opacity.
     */
    public static final long color80FFFFFF = ColorKt.Color(2164260863L);
    public static final long colorFF5F85DE_2 = ColorKt.Color(4284450270L);
    public static final long colorFF315BB1 = ColorKt.Color(4281424817L);
    public static final long colorFF4D74CC = ColorKt.Color(4283266252L);
    public static final long colorFF002C70 = ColorKt.Color(4278201456L);
    public static final long colorFF002C70_2 = ColorKt.Color(4278201456L);
    public static final long colorFFB62135_4 = ColorKt.Color(4290126133L);
    public static final long colorFFFFCDCC = ColorKt.Color(4294954444L);
    public static final long colorFF920021_6 = ColorKt.Color(4287758369L);
    public static final long color33001158 = ColorKt.Color(855642456);
    public static final long colorFF0F4298_10 = ColorKt.Color(4279190168L);
    public static final long color14FFFFFF = ColorKt.Color(352321535);
    public static final long color1F001158_2 = ColorKt.Color(520098136);
    public static final long colorFF920021_7 = ColorKt.Color(4287758369L);
    public static final long color24FFFFFF = ColorKt.Color(620756991);
    public static final long colorFFDEE3F7_2 = ColorKt.Color(4292797431L);
    public static final long colorFFCCCEE3_2 = ColorKt.Color(4291612387L);
    public static final long colorFF0F4298_11 = ColorKt.Color(4279190168L);
    /**
     * 0x4D000000 is 1291845632; adding 0x0F4298 (1000088) gives 1292845720. Alpha 77 of 255 is
     * about 30% opacity over the RGB of colorFF0F4298.
     */
    public static final long color4D0F4298 = ColorKt.Color(1292845720);
    public static final long colorFF393C60_3 = ColorKt.Color(4281941088L);
    /**
     * 4278190080 is exactly 0xFF000000: opaque alpha with all color bytes zero, so opaque black.
     * Every opaque entry in the table is this number plus its RGB.
     */
    public static final long colorFF000000 = ColorKt.Color(4278190080L);
    public static final long colorFF920021_8 = ColorKt.Color(4287758369L);
    public static final long colorFF00513C_3 = ColorKt.Color(4278210876L);
    /**
     * 520093696 (0x1F000000) plus 1000088 (0x0F4298) is 521093784: the shared blue at about 12%
     * opacity.
     */
    public static final long color1F0F4298 = ColorKt.Color(521093784);
    /**
     * 0x14 is 20 of 255, about 8% opacity. 335544320 plus 1000088 gives the 336544408 passed here.
     */
    public static final long color140F4298 = ColorKt.Color(336544408);
    public static final long colorFF000000_2 = ColorKt.Color(4278190080L);
    /**
     * 0x0A000000 is 167772160, and 0x393C60 is 3751008. Their sum 171523168 gives RGB 39 3C 60 at
     * alpha 10 of 255, about 4%, one of the faintest non-zero alphas in the table.
     */
    public static final long color0A393C60 = ColorKt.Color(171523168);
    public static final long color4D001158 = ColorKt.Color(1291850072);
    public static final long colorFF001158_2 = ColorKt.Color(4278194520L);
    public static final long colorFF6D71AB_3 = ColorKt.Color(4285362603L);
    public static final long colorFF6D71AB_4 = ColorKt.Color(4285362603L);
    public static final long colorFFB62135_5 = ColorKt.Color(4290126133L);
    public static final long colorFF008465_3 = ColorKt.Color(4278223973L);
    public static final long colorFFFFFFFF_4 = ColorKt.Color(4294967295L);
    public static final long colorFFCCCEE3_3 = ColorKt.Color(4291612387L);
    /**
     * 0x8FE7FF is 9431039, and with alpha 0 the whole ARGB equals the RGB. This is the transparent
     * end of a trio that also has alpha 0x40 and 0xFF just below.
     */
    public static final long color008FE7FF = ColorKt.Color(9431039);
    /**
     * 0x40000000 (1073741824) plus 9431039 gives 1083172863, which is alpha 64 of 255, about 25%
     * opacity. It sits between the transparent and opaque versions of the same RGB.
     */
    public static final long color408FE7FF = ColorKt.Color(1083172863);
    public static final long colorFF8FE7FF = ColorKt.Color(4287621119L);
    public static final long colorFF6D71AB_5 = ColorKt.Color(4285362603L);
    public static final long colorFFF6F5FE_4 = ColorKt.Color(4294374910L);
    public static final long colorFF1FA37E = ColorKt.Color(4280263550L);
    public static final long colorFF006C51 = ColorKt.Color(4278217809L);
    public static final long colorFFB62135_6 = ColorKt.Color(4290126133L);
    public static final long colorFF393C60_4 = ColorKt.Color(4281941088L);
    public static final long colorFFFB5662 = ColorKt.Color(4294661730L);
    public static final long colorFFF6F5FE_5 = ColorKt.Color(4294374910L);
    public static final long colorFF393C60_5 = ColorKt.Color(4281941088L);
    public static final long color24FFFFFF_2 = ColorKt.Color(620756991);
    public static final long colorFF0F4298_12 = ColorKt.Color(4279190168L);
    public static final long colorFFFFFFFF_5 = ColorKt.Color(4294967295L);
    public static final long colorFF0F4298_13 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_14 = ColorKt.Color(4279190168L);
    public static final long color1F0F4298_2 = ColorKt.Color(521093784);
    /**
     * 436207616 (0x1A000000) plus 1000088 gives 437207704, the shared blue at about 10% opacity.
     * Its alpha is just below the 0x1F used by the color1F0F4298 entries, so the two are easy to
     * confuse.
     */
    public static final long color1A0F4298 = ColorKt.Color(437207704);
    public static final long colorFF8F92B8 = ColorKt.Color(4287599288L);
    public static final long color99FFFFFF = ColorKt.Color(2583691263L);
    public static final long colorFF6D71AB_6 = ColorKt.Color(4285362603L);
    public static final long color1F0F4298_3 = ColorKt.Color(521093784);
    public static final long color1F0F4298_4 = ColorKt.Color(521093784);
    public static final long color1A0F4298_2 = ColorKt.Color(437207704);
    public static final long color1A0F4298_3 = ColorKt.Color(437207704);
    public static final long colorFFF6F5FE_6 = ColorKt.Color(4294374910L);
    public static final long colorFF0F4298_15 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_16 = ColorKt.Color(4279190168L);
    /**
     * 0x61 is 97 of 255, about 38% opacity. 1627389952 (0x61000000) plus 3751008 (0x393C60) gives
     * 1631140960.
     */
    public static final long color61393C60 = ColorKt.Color(1631140960);
    public static final long colorFFE3E7F9_3 = ColorKt.Color(4293126137L);
    public static final long colorFF001158_3 = ColorKt.Color(4278194520L);
    public static final long colorFFE3E7F9_4 = ColorKt.Color(4293126137L);
    public static final long colorFF001158_4 = ColorKt.Color(4278194520L);
    public static final long colorFF0F4298_17 = ColorKt.Color(4279190168L);
    public static final long colorFFFFFFFF_6 = ColorKt.Color(4294967295L);
    public static final long colorFF001158_5 = ColorKt.Color(4278194520L);
    public static final long colorFFCCCEE3_4 = ColorKt.Color(4291612387L);
    public static final long colorFFE3E7F9_5 = ColorKt.Color(4293126137L);
    public static final long colorFFCCCEE3_5 = ColorKt.Color(4291612387L);
    public static final long colorFFE3E7F9_6 = ColorKt.Color(4293126137L);
    public static final long colorFF001158_6 = ColorKt.Color(4278194520L);
    public static final long colorFFF2F2F7 = ColorKt.Color(4294111991L);
    /**
     * 0x0D000000 is 218103808: black at alpha 13 of 255, about 5%. RGB zero adds nothing to the
     * sum.
     */
    public static final long color0D000000 = ColorKt.Color(218103808);
    public static final long colorCC000000 = ColorKt.Color(3422552064L);
    public static final long colorFF393C60_6 = ColorKt.Color(4281941088L);
    public static final long colorFF0F4298_18 = ColorKt.Color(4279190168L);
    public static final long colorFFFFFFFF_7 = ColorKt.Color(4294967295L);
    public static final long colorFF8F92B8_2 = ColorKt.Color(4287599288L);
    public static final long colorFF393C60_7 = ColorKt.Color(4281941088L);
    public static final long colorFF8F92B8_3 = ColorKt.Color(4287599288L);
    public static final long colorFF8F92B8_4 = ColorKt.Color(4287599288L);
    public static final long colorFF8F92B8_5 = ColorKt.Color(4287599288L);
    public static final long colorFF8F92B8_6 = ColorKt.Color(4287599288L);
    public static final long colorFFCCCEE3_6 = ColorKt.Color(4291612387L);
    public static final long colorFF393C60_8 = ColorKt.Color(4281941088L);
    public static final long colorFF393C60_9 = ColorKt.Color(4281941088L);
    /**
     * RGB 93 00 0A is a different red from the 92 00 21 of the colorFF920021 entries, so swapping
     * one for the other changes the shade.
     */
    public static final long colorFF93000A = ColorKt.Color(4287823882L);
    public static final long colorFF0F4298_19 = ColorKt.Color(4279190168L);
    public static final long colorFF93000A_2 = ColorKt.Color(4287823882L);
    public static final long colorFFFFFFFF_8 = ColorKt.Color(4294967295L);
    public static final long color26FFFFFF = ColorKt.Color(654311423);
    public static final long colorFF0F4298_20 = ColorKt.Color(4279190168L);
    public static final long colorFF93000A_3 = ColorKt.Color(4287823882L);
    public static final long colorFF0F4298_21 = ColorKt.Color(4279190168L);
    public static final long colorFFF6F5FE_7 = ColorKt.Color(4294374910L);
    public static final long colorFF8F92B8_7 = ColorKt.Color(4287599288L);
    public static final long color7AFFFFFF = ColorKt.Color(2063597567);
    public static final long colorFF393C60_10 = ColorKt.Color(4281941088L);
    public static final long colorFF393C60_11 = ColorKt.Color(4281941088L);
    /**
     * Alpha 0x7A, 122 of 255, about 48%: just under the 0x80 mark, so 2050571360 still fits in an
     * int literal.
     */
    public static final long color7A393C60 = ColorKt.Color(2050571360);
    public static final long colorFF393C60_12 = ColorKt.Color(4281941088L);
    public static final long colorFF393C60_13 = ColorKt.Color(4281941088L);
    /**
     * Transparent partner of colorFFE1E2F2, which is declared a few fields later. Both share RGB
     * E1 E2 F2, and the transparent form is the bare RGB value 14803698.
     */
    public static final long color00E1E2F2 = ColorKt.Color(14803698);
    public static final long colorFF0F4298_22 = ColorKt.Color(4279190168L);
    public static final long colorFF93000A_4 = ColorKt.Color(4287823882L);
    public static final long colorFFE1E2F2 = ColorKt.Color(4292993778L);
    public static final long color00FFFFFF_2 = ColorKt.Color(16777215);
    public static final long color61CCCEE3 = ColorKt.Color(1640812259);
    public static final long color61000000 = ColorKt.Color(1627389952);
    public static final long colorFF93000A_5 = ColorKt.Color(4287823882L);
    public static final long colorFF000000_3 = ColorKt.Color(4278190080L);
    public static final long colorFF0F4298_23 = ColorKt.Color(4279190168L);
    public static final long colorFF000000_4 = ColorKt.Color(4278190080L);
    public static final long colorFF393C60_14 = ColorKt.Color(4281941088L);
    public static final long colorFF6D71AB_7 = ColorKt.Color(4285362603L);
    public static final long colorFF393C60_15 = ColorKt.Color(4281941088L);
    public static final long colorFF93000A_6 = ColorKt.Color(4287823882L);
    public static final long colorFF0F4298_24 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_25 = ColorKt.Color(4279190168L);
    public static final long colorFF00513C_4 = ColorKt.Color(4278210876L);
    public static final long colorFF393C60_16 = ColorKt.Color(4281941088L);
    public static final long color61000000_2 = ColorKt.Color(1627389952);
    public static final long colorFF000000_5 = ColorKt.Color(4278190080L);
    public static final long colorFF00513C_5 = ColorKt.Color(4278210876L);
    public static final long colorFFFFFFFF_9 = ColorKt.Color(4294967295L);
    public static final long colorFFF6F5FE_8 = ColorKt.Color(4294374910L);
    public static final long colorFF8F92B8_8 = ColorKt.Color(4287599288L);
    public static final long colorFF001158_7 = ColorKt.Color(4278194520L);
    public static final long color140F4298_2 = ColorKt.Color(336544408);
    public static final long colorFF0F4298_26 = ColorKt.Color(4279190168L);
    public static final long colorFFF6F5FE_9 = ColorKt.Color(4294374910L);
    public static final long colorFF0F4298_27 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_28 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_29 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_30 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_31 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_32 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_33 = ColorKt.Color(4279190168L);
    public static final long colorFFFFFFFF_10 = ColorKt.Color(4294967295L);
    public static final long colorFFFFFFFF_11 = ColorKt.Color(4294967295L);
    public static final long colorFF4D74CC_2 = ColorKt.Color(4283266252L);
    public static final long colorFFFFFFFF_12 = ColorKt.Color(4294967295L);
    public static final long colorFFFFFFFF_13 = ColorKt.Color(4294967295L);
    public static final long colorFF6D71AB_8 = ColorKt.Color(4285362603L);
    public static final long colorFF6D71AB_9 = ColorKt.Color(4285362603L);
    public static final long colorFF9C6F00 = ColorKt.Color(4288442112L);
    public static final long colorFF0F4298_34 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_35 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_36 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_37 = ColorKt.Color(4279190168L);
    public static final long colorFFFFFFFF_14 = ColorKt.Color(4294967295L);
    public static final long colorFF6D71AB_10 = ColorKt.Color(4285362603L);
    public static final long colorFFFFFFFF_15 = ColorKt.Color(4294967295L);
    public static final long colorFF0F4298_38 = ColorKt.Color(4279190168L);
    public static final long colorFFF6F5FE_10 = ColorKt.Color(4294374910L);
    public static final long colorFF001158_8 = ColorKt.Color(4278194520L);
    public static final long colorFF393C60_17 = ColorKt.Color(4281941088L);
    public static final long colorFFCCCEE3_7 = ColorKt.Color(4291612387L);
    public static final long colorFF0F4298_39 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_40 = ColorKt.Color(4279190168L);
    public static final long colorFFBA1A1A = ColorKt.Color(4290386458L);
    public static final long colorFF001158_9 = ColorKt.Color(4278194520L);
    public static final long colorFFE8EBFA_4 = ColorKt.Color(4293454842L);
    public static final long colorFFBA1A1A_2 = ColorKt.Color(4290386458L);
    public static final long colorFF0F4298_41 = ColorKt.Color(4279190168L);
    public static final long colorFF000000_6 = ColorKt.Color(4278190080L);
    public static final long colorFFF6F5FE_11 = ColorKt.Color(4294374910L);
    public static final long colorFFF6F5FE_12 = ColorKt.Color(4294374910L);
    public static final long color61001158_2 = ColorKt.Color(1627394392);
    public static final long colorFF0F4298_42 = ColorKt.Color(4279190168L);
    public static final long colorFFF6F5FE_13 = ColorKt.Color(4294374910L);
    public static final long colorFF393C60_18 = ColorKt.Color(4281941088L);
    /**
     * 536870911 is 0x1FFFFFFF, which is 2^29 minus 1: white at alpha 31 of 255, matching the 1F
     * alpha used on other bases.
     */
    public static final long color1FFFFFFF = ColorKt.Color(536870911);
    public static final long colorFF6D71AB_11 = ColorKt.Color(4285362603L);
    public static final long colorFF0F4298_43 = ColorKt.Color(4279190168L);
    public static final long color00CCCEE3 = ColorKt.Color(13422307);
    public static final long colorFF0F4298_44 = ColorKt.Color(4279190168L);
    public static final long colorFFE1E2F2_2 = ColorKt.Color(4292993778L);
    public static final long colorFFE1E2F2_3 = ColorKt.Color(4292993778L);
    public static final long colorFFFFFFFF_16 = ColorKt.Color(4294967295L);
    public static final long colorFF393C60_19 = ColorKt.Color(4281941088L);
    public static final long colorFF000000_7 = ColorKt.Color(4278190080L);
    public static final long colorFF393C60_20 = ColorKt.Color(4281941088L);
    public static final long colorFF001158_10 = ColorKt.Color(4278194520L);
    public static final long colorFF6D71AB_12 = ColorKt.Color(4285362603L);
    public static final long colorFFB9C3FF_2 = ColorKt.Color(4290364415L);
    /**
     * 0x99 is 153 of 255, 60% opacity. 153 × 2^24 is 2566914048, above Integer.MAX_VALUE, hence
     * the long literal.
     */
    public static final long color99000000 = ColorKt.Color(2566914048L);
    public static final long colorFF93000A_7 = ColorKt.Color(4287823882L);
    public static final long colorFFFFFFFF_17 = ColorKt.Color(4294967295L);
    public static final long colorFFFFFFFF_18 = ColorKt.Color(4294967295L);
    public static final long colorFFFFFFFF_19 = ColorKt.Color(4294967295L);
    public static final long color26FFFFFF_2 = ColorKt.Color(654311423);
    public static final long colorFF000000_8 = ColorKt.Color(4278190080L);
    public static final long colorFFF6F5FE_14 = ColorKt.Color(4294374910L);
    public static final long colorFFFFEED8 = ColorKt.Color(4294962904L);
    public static final long colorFF9C6F00_2 = ColorKt.Color(4288442112L);
    public static final long colorCC000000_2 = ColorKt.Color(3422552064L);
    public static final long color61000000_3 = ColorKt.Color(1627389952);
    public static final long color4DE8EBFA = ColorKt.Color(1307110394);
    public static final long colorFF393C60_21 = ColorKt.Color(4281941088L);
    public static final long colorFFF6F5FE_15 = ColorKt.Color(4294374910L);
    /**
     * Alpha E6 is 230 of 255, about 90% opacity, over the RGB of colorFFE8EBFA. Lower-alpha forms
     * of the same RGB use B3 and 4D.
     */
    public static final long colorE6E8EBFA = ColorKt.Color(3874024442L);
    /**
     * With alpha and red both zero, only green 0x11 and blue 0x58 remain, giving 0x1158, which is
     * 4440. That is why the literal is so small.
     */
    public static final long color00001158 = ColorKt.Color(4440);
    public static final long color99000000_2 = ColorKt.Color(2566914048L);
    public static final long colorFFCCCEE3_8 = ColorKt.Color(4291612387L);
    public static final long colorFF393C60_22 = ColorKt.Color(4281941088L);
    /**
     * Sole field with this value. getDarkGreen returns it, so renaming or retuning it changes that
     * getter.
     */
    public static final long colorFF006A51 = ColorKt.Color(4278217297L);
    /**
     * Sole field with this value, returned by getSlateBlue.
     */
    public static final long colorFF595C85 = ColorKt.Color(4284046469L);
    /**
     * Sole field with this value, returned by getDarkRed. It differs from the colorFF920021
     * entries in green and blue.
     */
    public static final long colorFF921B2A = ColorKt.Color(4287765290L);
    public static final long colorFF0F4298_45 = ColorKt.Color(4279190168L);
    public static final long color1F6D71AB = ColorKt.Color(527266219);
    public static final long colorFF0F4298_46 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_47 = ColorKt.Color(4279190168L);
    public static final long colorFF8F92B8_9 = ColorKt.Color(4287599288L);
    public static final long color1F0F4298_5 = ColorKt.Color(521093784);
    public static final long color1A0F4298_4 = ColorKt.Color(437207704);
    public static final long color99FFFFFF_2 = ColorKt.Color(2583691263L);
    public static final long colorFF6D71AB_13 = ColorKt.Color(4285362603L);
    public static final long color1F0F4298_6 = ColorKt.Color(521093784);
    public static final long color140F4298_3 = ColorKt.Color(336544408);
    public static final long colorFF6D71AB_14 = ColorKt.Color(4285362603L);
    public static final long colorFFB9C3FF_3 = ColorKt.Color(4290364415L);
    public static final long color99000000_3 = ColorKt.Color(2566914048L);
    public static final long colorFFFFABAB = ColorKt.Color(4294945707L);
    public static final long colorFF690005 = ColorKt.Color(4285071365L);
    public static final long colorFFFFFFFF_20 = ColorKt.Color(4294967295L);
    public static final long colorFF690005_2 = ColorKt.Color(4285071365L);
    public static final long colorFFB9C3FF_4 = ColorKt.Color(4290364415L);
    public static final long colorFF001158_11 = ColorKt.Color(4278194520L);
    public static final long colorFF000000_9 = ColorKt.Color(4278190080L);
    public static final long colorFFFFFFFF_21 = ColorKt.Color(4294967295L);
    public static final long colorFFB62135_7 = ColorKt.Color(4290126133L);
    /**
     * 0xB62135 is 11936053, and at alpha 0 that is the whole argument. Together with the next two
     * fields it gives the same red at alpha 00, 8C and FF.
     */
    public static final long color00B62135 = ColorKt.Color(11936053);
    /**
     * 0x8C000000 is 2348810240; adding 11936053 gives 2360746293. Alpha 140 of 255 is about 55%
     * opacity, the middle step between the transparent field above and the opaque one below.
     */
    public static final long color8CB62135 = ColorKt.Color(2360746293L);
    public static final long colorFFB62135_8 = ColorKt.Color(4290126133L);
    public static final long colorFF6D71AB_15 = ColorKt.Color(4285362603L);
    /**
     * Same three-step pattern as the B62135 trio: 7172523 is 0x6D71AB at alpha 0, followed by 8C
     * and FF versions of the same RGB.
     */
    public static final long color006D71AB = ColorKt.Color(7172523);
    public static final long color8C6D71AB = ColorKt.Color(2355982763L);
    public static final long colorFF6D71AB_16 = ColorKt.Color(4285362603L);
    public static final long colorFF008465_4 = ColorKt.Color(4278223973L);
    /**
     * 33893 is 0x8465, the RGB 00 84 65 with alpha and red both zero. It begins a third alpha 00,
     * 8C and FF trio.
     */
    public static final long color00008465 = ColorKt.Color(33893);
    public static final long color8C008465 = ColorKt.Color(2348844133L);
    public static final long colorFF008465_5 = ColorKt.Color(4278223973L);
    public static final long colorFF8F92B8_10 = ColorKt.Color(4287599288L);
    public static final long colorFFDEE3F7_3 = ColorKt.Color(4292797431L);
    public static final long color61000000_4 = ColorKt.Color(1627389952);
    public static final long colorFF000000_10 = ColorKt.Color(4278190080L);
    public static final long colorFF00513C_6 = ColorKt.Color(4278210876L);
    public static final long colorFF000000_11 = ColorKt.Color(4278190080L);
    public static final long colorFF000000_12 = ColorKt.Color(4278190080L);
    public static final long colorFF000000_13 = ColorKt.Color(4278190080L);
    public static final long colorFF000000_14 = ColorKt.Color(4278190080L);
    /**
     * 0x66 is 102 of 255, 40% opacity. 1711276032 plus 0x8F92B8 (9409208) gives 1720685240.
     */
    public static final long color668F92B8 = ColorKt.Color(1720685240);
    public static final long colorFFFFFFFF_22 = ColorKt.Color(4294967295L);
    public static final long colorFF0F4298_48 = ColorKt.Color(4279190168L);
    public static final long color1F0F4298_7 = ColorKt.Color(521093784);
    public static final long color1A0F4298_5 = ColorKt.Color(437207704);
    public static final long color1F0F4298_8 = ColorKt.Color(521093784);
    public static final long color1A0F4298_6 = ColorKt.Color(437207704);
    public static final long colorFFFFFFFF_23 = ColorKt.Color(4294967295L);
    public static final long colorFF0F4298_49 = ColorKt.Color(4279190168L);
    public static final long color0F001158 = ColorKt.Color(251662680);
    public static final long color668F92B8_2 = ColorKt.Color(1720685240);
    public static final long color4D0F4298_2 = ColorKt.Color(1292845720);
    public static final long colorFF008465_6 = ColorKt.Color(4278223973L);
    public static final long colorFFFFFFFF_24 = ColorKt.Color(4294967295L);
    public static final long colorFF00513C_7 = ColorKt.Color(4278210876L);
    public static final long colorFF6D71AB_17 = ColorKt.Color(4285362603L);
    public static final long colorFFFFFFFF_25 = ColorKt.Color(4294967295L);
    public static final long colorFF393C60_23 = ColorKt.Color(4281941088L);
    public static final long colorFF9C6F00_3 = ColorKt.Color(4288442112L);
    public static final long colorFFFFFFFF_26 = ColorKt.Color(4294967295L);
    public static final long colorFF9C6F00_4 = ColorKt.Color(4288442112L);
    public static final long colorFFE1E2F2_4 = ColorKt.Color(4292993778L);
    public static final long colorFFB62135_9 = ColorKt.Color(4290126133L);
    public static final long colorFFFFFFFF_27 = ColorKt.Color(4294967295L);
    public static final long colorFF920021_9 = ColorKt.Color(4287758369L);
    public static final long color0F001158_2 = ColorKt.Color(251662680);
    public static final long colorFF0F4298_50 = ColorKt.Color(4279190168L);
    public static final long colorFFFFFFFF_28 = ColorKt.Color(4294967295L);
    /**
     * Alpha 0x33, 51 of 255, is 20% opacity: half the alpha of color668F92B8 over the same RGB.
     */
    public static final long color338F92B8 = ColorKt.Color(865047224);
    public static final long colorFF393C60_24 = ColorKt.Color(4281941088L);
    public static final long colorFFE1E2F2_5 = ColorKt.Color(4292993778L);
    public static final long colorFF0F4298_51 = ColorKt.Color(4279190168L);
    public static final long colorFF0F4298_52 = ColorKt.Color(4279190168L);
    public static final long colorFF393C60_25 = ColorKt.Color(4281941088L);
    public static final long colorFF0F4298_53 = ColorKt.Color(4279190168L);
    public static final long colorFF002C70_3 = ColorKt.Color(4278201456L);
    public static final long colorFF002C70_4 = ColorKt.Color(4278201456L);
    public static final long colorFF0F4298_54 = ColorKt.Color(4279190168L);
    public static final long color1F001158_3 = ColorKt.Color(520098136);
    public static final long colorFFE1E2F2_6 = ColorKt.Color(4292993778L);
    public static final long colorFF6A93E1 = ColorKt.Color(4285174753L);
    public static final long colorFF393C60_26 = ColorKt.Color(4281941088L);
    public static final long colorFFF7A700 = ColorKt.Color(4294420224L);
    public static final long colorFF000000_15 = ColorKt.Color(4278190080L);
    public static final long colorFFB62135_10 = ColorKt.Color(4290126133L);
    public static final long colorFF920021_10 = ColorKt.Color(4287758369L);
    public static final long colorFF000000_16 = ColorKt.Color(4278190080L);
    public static final long colorFFFFFFFF_29 = ColorKt.Color(4294967295L);
    public static final long colorFF008465_7 = ColorKt.Color(4278223973L);
    public static final long colorFF000000_17 = ColorKt.Color(4278190080L);
    public static final long colorFFC3C8E1 = ColorKt.Color(4291021025L);
    public static final long colorFF757687 = ColorKt.Color(4285888135L);
    public static final long colorFFBBBCD9 = ColorKt.Color(4290493657L);
    public static final long colorCCDEE3F7_2 = ColorKt.Color(3437159415L);
    public static final long color33B9C3FF = ColorKt.Color(867812351);
    public static final long colorCCF6F5FE = ColorKt.Color(3438736894L);
    public static final long colorFF920021_11 = ColorKt.Color(4287758369L);
    public static final long colorFF6D71AB_18 = ColorKt.Color(4285362603L);
    public static final long colorFF000000_18 = ColorKt.Color(4278190080L);
    public static final long colorFF00513C_8 = ColorKt.Color(4278210876L);
    public static final long colorFF000000_19 = ColorKt.Color(4278190080L);
    public static final long colorFFDEE3F7_4 = ColorKt.Color(4292797431L);
    public static final long colorFF393C60_27 = ColorKt.Color(4281941088L);
    public static final long colorFFCCCEE3_9 = ColorKt.Color(4291612387L);
    public static final long colorFF393C60_28 = ColorKt.Color(4281941088L);
    public static final long colorFF393C60_29 = ColorKt.Color(4281941088L);
    public static final long colorFFFFFFFF_30 = ColorKt.Color(4294967295L);
    public static final long colorFFB62135_11 = ColorKt.Color(4290126133L);
    /**
     * Red B62135 at alpha 31 of 255 (about 12%): 520093696 plus 11936053 gives 532029749.
     */
    public static final long color1FB62135 = ColorKt.Color(532029749);
    public static final long color00B62135_2 = ColorKt.Color(11936053);
    public static final long colorFF008465_8 = ColorKt.Color(4278223973L);
    /**
     * Alpha 0x26 is 38 of 255, about 15%. 637534208 plus 33893 gives 637568101.
     */
    public static final long color26008465 = ColorKt.Color(637568101);
    public static final long colorFFDEE3F7_5 = ColorKt.Color(4292797431L);
    public static final long colorFFE1E2F2_7 = ColorKt.Color(4292993778L);
    public static final long colorFF93000A_8 = ColorKt.Color(4287823882L);
    public static final long colorFF000000_20 = ColorKt.Color(4278190080L);
    public static final long colorFF0F4298_55 = ColorKt.Color(4279190168L);
    public static final long colorFF393C60_30 = ColorKt.Color(4281941088L);
    public static final long colorFF393C60_31 = ColorKt.Color(4281941088L);
    public static final long colorFF93000A_9 = ColorKt.Color(4287823882L);
    public static final long colorFF0F4298_56 = ColorKt.Color(4279190168L);
    public static final long colorFF00513C_9 = ColorKt.Color(4278210876L);
    public static final long colorFF00513C_10 = ColorKt.Color(4278210876L);
    public static final long colorCCF6F5FE_2 = ColorKt.Color(3438736894L);
    public static final long colorFFCCCEE3_10 = ColorKt.Color(4291612387L);
    public static final long colorFF393C60_32 = ColorKt.Color(4281941088L);
    public static final long colorFF000000_21 = ColorKt.Color(4278190080L);
    public static final long colorFF000000_22 = ColorKt.Color(4278190080L);
    public static final long colorFFE1E2F2_8 = ColorKt.Color(4292993778L);
    public static final long colorFF393C60_33 = ColorKt.Color(4281941088L);
    public static final long colorFFE8EBFA_5 = ColorKt.Color(4293454842L);
    public static final long colorFF920021_12 = ColorKt.Color(4287758369L);
    public static final long colorFF000000_23 = ColorKt.Color(4278190080L);
    public static final long colorFF9C6F00_5 = ColorKt.Color(4288442112L);
    public static final long colorFF920021_13 = ColorKt.Color(4287758369L);
    public static final long colorFF00513C_11 = ColorKt.Color(4278210876L);
    public static final long colorFF0F4298_57 = ColorKt.Color(4279190168L);
    public static final long colorFF00513C_12 = ColorKt.Color(4278210876L);
    public static final long colorFFFFFFFF_31 = ColorKt.Color(4294967295L);
    public static final long colorFF920021_14 = ColorKt.Color(4287758369L);
    public static final long colorFFB62135_12 = ColorKt.Color(4290126133L);
    public static final long colorFFFF9E9E_2 = ColorKt.Color(4294942366L);
    public static final long colorFF6D71AB_19 = ColorKt.Color(4285362603L);
    public static final long colorFF393C60_34 = ColorKt.Color(4281941088L);
    public static final long colorFF00513C_13 = ColorKt.Color(4278210876L);
    public static final long colorFF008465_9 = ColorKt.Color(4278223973L);
    public static final long colorFF65DBB2 = ColorKt.Color(4284865458L);
    public static final long colorFFFFFFFF_32 = ColorKt.Color(4294967295L);
    public static final long colorFFE8EBFA_6 = ColorKt.Color(4293454842L);
    public static final long colorFFE8EBFA_7 = ColorKt.Color(4293454842L);
    /**
     * Same 40% alpha as color668F92B8, here over RGB 00 11 58. 1711276032 plus 4440 gives
     * 1711280472.
     */
    public static final long color66001158 = ColorKt.Color(1711280472);
    public static final long color4D001158_2 = ColorKt.Color(1291850072);
    public static final long colorFF8F92B8_11 = ColorKt.Color(4287599288L);
    public static final long colorFFF6F5FE_16 = ColorKt.Color(4294374910L);
    public static final long colorFF393C60_35 = ColorKt.Color(4281941088L);
    public static final long colorFF000000_24 = ColorKt.Color(4278190080L);
    public static final long colorFFDEE3F7_6 = ColorKt.Color(4292797431L);
    public static final long colorFF000000_25 = ColorKt.Color(4278190080L);
    public static final long colorFF393C60_36 = ColorKt.Color(4281941088L);
    public static final long colorFF93000A_10 = ColorKt.Color(4287823882L);
    public static final long colorFF0F4298_58 = ColorKt.Color(4279190168L);
    public static final long colorFF9C6F00_6 = ColorKt.Color(4288442112L);
    public static final long colorFF5E4200 = ColorKt.Color(4284367360L);
    public static final long colorFF001158_12 = ColorKt.Color(4278194520L);
    public static final long colorFF000000_26 = ColorKt.Color(4278190080L);
    public static final long colorFF000000_27 = ColorKt.Color(4278190080L);
    public static final long colorFFDEE3F7_7 = ColorKt.Color(4292797431L);
    public static final long colorFF6D71AB_20 = ColorKt.Color(4285362603L);
    /**
     * 0x26 alpha, about 15%, over RGB 6D 71 AB. Its transparent and opaque forms follow directly,
     * giving the same steps for this RGB.
     */
    public static final long color266D71AB = ColorKt.Color(644706731);
    public static final long color006D71AB_2 = ColorKt.Color(7172523);
    public static final long colorFF6D71AB_21 = ColorKt.Color(4285362603L);
    public static final long colorFFE8EBFA_8 = ColorKt.Color(4293454842L);
    public static final long color61001158_3 = ColorKt.Color(1627394392);
    public static final long colorFF0F4298_59 = ColorKt.Color(4279190168L);
    public static final long colorFFF6F5FE_17 = ColorKt.Color(4294374910L);
    public static final long colorFF393C60_37 = ColorKt.Color(4281941088L);
    public static final long colorFF393C60_38 = ColorKt.Color(4281941088L);
    public static final long colorFF8F92B8_12 = ColorKt.Color(4287599288L);
    public static final long colorFF000000_28 = ColorKt.Color(4278190080L);
    public static final long colorFF142778 = ColorKt.Color(4279510904L);
    public static final long colorFFF6F5FE_18 = ColorKt.Color(4294374910L);
    public static final long colorFFF6F5FE_19 = ColorKt.Color(4294374910L);
    /**
     * Opaque, with RGB FF F1 D2, so the value lies between 0xFFFF0000 and white. Keep it apart
     * from the similar FFEED8 entry.
     */
    public static final long colorFFFFF1D2 = ColorKt.Color(4294962666L);
    public static final long colorFF93000A_11 = ColorKt.Color(4287823882L);
    /**
     * Last field initialized, and equal to color00008465. Once it is set, class initialization is
     * complete and every getter can read its field.
     */
    public static final long color00008465_2 = ColorKt.Color(33893);

    /**
     * Returns colorFF006A51, the opaque value 4278217297: 4278190080 plus 0x6A51 (27217). It is an
     * instance method, so it must be called through instance or another object even though it
     * reads only static state. Unlike reading the field, the call keeps callers independent of the
     * hex-based field name.
     */
    public final long getDarkGreen() {
        return colorFF006A51;
    }

    /**
     * Returns colorFF595C85: 4278190080 plus 0x595C85 (5856389) is 4284046469. The value appears
     * in no other field, so a change there changes this result alone.
     */
    public final long getSlateBlue() {
        return colorFF595C85;
    }

    /**
     * Returns colorFF921B2A: 4278190080 plus 0x921B2A (9575210) is 4287765290. This shade is
     * separate from the colorFF920021 and colorFF93000A reds elsewhere in the table.
     */
    public final long getDarkRed() {
        return colorFF921B2A;
    }
}
