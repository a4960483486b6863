/*
 * Provides a fixed palette of colours as public static final long fields, each holding the packed
 * value that Compose's Color function returns for a 32-bit ARGB literal. All of them are computed
 * once, in declaration order, when the class is initialised. A shared Instance exposes some of
 * these colours through final getters, each of which returns the matching static field, so reading
 * the field or calling the getter gives the same long. Nothing reassigns a field after
 * initialisation. Many literals repeat, and many others differ only in their top byte, which gives
 * one RGB part at several alpha levels.
 */
package app.core;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Holds the app's colour constants as static fields. Each one is built once, when the class is
 * first initialised. Because every value comes from a method call, none is a compile-time
 * constant. So javac copies no value into callers, and editing a literal here takes effect without
 * recompiling the classes that read it.
 */
public final class LightPalette {

    /**
     * Static fields initialise in declaration order, so this instance is created before any swatch
     * below has been assigned. The constructor is empty today. If it ever read a swatch field it
     * would see 0L rather than the colour, unless this line moved below the last swatch.
     */
    public static final LightPalette Instance = new LightPalette();
    /**
     * ColorKt.Color takes a 32-bit ARGB value with alpha in the top byte and returns Compose's
     * packed colour as a long. The stored long is not the literal itself, so compare swatches only
     * with other Color results, never with raw ARGB numbers. Literals of 2^31 and above need the L
     * suffix and go through the long overload, which reads only the low 32 bits.
     */
    public static final long swatchb = ColorKt.Color(4279190168L);
    /**
     * Any literal at or above 4278190080, which is 255 × 2^24, has an alpha byte of 255. Here
     * 4293126137 − 4278190080 leaves 14936057 for the RGB bits, so the colour is opaque. swatchO,
     * swatchs1, swatchu1, swatchA1 and swatchC1 repeat the literal and produce an equal long.
     */
    public static final long swatchc = ColorKt.Color(4293126137L);
    /**
     * Many swatches share one literal with others; this line repeats swatchb's. They are separate
     * fields, so editing one literal never changes the others. To recolour a shared shade, change
     * every field that carries it.
     */
    public static final long swatchd = ColorKt.Color(4279190168L);
    /**
     * Opaque, with an RGB part of 4293454842 − 4278190080 = 15264762. swatchI, swatchJ, swatchr3,
     * swatchP6, swatchh7, swatchi7 and swatchE7 reuse this literal. swatchn, swatchb4 and swatche4
     * keep the same RGB part under a lower alpha byte.
     */
    public static final long swatche = ColorKt.Color(4293454842L);
    /**
     * 4279190168 is the literal repeated most often in the class. It splits into alpha 255 and an
     * RGB part of 1000088. swatchx0, swatchC0, swatchg1 and swatchD0 add 1000088 to 77, 31, 26 and
     * 20 times 2^24, giving this RGB part at partial alpha. Recolouring this shade therefore means
     * editing those families as well.
     */
    public static final long swatchf = ColorKt.Color(4279190168L);
    /**
     * 4278194520 − 4278190080 leaves 4440, so this colour is opaque with an RGB part of 4440. The
     * same 4440 appears under alpha 0 in swatchf4, 15 in swatchm5, 31 in swatchU, 51 in swatcho0,
     * 77 in swatchG0, 97 in swatchV and 102 in swatchj7. Each of those literals equals alpha ×
     * 16777216 + 4440.
     */
    public static final long swatchg = ColorKt.Color(4278194520L);
    /**
     * Opaque, with an RGB part of 3751008. swatchF0 (alpha 10), swatchr1 (alpha 97) and swatchg2
     * (alpha 122) are built on the same 3751008. For example, 10 × 16777216 + 3751008 = 171523168.
     */
    public static final long swatchh = ColorKt.Color(4281941088L);
    public static final long swatchi = ColorKt.Color(4279190168L);
    /**
     * The RGB part is 4285362603 − 4278190080 = 7172523. That part appears with alpha 0 in
     * swatchN4 and swatchC7, 31 in swatchn4, 38 in swatchB7 and 140 in swatchO4.
     */
    public static final long swatchj = ColorKt.Color(4285362603L);
    /**
     * 3437159415 is at least 2^31, hence the L suffix. Subtracting 204 × 16777216 = 3422552064
     * leaves 14607351. That is the RGB part of the opaque 4292797431 used by swatchS and others,
     * so this is that shade at alpha 204. swatche6 repeats the literal.
     */
    public static final long swatchk = ColorKt.Color(3437159415L);
    /**
     * Opaque, with an RGB part of 16184830. swatchg6 and swatchI6 put the same part under alpha
     * 204: 3422552064 + 16184830 = 3438736894.
     */
    public static final long swatchl = ColorKt.Color(4294374910L);
    public static final long swatchm = ColorKt.Color(4294374910L);
    /**
     * This literal lies between 2^31 and 2^32, so it is written with L. 179 × 16777216 =
     * 3003121664, and 3018386426 − 3003121664 = 15264762, which is swatche's RGB part. The result
     * is swatche's shade at alpha 179.
     */
    public static final long swatchn = ColorKt.Color(3018386426L);
    public static final long swatcho = ColorKt.Color(4294374910L);
    /**
     * Any value below 2^24 (16777216) leaves the alpha byte at zero, so the colour is fully
     * transparent whatever its RGB bits are. 16777215 is 2^24 − 1: all RGB bits set, alpha still
     * 0. Raising such a value at or above 2^24 makes it visible.
     */
    public static final long swatchp = ColorKt.Color(16777215);
    public static final long swatchq = ColorKt.Color(4281941088L);
    /**
     * Opaque, with an RGB part of 13422307. swatchE3 holds exactly 13422307 with alpha 0, and
     * swatcho2 holds it under alpha 97. The three stay matched only while all three literals are
     * edited together.
     */
    public static final long swatchr = ColorKt.Color(4291612387L);
    public static final long swatchs = ColorKt.Color(4285362603L);
    public static final long swatcht = ColorKt.Color(4279190168L);
    public static final long swatchu = ColorKt.Color(4279190168L);
    public static final long swatchv = ColorKt.Color(4284450270L);
    /**
     * Opaque, with an RGB part of 12174335. swatchO3, swatchy4 and swatchE4 share this literal.
     * swatchf6 carries the same RGB part at alpha 51: 855638016 + 12174335 = 867812351.
     */
    public static final long swatchw = ColorKt.Color(4290364415L);
    public static final long swatchx = ColorKt.Color(4283790806L);
    public static final long swatchy = ColorKt.Color(4294886743L);
    /**
     * Opaque, with an RGB part of 11936053. That part recurs at alpha 0 in swatchJ4 and swatchu6,
     * 31 in swatcht6 and 140 in swatchK4. swatchV5, swatchl0 and several more fields reuse this
     * literal directly.
     */
    public static final long swatchz = ColorKt.Color(4290126133L);
    public static final long swatchA = ColorKt.Color(4282384393L);
    public static final long swatchB = ColorKt.Color(4294942366L);
    /**
     * swatchC and swatchD are both 4287758369, which is opaque with an RGB part of 9568289. Many
     * later fields, such as swatchZ and swatchW5, reuse the same literal.
     */
    public static final long swatchC = ColorKt.Color(4287758369L);
    public static final long swatchD = ColorKt.Color(4287758369L);
    /**
     * Opaque, with an RGB part of 33893. swatchR4 and swatchR7 are 33893 itself, at alpha 0.
     * swatchw6 is 38 × 16777216 + 33893 = 637568101. swatchS4 is 140 × 16777216 + 33893 =
     * 2348844133.
     */
    public static final long swatchE = ColorKt.Color(4278223973L);
    public static final long swatchF = ColorKt.Color(4278204457L);
    public static final long swatchG = ColorKt.Color(4282770880L);
    public static final long swatchH = ColorKt.Color(4278210876L);
    public static final long swatchI = ColorKt.Color(4293454842L);
    public static final long swatchJ = ColorKt.Color(4293454842L);
    public static final long swatchK = ColorKt.Color(4291678695L);
    /**
     * 4294967295L is 2^32 − 1, every bit set, so the alpha byte is 255 and the colour is opaque.
     * The int overload with -1 has the same 32 bits and yields the same colour. Values from 2^31
     * to 2^32 − 1 must keep the L suffix, because as int literals they do not compile.
     */
    public static final long swatchL = ColorKt.Color(4294967295L);
    public static final long swatchM = ColorKt.Color(4292599537L);
    public static final long swatchN = ColorKt.Color(4279190168L);
    public static final long swatchO = ColorKt.Color(4293126137L);
    public static final long swatchP = ColorKt.Color(4278223973L);
    public static final long swatchQ = ColorKt.Color(4290510818L);
    public static final long swatchR = ColorKt.Color(4278210876L);
    public static final long swatchS = ColorKt.Color(4292797431L);
    public static final long swatchT = ColorKt.Color(4294967295L);
    /**
     * No L suffix, so this goes through the int overload. It fits below 2^31, so the int and long
     * overloads give the same colour. The alpha byte is the value divided by 2^24; any value from
     * 2^24 to 2^31 − 1 gives an alpha from 1 to 127, so it is partly see-through.
     */
    public static final long swatchU = ColorKt.Color(520098136);
    /**
     * 97 × 16777216 = 1627389952, and adding 4440 gives 1627394392. This is swatchg's RGB part at
     * alpha 97, and swatchx3 and swatchF7 repeat it.
     */
    public static final long swatchV = ColorKt.Color(1627394392);
    public static final long swatchW = ColorKt.Color(4279190168L);
    public static final long swatchX = ColorKt.Color(4294967295L);
    public static final long swatchY = ColorKt.Color(4290126133L);
    public static final long swatchZ = ColorKt.Color(4287758369L);
    public static final long swatcha0 = ColorKt.Color(4290126133L);
    public static final long swatchb0 = ColorKt.Color(4287758369L);
    public static final long swatchc0 = ColorKt.Color(4287758369L);
    public static final long swatchd0 = ColorKt.Color(4279190168L);
    /**
     * 452984831 is 27 × 16777216 − 1, which equals 26 × 2^24 + 16777215. That gives every RGB bit
     * set under alpha 26. Adding one to the literal would carry into the alpha byte, making alpha
     * 27 and clearing every RGB bit.
     */
    public static final long swatche0 = ColorKt.Color(452984831);
    /**
     * 2164260863 = 129 × 16777216 − 1, so alpha is 128, just over half, with every RGB bit set.
     * The literal is at least 2^31, so it needs the L suffix.
     */
    public static final long swatchf0 = ColorKt.Color(2164260863L);
    public static final long swatchg0 = ColorKt.Color(4284450270L);
    public static final long swatchh0 = ColorKt.Color(4281424817L);
    public static final long swatchi0 = ColorKt.Color(4283266252L);
    public static final long swatchj0 = ColorKt.Color(4278201456L);
    public static final long swatchk0 = ColorKt.Color(4278201456L);
    public static final long swatchl0 = ColorKt.Color(4290126133L);
    public static final long swatchm0 = ColorKt.Color(4294954444L);
    public static final long swatchn0 = ColorKt.Color(4287758369L);
    /**
     * 51 × 16777216 + 4440 = 855642456, which is swatchg's RGB part at alpha 51.
     */
    public static final long swatcho0 = ColorKt.Color(855642456);
    public static final long swatchp0 = ColorKt.Color(4279190168L);
    /**
     * 21 × 16777216 − 1 = 352321535, which gives alpha 20 with every RGB bit set. swatche0 (alpha
     * 26), swatchB3 (31), swatcht0 (36) and swatchX1 (38) follow the same pattern: all RGB bits
     * set under a small alpha.
     */
    public static final long swatchq0 = ColorKt.Color(352321535);
    public static final long swatchr0 = ColorKt.Color(520098136);
    public static final long swatchs0 = ColorKt.Color(4287758369L);
    /**
     * 37 × 16777216 = 620756992 is one more than this literal, so alpha is 36 with every RGB bit
     * set. swatcha1 repeats the literal.
     */
    public static final long swatcht0 = ColorKt.Color(620756991);
    public static final long swatchu0 = ColorKt.Color(4292797431L);
    public static final long swatchv0 = ColorKt.Color(4291612387L);
    public static final long swatchw0 = ColorKt.Color(4279190168L);
    /**
     * 77 × 16777216 = 1291845632, and adding 1000088 gives this literal. It is swatchb's shade at
     * alpha 77, and swatcho5 uses the same value.
     */
    public static final long swatchx0 = ColorKt.Color(1292845720);
    public static final long swatchy0 = ColorKt.Color(4281941088L);
    /**
     * Exactly 255 × 16777216, so alpha is 255 and every RGB bit is zero. swatchE0, swatchr2,
     * swatcht2 and many later fields repeat 4278190080.
     */
    public static final long swatchz0 = ColorKt.Color(4278190080L);
    public static final long swatchA0 = ColorKt.Color(4287758369L);
    public static final long swatchB0 = ColorKt.Color(4278210876L);
    /**
     * 31 × 16777216 + 1000088 gives swatchb's RGB part at alpha 31. swatchf1, swatchk1, swatchl1
     * and others reuse the literal.
     */
    public static final long swatchC0 = ColorKt.Color(521093784);
    /**
     * 20 × 16777216 = 335544320, and adding 1000088 gives 336544408. That is alpha 20 over
     * swatchb's RGB part; swatchJ2 and swatchw4 match it.
     */
    public static final long swatchD0 = ColorKt.Color(336544408);
    public static final long swatchE0 = ColorKt.Color(4278190080L);
    /**
     * 10 × 16777216 + 3751008 gives swatchh's RGB part at alpha 10. That is the lowest non-zero
     * alpha among the fields built on 3751008.
     */
    public static final long swatchF0 = ColorKt.Color(171523168);
    /**
     * 77 × 16777216 + 4440 gives swatchg's RGB part at alpha 77. swatchk7 has the same literal.
     */
    public static final long swatchG0 = ColorKt.Color(1291850072);
    public static final long swatchH0 = ColorKt.Color(4278194520L);
    public static final long swatchI0 = ColorKt.Color(4285362603L);
    public static final long swatchJ0 = ColorKt.Color(4285362603L);
    public static final long swatchK0 = ColorKt.Color(4290126133L);
    public static final long swatchL0 = ColorKt.Color(4278223973L);
    public static final long swatchM0 = ColorKt.Color(4294967295L);
    public static final long swatchN0 = ColorKt.Color(4291612387L);
    /**
     * Below 2^24, so alpha is zero and this swatch draws nothing on its own. Alpha stays zero even
     * if code later copies it with a new alpha; only the RGB bits survive.
     */
    public static final long swatchO0 = ColorKt.Color(9431039);
    /**
     * 64 × 16777216 = 1073741824, and 1083172863 − 1073741824 = 9431039, which is swatchO0's
     * literal. So this is that RGB part at alpha 64. swatchQ0, at 4278190080 + 9431039, is its
     * opaque form.
     */
    public static final long swatchP0 = ColorKt.Color(1083172863);
    public static final long swatchQ0 = ColorKt.Color(4287621119L);
    public static final long swatchR0 = ColorKt.Color(4285362603L);
    public static final long swatchS0 = ColorKt.Color(4294374910L);
    public static final long swatchT0 = ColorKt.Color(4280263550L);
    public static final long swatchU0 = ColorKt.Color(4278217809L);
    public static final long swatchV0 = ColorKt.Color(4290126133L);
    public static final long swatchW0 = ColorKt.Color(4281941088L);
    public static final long swatchX0 = ColorKt.Color(4294661730L);
    public static final long swatchY0 = ColorKt.Color(4294374910L);
    public static final long swatchZ0 = ColorKt.Color(4281941088L);
    public static final long swatcha1 = ColorKt.Color(620756991);
    public static final long swatchb1 = ColorKt.Color(4279190168L);
    public static final long swatchc1 = ColorKt.Color(4294967295L);
    public static final long swatchd1 = ColorKt.Color(4279190168L);
    public static final long swatche1 = ColorKt.Color(4279190168L);
    public static final long swatchf1 = ColorKt.Color(521093784);
    /**
     * 26 × 16777216 + 1000088 = 437207704, which is alpha 26 over swatchb's RGB part. swatchm1,
     * swatchn1, swatchs4, swatchh5 and swatchj5 repeat the literal.
     */
    public static final long swatchg1 = ColorKt.Color(437207704);
    /**
     * Opaque, with an RGB part of 9409208. swatchF5 holds this part at alpha 51. swatchd5 and
     * swatchn5 hold it at alpha 102: 1711276032 + 9409208 = 1720685240.
     */
    public static final long swatchh1 = ColorKt.Color(4287599288L);
    /**
     * 2583691263 = 154 × 16777216 − 1, which gives alpha 153 with every RGB bit set. swatcht4
     * matches it. swatchP3 uses the same alpha 153 but with every RGB bit clear.
     */
    public static final long swatchi1 = ColorKt.Color(2583691263L);
    public static final long swatchj1 = ColorKt.Color(4285362603L);
    public static final long swatchk1 = ColorKt.Color(521093784);
    public static final long swatchl1 = ColorKt.Color(521093784);
    public static final long swatchm1 = ColorKt.Color(437207704);
    public static final long swatchn1 = ColorKt.Color(437207704);
    public static final long swatcho1 = ColorKt.Color(4294374910L);
    public static final long swatchp1 = ColorKt.Color(4279190168L);
    public static final long swatchq1 = ColorKt.Color(4279190168L);
    /**
     * 97 × 16777216 + 3751008 = 1631140960, which is swatchh's RGB part at alpha 97.
     */
    public static final long swatchr1 = ColorKt.Color(1631140960);
    public static final long swatchs1 = ColorKt.Color(4293126137L);
    public static final long swatcht1 = ColorKt.Color(4278194520L);
    public static final long swatchu1 = ColorKt.Color(4293126137L);
    public static final long swatchv1 = ColorKt.Color(4278194520L);
    public static final long swatchw1 = ColorKt.Color(4279190168L);
    public static final long swatchx1 = ColorKt.Color(4294967295L);
    public static final long swatchy1 = ColorKt.Color(4278194520L);
    public static final long swatchz1 = ColorKt.Color(4291612387L);
    public static final long swatchA1 = ColorKt.Color(4293126137L);
    public static final long swatchB1 = ColorKt.Color(4291612387L);
    public static final long swatchC1 = ColorKt.Color(4293126137L);
    public static final long swatchD1 = ColorKt.Color(4278194520L);
    /**
     * 4294111991 − 4278190080 = 15921911, so the colour is opaque. No other field repeats this
     * literal.
     */
    public static final long swatchE1 = ColorKt.Color(4294111991L);
    /**
     * Exactly 13 × 16777216, so alpha is 13 and every RGB bit is zero.
     */
    public static final long swatchF1 = ColorKt.Color(218103808);
    /**
     * 204 × 16777216 = 3422552064 exactly, so alpha is 204 and the RGB bits are zero. swatchZ3
     * repeats the literal, and swatchk uses the same alpha over a non-zero RGB part.
     */
    public static final long swatchG1 = ColorKt.Color(3422552064L);
    public static final long swatchH1 = ColorKt.Color(4281941088L);
    public static final long swatchI1 = ColorKt.Color(4279190168L);
    public static final long swatchJ1 = ColorKt.Color(4294967295L);
    public static final long swatchK1 = ColorKt.Color(4287599288L);
    public static final long swatchL1 = ColorKt.Color(4281941088L);
    public static final long swatchM1 = ColorKt.Color(4287599288L);
    public static final long swatchN1 = ColorKt.Color(4287599288L);
    public static final long swatchO1 = ColorKt.Color(4287599288L);
    public static final long swatchP1 = ColorKt.Color(4287599288L);
    public static final long swatchQ1 = ColorKt.Color(4291612387L);
    public static final long swatchR1 = ColorKt.Color(4281941088L);
    public static final long swatchS1 = ColorKt.Color(4281941088L);
    /**
     * Opaque, with an RGB part of 9633802. swatchV1, swatchZ1, swatchl2 and other later fields
     * reuse 4287823882.
     */
    public static final long swatchT1 = ColorKt.Color(4287823882L);
    public static final long swatchU1 = ColorKt.Color(4279190168L);
    public static final long swatchV1 = ColorKt.Color(4287823882L);
    public static final long swatchW1 = ColorKt.Color(4294967295L);
    /**
     * 39 × 16777216 − 1 = 654311423, which gives alpha 38 with every RGB bit set. swatchU3 matches
     * it.
     */
    public static final long swatchX1 = ColorKt.Color(654311423);
    public static final long swatchY1 = ColorKt.Color(4279190168L);
    public static final long swatchZ1 = ColorKt.Color(4287823882L);
    public static final long swatcha2 = ColorKt.Color(4279190168L);
    public static final long swatchb2 = ColorKt.Color(4294374910L);
    public static final long swatchc2 = ColorKt.Color(4287599288L);
    /**
     * 123 × 16777216 = 2063597568 is one more than this literal, so alpha is 122 with every RGB
     * bit set. The value stays under 2^31 and so needs no L.
     */
    public static final long swatchd2 = ColorKt.Color(2063597567);
    public static final long swatche2 = ColorKt.Color(4281941088L);
    public static final long swatchf2 = ColorKt.Color(4281941088L);
    /**
     * 122 × 16777216 + 3751008 = 2050571360, which is swatchh's RGB part at alpha 122. swatchd2
     * uses the same alpha with all RGB bits set.
     */
    public static final long swatchg2 = ColorKt.Color(2050571360);
    public static final long swatchh2 = ColorKt.Color(4281941088L);
    public static final long swatchi2 = ColorKt.Color(4281941088L);
    /**
     * Below 2^24 like swatchp, so its alpha byte is zero and it is fully transparent.
     */
    public static final long swatchj2 = ColorKt.Color(14803698);
    public static final long swatchk2 = ColorKt.Color(4279190168L);
    public static final long swatchl2 = ColorKt.Color(4287823882L);
    public static final long swatchm2 = ColorKt.Color(4292993778L);
    /**
     * This is the same literal as swatchp. It is far below 2^31, so the int overload takes it
     * without an L suffix.
     */
    public static final long swatchn2 = ColorKt.Color(16777215);
    /**
     * 97 × 16777216 + 13422307 = 1640812259, which is swatchr's RGB part at alpha 97. That matches
     * the alpha of swatchp2 and swatchV.
     */
    public static final long swatcho2 = ColorKt.Color(1640812259);
    /**
     * Exactly 97 × 16777216, so alpha is 97 with the RGB bits zero. swatchC2, swatcha4 and
     * swatchW4 repeat the literal.
     */
    public static final long swatchp2 = ColorKt.Color(1627389952);
    public static final long swatchq2 = ColorKt.Color(4287823882L);
    public static final long swatchr2 = ColorKt.Color(4278190080L);
    public static final long swatchs2 = ColorKt.Color(4279190168L);
    public static final long swatcht2 = ColorKt.Color(4278190080L);
    public static final long swatchu2 = ColorKt.Color(4281941088L);
    public static final long swatchv2 = ColorKt.Color(4285362603L);
    public static final long swatchw2 = ColorKt.Color(4281941088L);
    public static final long swatchx2 = ColorKt.Color(4287823882L);
    public static final long swatchy2 = ColorKt.Color(4279190168L);
    public static final long swatchz2 = ColorKt.Color(4279190168L);
    public static final long swatchA2 = ColorKt.Color(4278210876L);
    public static final long swatchB2 = ColorKt.Color(4281941088L);
    public static final long swatchC2 = ColorKt.Color(1627389952);
    public static final long swatchD2 = ColorKt.Color(4278190080L);
    public static final long swatchE2 = ColorKt.Color(4278210876L);
    public static final long swatchF2 = ColorKt.Color(4294967295L);
    public static final long swatchG2 = ColorKt.Color(4294374910L);
    public static final long swatchH2 = ColorKt.Color(4287599288L);
    public static final long swatchI2 = ColorKt.Color(4278194520L);
    public static final long swatchJ2 = ColorKt.Color(336544408);
    public static final long swatchK2 = ColorKt.Color(4279190168L);
    public static final long swatchL2 = ColorKt.Color(4294374910L);
    public static final long swatchM2 = ColorKt.Color(4279190168L);
    public static final long swatchN2 = ColorKt.Color(4279190168L);
    public static final long swatchO2 = ColorKt.Color(4279190168L);
    public static final long swatchP2 = ColorKt.Color(4279190168L);
    public static final long swatchQ2 = ColorKt.Color(4279190168L);
    public static final long swatchR2 = ColorKt.Color(4279190168L);
    public static final long swatchS2 = ColorKt.Color(4279190168L);
    public static final long swatchT2 = ColorKt.Color(4294967295L);
    public static final long swatchU2 = ColorKt.Color(4294967295L);
    public static final long swatchV2 = ColorKt.Color(4283266252L);
    public static final long swatchW2 = ColorKt.Color(4294967295L);
    public static final long swatchX2 = ColorKt.Color(4294967295L);
    public static final long swatchY2 = ColorKt.Color(4285362603L);
    public static final long swatchZ2 = ColorKt.Color(4285362603L);
    /**
     * Opaque, with an RGB part of 10252032. swatchY3, swatchv5, swatchx5, swatchS6 and swatchu7
     * share the literal.
     */
    public static final long swatcha3 = ColorKt.Color(4288442112L);
    public static final long swatchb3 = ColorKt.Color(4279190168L);
    public static final long swatchc3 = ColorKt.Color(4279190168L);
    public static final long swatchd3 = ColorKt.Color(4279190168L);
    public static final long swatche3 = ColorKt.Color(4279190168L);
    public static final long swatchf3 = ColorKt.Color(4294967295L);
    public static final long swatchg3 = ColorKt.Color(4285362603L);
    public static final long swatchh3 = ColorKt.Color(4294967295L);
    public static final long swatchi3 = ColorKt.Color(4279190168L);
    public static final long swatchj3 = ColorKt.Color(4294374910L);
    public static final long swatchk3 = ColorKt.Color(4278194520L);
    public static final long swatchl3 = ColorKt.Color(4281941088L);
    public static final long swatchm3 = ColorKt.Color(4291612387L);
    public static final long swatchn3 = ColorKt.Color(4279190168L);
    public static final long swatcho3 = ColorKt.Color(4279190168L);
    /**
     * Opaque, with an RGB part of 4290386458 − 4278190080 = 12196378. swatchs3 carries the same
     * literal.
     */
    public static final long swatchp3 = ColorKt.Color(4290386458L);
    public static final long swatchq3 = ColorKt.Color(4278194520L);
    public static final long swatchr3 = ColorKt.Color(4293454842L);
    public static final long swatchs3 = ColorKt.Color(4290386458L);
    public static final long swatcht3 = ColorKt.Color(4279190168L);
    public static final long swatchu3 = ColorKt.Color(4278190080L);
    public static final long swatchv3 = ColorKt.Color(4294374910L);
    public static final long swatchw3 = ColorKt.Color(4294374910L);
    public static final long swatchx3 = ColorKt.Color(1627394392);
    public static final long swatchy3 = ColorKt.Color(4279190168L);
    public static final long swatchz3 = ColorKt.Color(4294374910L);
    public static final long swatchA3 = ColorKt.Color(4281941088L);
    /**
     * 536870911 is 2^29 − 1, which equals 32 × 2^24 − 1. So the alpha byte is 31 and every RGB bit
     * is set.
     */
    public static final long swatchB3 = ColorKt.Color(536870911);
    public static final long swatchC3 = ColorKt.Color(4285362603L);
    public static final long swatchD3 = ColorKt.Color(4279190168L);
    /**
     * Below 2^24, so its alpha byte is zero and it is fully transparent.
     */
    public static final long swatchE3 = ColorKt.Color(13422307);
    public static final long swatchF3 = ColorKt.Color(4279190168L);
    public static final long swatchG3 = ColorKt.Color(4292993778L);
    public static final long swatchH3 = ColorKt.Color(4292993778L);
    public static final long swatchI3 = ColorKt.Color(4294967295L);
    public static final long swatchJ3 = ColorKt.Color(4281941088L);
    public static final long swatchK3 = ColorKt.Color(4278190080L);
    public static final long swatchL3 = ColorKt.Color(4281941088L);
    public static final long swatchM3 = ColorKt.Color(4278194520L);
    public static final long swatchN3 = ColorKt.Color(4285362603L);
    public static final long swatchO3 = ColorKt.Color(4290364415L);
    /**
     * 153 × 16777216 = 2566914048 exactly, so alpha is 153 and all RGB bits are zero. swatchg4 and
     * swatchz4 repeat the literal. It needs L because it is above 2^31.
     */
    public static final long swatchP3 = ColorKt.Color(2566914048L);
    public static final long swatchQ3 = ColorKt.Color(4287823882L);
    public static final long swatchR3 = ColorKt.Color(4294967295L);
    public static final long swatchS3 = ColorKt.Color(4294967295L);
    public static final long swatchT3 = ColorKt.Color(4294967295L);
    public static final long swatchU3 = ColorKt.Color(654311423);
    public static final long swatchV3 = ColorKt.Color(4278190080L);
    public static final long swatchW3 = ColorKt.Color(4294374910L);
    /**
     * 4294962904 − 4278190080 = 16772824, so the colour is opaque. No other field uses this
     * literal.
     */
    public static final long swatchX3 = ColorKt.Color(4294962904L);
    public static final long swatchY3 = ColorKt.Color(4288442112L);
    public static final long swatchZ3 = ColorKt.Color(3422552064L);
    public static final long swatcha4 = ColorKt.Color(1627389952);
    /**
     * 77 × 16777216 + 15264762 = 1307110394, which is swatche's RGB part at alpha 77.
     */
    public static final long swatchb4 = ColorKt.Color(1307110394);
    public static final long swatchc4 = ColorKt.Color(4281941088L);
    public static final long swatchd4 = ColorKt.Color(4294374910L);
    /**
     * 230 × 16777216 = 3858759680, and 3874024442 − 3858759680 = 15264762. So this is swatche's
     * shade at alpha 230.
     */
    public static final long swatche4 = ColorKt.Color(3874024442L);
    /**
     * 4440 is far below 2^24, so alpha is zero and only low blue and green bits are set. The
     * result is transparent.
     */
    public static final long swatchf4 = ColorKt.Color(4440);
    public static final long swatchg4 = ColorKt.Color(2566914048L);
    public static final long swatchh4 = ColorKt.Color(4291612387L);
    public static final long swatchi4 = ColorKt.Color(4281941088L);
    public static final long swatchj4 = ColorKt.Color(4278217297L);
    public static final long swatchk4 = ColorKt.Color(4284046469L);
    public static final long swatchl4 = ColorKt.Color(4287765290L);
    public static final long swatchm4 = ColorKt.Color(4279190168L);
    /**
     * 31 × 16777216 + 7172523 = 527266219, which is swatchj's RGB part at alpha 31.
     */
    public static final long swatchn4 = ColorKt.Color(527266219);
    public static final long swatcho4 = ColorKt.Color(4279190168L);
    public static final long swatchp4 = ColorKt.Color(4279190168L);
    public static final long swatchq4 = ColorKt.Color(4287599288L);
    public static final long swatchr4 = ColorKt.Color(521093784);
    public static final long swatchs4 = ColorKt.Color(437207704);
    public static final long swatcht4 = ColorKt.Color(2583691263L);
    public static final long swatchu4 = ColorKt.Color(4285362603L);
    public static final long swatchv4 = ColorKt.Color(521093784);
    public static final long swatchw4 = ColorKt.Color(336544408);
    public static final long swatchx4 = ColorKt.Color(4285362603L);
    public static final long swatchy4 = ColorKt.Color(4290364415L);
    public static final long swatchz4 = ColorKt.Color(2566914048L);
    public static final long swatchA4 = ColorKt.Color(4294945707L);
    public static final long swatchB4 = ColorKt.Color(4285071365L);
    public static final long swatchC4 = ColorKt.Color(4294967295L);
    public static final long swatchD4 = ColorKt.Color(4285071365L);
    public static final long swatchE4 = ColorKt.Color(4290364415L);
    public static final long swatchF4 = ColorKt.Color(4278194520L);
    public static final long swatchG4 = ColorKt.Color(4278190080L);
    public static final long swatchH4 = ColorKt.Color(4294967295L);
    public static final long swatchI4 = ColorKt.Color(4290126133L);
    /**
     * Below 2^24, so its alpha byte is zero. swatchu6 carries the same literal.
     */
    public static final long swatchJ4 = ColorKt.Color(11936053);
    /**
     * 140 × 16777216 = 2348810240, and 2360746293 − 2348810240 = 11936053. So this is swatchz's
     * RGB part at alpha 140. Being above 2^31, the literal uses L.
     */
    public static final long swatchK4 = ColorKt.Color(2360746293L);
    public static final long swatchL4 = ColorKt.Color(4290126133L);
    public static final long swatchM4 = ColorKt.Color(4285362603L);
    /**
     * Below 2^24, so its alpha byte is zero. swatchC7 repeats this literal.
     */
    public static final long swatchN4 = ColorKt.Color(7172523);
    /**
     * 2348810240 + 7172523 = 2355982763, which is swatchj's RGB part at alpha 140, the same alpha
     * as swatchK4 and swatchS4.
     */
    public static final long swatchO4 = ColorKt.Color(2355982763L);
    public static final long swatchP4 = ColorKt.Color(4285362603L);
    public static final long swatchQ4 = ColorKt.Color(4278223973L);
    /**
     * Below 2^24, so its alpha byte is zero and the colour is transparent. swatchR7, the last
     * field, carries the same value.
     */
    public static final long swatchR4 = ColorKt.Color(33893);
    /**
     * 2348810240 + 33893 gives swatchE's RGB part at alpha 140.
     */
    public static final long swatchS4 = ColorKt.Color(2348844133L);
    public static final long swatchT4 = ColorKt.Color(4278223973L);
    public static final long swatchU4 = ColorKt.Color(4287599288L);
    public static final long swatchV4 = ColorKt.Color(4292797431L);
    public static final long swatchW4 = ColorKt.Color(1627389952);
    public static final long swatchX4 = ColorKt.Color(4278190080L);
    public static final long swatchY4 = ColorKt.Color(4278210876L);
    public static final long swatchZ4 = ColorKt.Color(4278190080L);
    public static final long swatcha5 = ColorKt.Color(4278190080L);
    public static final long swatchb5 = ColorKt.Color(4278190080L);
    public static final long swatchc5 = ColorKt.Color(4278190080L);
    /**
     * 102 × 16777216 + 9409208 = 1720685240, which is swatchh1's RGB part at alpha 102. swatchn5
     * matches it.
     */
    public static final long swatchd5 = ColorKt.Color(1720685240);
    public static final long swatche5 = ColorKt.Color(4294967295L);
    public static final long swatchf5 = ColorKt.Color(4279190168L);
    public static final long swatchg5 = ColorKt.Color(521093784);
    public static final long swatchh5 = ColorKt.Color(437207704);
    public static final long swatchi5 = ColorKt.Color(521093784);
    public static final long swatchj5 = ColorKt.Color(437207704);
    public static final long swatchk5 = ColorKt.Color(4294967295L);
    public static final long swatchl5 = ColorKt.Color(4279190168L);
    /**
     * 15 × 16777216 = 251658240, and adding 4440 gives 251662680. That is swatchg's RGB part at
     * alpha 15, the faintest non-zero alpha in that family. swatchC5 repeats the literal.
     */
    public static final long swatchm5 = ColorKt.Color(251662680);
    public static final long swatchn5 = ColorKt.Color(1720685240);
    public static final long swatcho5 = ColorKt.Color(1292845720);
    public static final long swatchp5 = ColorKt.Color(4278223973L);
    public static final long swatchq5 = ColorKt.Color(4294967295L);
    public static final long swatchr5 = ColorKt.Color(4278210876L);
    public static final long swatchs5 = ColorKt.Color(4285362603L);
    public static final long swatcht5 = ColorKt.Color(4294967295L);
    public static final long swatchu5 = ColorKt.Color(4281941088L);
    public static final long swatchv5 = ColorKt.Color(4288442112L);
    public static final long swatchw5 = ColorKt.Color(4294967295L);
    public static final long swatchx5 = ColorKt.Color(4288442112L);
    public static final long swatchy5 = ColorKt.Color(4292993778L);
    public static final long swatchz5 = ColorKt.Color(4290126133L);
    public static final long swatchA5 = ColorKt.Color(4294967295L);
    public static final long swatchB5 = ColorKt.Color(4287758369L);
    public static final long swatchC5 = ColorKt.Color(251662680);
    public static final long swatchD5 = ColorKt.Color(4279190168L);
    public static final long swatchE5 = ColorKt.Color(4294967295L);
    /**
     * 51 × 16777216 + 9409208 = 865047224, which is swatchh1's RGB part at alpha 51.
     */
    public static final long swatchF5 = ColorKt.Color(865047224);
    public static final long swatchG5 = ColorKt.Color(4281941088L);
    public static final long swatchH5 = ColorKt.Color(4292993778L);
    public static final long swatchI5 = ColorKt.Color(4279190168L);
    public static final long swatchJ5 = ColorKt.Color(4279190168L);
    public static final long swatchK5 = ColorKt.Color(4281941088L);
    public static final long swatchL5 = ColorKt.Color(4279190168L);
    public static final long swatchM5 = ColorKt.Color(4278201456L);
    public static final long swatchN5 = ColorKt.Color(4278201456L);
    public static final long swatchO5 = ColorKt.Color(4279190168L);
    /**
     * This is the same literal as swatchU and swatchr0, so it gives alpha 31 over an RGB part of
     * 4440.
     */
    public static final long swatchP5 = ColorKt.Color(520098136);
    public static final long swatchQ5 = ColorKt.Color(4292993778L);
    public static final long swatchR5 = ColorKt.Color(4285174753L);
    public static final long swatchS5 = ColorKt.Color(4281941088L);
    /**
     * 4294420224 − 4278190080 = 16230144, so alpha is 255 over that RGB part.
     */
    public static final long swatchT5 = ColorKt.Color(4294420224L);
    public static final long swatchU5 = ColorKt.Color(4278190080L);
    public static final long swatchV5 = ColorKt.Color(4290126133L);
    public static final long swatchW5 = ColorKt.Color(4287758369L);
    public static final long swatchX5 = ColorKt.Color(4278190080L);
    public static final long swatchY5 = ColorKt.Color(4294967295L);
    public static final long swatchZ5 = ColorKt.Color(4278223973L);
    public static final long swatcha6 = ColorKt.Color(4278190080L);
    public static final long swatchb6 = ColorKt.Color(4291021025L);
    public static final long swatchc6 = ColorKt.Color(4285888135L);
    public static final long swatchd6 = ColorKt.Color(4290493657L);
    public static final long swatche6 = ColorKt.Color(3437159415L);
    /**
     * 855638016 + 12174335 = 867812351, which is swatchw's RGB part at alpha 51.
     */
    public static final long swatchf6 = ColorKt.Color(867812351);
    /**
     * 204 × 16777216 + 16184830 = 3438736894, which is swatchl's RGB part at alpha 204. swatchI6
     * matches it.
     */
    public static final long swatchg6 = ColorKt.Color(3438736894L);
    public static final long swatchh6 = ColorKt.Color(4287758369L);
    public static final long swatchi6 = ColorKt.Color(4285362603L);
    public static final long swatchj6 = ColorKt.Color(4278190080L);
    public static final long swatchk6 = ColorKt.Color(4278210876L);
    public static final long swatchl6 = ColorKt.Color(4278190080L);
    public static final long swatchm6 = ColorKt.Color(4292797431L);
    public static final long swatchn6 = ColorKt.Color(4281941088L);
    public static final long swatcho6 = ColorKt.Color(4291612387L);
    public static final long swatchp6 = ColorKt.Color(4281941088L);
    public static final long swatchq6 = ColorKt.Color(4281941088L);
    public static final long swatchr6 = ColorKt.Color(4294967295L);
    public static final long swatchs6 = ColorKt.Color(4290126133L);
    /**
     * 31 × 16777216 + 11936053 = 532029749, which is swatchz's RGB part at alpha 31.
     */
    public static final long swatcht6 = ColorKt.Color(532029749);
    public static final long swatchu6 = ColorKt.Color(11936053);
    public static final long swatchv6 = ColorKt.Color(4278223973L);
    /**
     * 38 × 16777216 + 33893 = 637568101, which is swatchE's RGB part at alpha 38.
     */
    public static final long swatchw6 = ColorKt.Color(637568101);
    public static final long swatchx6 = ColorKt.Color(4292797431L);
    public static final long swatchy6 = ColorKt.Color(4292993778L);
    public static final long swatchz6 = ColorKt.Color(4287823882L);
    public static final long swatchA6 = ColorKt.Color(4278190080L);
    public static final long swatchB6 = ColorKt.Color(4279190168L);
    public static final long swatchC6 = ColorKt.Color(4281941088L);
    public static final long swatchD6 = ColorKt.Color(4281941088L);
    public static final long swatchE6 = ColorKt.Color(4287823882L);
    public static final long swatchF6 = ColorKt.Color(4279190168L);
    public static final long swatchG6 = ColorKt.Color(4278210876L);
    public static final long swatchH6 = ColorKt.Color(4278210876L);
    public static final long swatchI6 = ColorKt.Color(3438736894L);
    public static final long swatchJ6 = ColorKt.Color(4291612387L);
    public static final long swatchK6 = ColorKt.Color(4281941088L);
    public static final long swatchL6 = ColorKt.Color(4278190080L);
    public static final long swatchM6 = ColorKt.Color(4278190080L);
    public static final long swatchN6 = ColorKt.Color(4292993778L);
    public static final long swatchO6 = ColorKt.Color(4281941088L);
    public static final long swatchP6 = ColorKt.Color(4293454842L);
    public static final long swatchQ6 = ColorKt.Color(4287758369L);
    public static final long swatchR6 = ColorKt.Color(4278190080L);
    public static final long swatchS6 = ColorKt.Color(4288442112L);
    public static final long swatchT6 = ColorKt.Color(4287758369L);
    public static final long swatchU6 = ColorKt.Color(4278210876L);
    public static final long swatchV6 = ColorKt.Color(4279190168L);
    public static final long swatchW6 = ColorKt.Color(4278210876L);
    public static final long swatchX6 = ColorKt.Color(4294967295L);
    public static final long swatchY6 = ColorKt.Color(4287758369L);
    public static final long swatchZ6 = ColorKt.Color(4290126133L);
    public static final long swatcha7 = ColorKt.Color(4294942366L);
    public static final long swatchb7 = ColorKt.Color(4285362603L);
    public static final long swatchc7 = ColorKt.Color(4281941088L);
    public static final long swatchd7 = ColorKt.Color(4278210876L);
    public static final long swatche7 = ColorKt.Color(4278223973L);
    public static final long swatchf7 = ColorKt.Color(4284865458L);
    public static final long swatchg7 = ColorKt.Color(4294967295L);
    public static final long swatchh7 = ColorKt.Color(4293454842L);
    public static final long swatchi7 = ColorKt.Color(4293454842L);
    /**
     * 102 × 16777216 + 4440 = 1711280472, which is swatchg's RGB part at alpha 102. That is the
     * highest partial alpha in that family.
     */
    public static final long swatchj7 = ColorKt.Color(1711280472);
    public static final long swatchk7 = ColorKt.Color(1291850072);
    public static final long swatchl7 = ColorKt.Color(4287599288L);
    public static final long swatchm7 = ColorKt.Color(4294374910L);
    public static final long swatchn7 = ColorKt.Color(4281941088L);
    public static final long swatcho7 = ColorKt.Color(4278190080L);
    public static final long swatchp7 = ColorKt.Color(4292797431L);
    public static final long swatchq7 = ColorKt.Color(4278190080L);
    public static final long swatchr7 = ColorKt.Color(4281941088L);
    public static final long swatchs7 = ColorKt.Color(4287823882L);
    public static final long swatcht7 = ColorKt.Color(4279190168L);
    public static final long swatchu7 = ColorKt.Color(4288442112L);
    /**
     * 4284367360 − 4278190080 = 6177280, so the colour is opaque. The literal appears only here.
     */
    public static final long swatchv7 = ColorKt.Color(4284367360L);
    public static final long swatchw7 = ColorKt.Color(4278194520L);
    public static final long swatchx7 = ColorKt.Color(4278190080L);
    public static final long swatchy7 = ColorKt.Color(4278190080L);
    public static final long swatchz7 = ColorKt.Color(4292797431L);
    public static final long swatchA7 = ColorKt.Color(4285362603L);
    /**
     * 38 × 16777216 = 637534208, and adding 7172523 gives 644706731. That is swatchj's RGB part at
     * alpha 38.
     */
    public static final long swatchB7 = ColorKt.Color(644706731);
    /**
     * Same literal as swatchN4, so its alpha byte is zero. swatchj, swatchn4, swatchB7 and
     * swatchO4 carry the same RGB part visibly.
     */
    public static final long swatchC7 = ColorKt.Color(7172523);
    public static final long swatchD7 = ColorKt.Color(4285362603L);
    public static final long swatchE7 = ColorKt.Color(4293454842L);
    public static final long swatchF7 = ColorKt.Color(1627394392);
    public static final long swatchG7 = ColorKt.Color(4279190168L);
    public static final long swatchH7 = ColorKt.Color(4294374910L);
    public static final long swatchI7 = ColorKt.Color(4281941088L);
    public static final long swatchJ7 = ColorKt.Color(4281941088L);
    public static final long swatchK7 = ColorKt.Color(4287599288L);
    public static final long swatchL7 = ColorKt.Color(4278190080L);
    /**
     * 4279510904 − 4278190080 = 1320824, so the colour is opaque. No other field uses this
     * literal.
     */
    public static final long swatchM7 = ColorKt.Color(4279510904L);
    public static final long swatchN7 = ColorKt.Color(4294374910L);
    public static final long swatchO7 = ColorKt.Color(4294374910L);
    /**
     * 4294962666 − 4278190080 = 16772586, so the colour is opaque. The literal is used only here.
     */
    public static final long swatchP7 = ColorKt.Color(4294962666L);
    public static final long swatchQ7 = ColorKt.Color(4287823882L);
    /**
     * Last static initialiser. Code that runs during class initialisation and reads a field
     * declared later would still see 0L.
     */
    public static final long swatchR7 = ColorKt.Color(33893);

    /**
     * A public constructor, so more instances than Instance can exist. Every field is static, so
     * all instances read the same values, and creating one allocates no colours.
     */
    public LightPalette() {
    }

    /**
     * Instance getter that returns the static field unchanged. Calling
     * LightPalette.Instance.getSwatchb6() and reading LightPalette.swatchb6 give the same long. Only some
     * swatches have a getter; the rest are reached only through the public field.
     */
    public final long getSwatchb6() {
        // The body reads only the static field, yet this is an instance method. Calling it through
        // a null LightPalette reference therefore throws NullPointerException instead of returning
        // the colour.
        return swatchb6;
    }

    /**
     * Returns swatchc6. Its literal, 4285888135, occurs once, so an edit there reaches only this
     * field and this getter.
     */
    public final long getSwatchc6() {
        return swatchc6;
    }

    /**
     * Returns swatchd6. Its literal, 4290493657, is above 4278190080 and therefore opaque, and no
     * other field uses it.
     */
    public final long getSwatchd6() {
        return swatchd6;
    }

    

    /**
     * Returns the static swatchv. Its value is shared with swatchg0, since both are built from the
     * same literal.
     */
    public final long getSwatchv() {
        return swatchv;
    }

    /**
     * Returns swatchw. swatchO3, swatchy4 and swatchE4 hold an equal long, but they are separate
     * fields, so changing swatchw's literal would not move them.
     */
    public final long getSwatchw() {
        return swatchw;
    }

    /**
     * Returns swatchx, an opaque colour whose literal no other field repeats.
     */
    public final long getSwatchx() {
        return swatchx;
    }

    /**
     * Returns swatchy. 4294886743 − 4278190080 = 16696663, so alpha is 255.
     */
    public final long getSwatchy() {
        return swatchy;
    }

    /**
     * Returns swatchz. getSwatchV5 returns an equal long, because swatchV5 is built from the same
     * literal.
     */
    public final long getSwatchz() {
        return swatchz;
    }

    

    /**
     * Returns the static swatchA, the only field built from that literal, so changing it affects
     * only callers of this field or getter.
     */
    public final long getSwatchA() {
        return swatchA;
    }

    

    /**
     * Returns swatchB. swatcha7 holds the same literal, so both reads give an equal long.
     */
    public final long getSwatchB() {
        return swatchB;
    }

    

    /**
     * Returns swatchD. swatchC shares its literal, yet as a separate field it will not follow if
     * swatchD's literal is edited.
     */
    public final long getSwatchD() {
        return swatchD;
    }

    /**
     * Returns swatchE, the opaque member of the 33893 RGB family. getSwatchZ5 returns an equal
     * long.
     */
    public final long getSwatchE() {
        return swatchE;
    }

    /**
     * Returns swatchF. 4278204457 − 4278190080 = 14377, so alpha is 255 over a small RGB part. The
     * literal appears only here.
     */
    public final long getSwatchF() {
        return swatchF;
    }

    /**
     * Returns swatchG, whose literal appears once in the class.
     */
    public final long getSwatchG() {
        return swatchG;
    }

    /**
     * Returns swatchH. swatchR, swatchB0, swatchA2 and many other fields share 4278210876, so this
     * getter and those fields read equal values.
     */
    public final long getSwatchH() {
        return swatchH;
    }

    /**
     * Returns swatchI, which is built from swatche's literal. getSwatchJ returns the same value.
     */
    public final long getSwatchI() {
        return swatchI;
    }

    /**
     * Returns swatchJ, which equals getSwatchI's result, although the two fields can be edited
     * separately.
     */
    public final long getSwatchJ() {
        return swatchJ;
    }

    /**
     * Returns swatchK, which is opaque and used by no other field.
     */
    public final long getSwatchK() {
        return swatchK;
    }

    /**
     * Returns swatchL, whose literal has every bit set, giving an opaque colour. swatchT, swatchX
     * and others repeat it.
     */
    public final long getSwatchL() {
        return swatchL;
    }

    /**
     * Returns swatchM. 4292599537 − 4278190080 = 14409457, so alpha is 255, and only this field
     * uses the literal.
     */
    public final long getSwatchM() {
        return swatchM;
    }

    /**
     * Returns swatchZ3, whose literal sits between 2^31 and 2^32. Its alpha byte is therefore 128
     * or more, so it is mostly opaque. swatchG1 shares the literal.
     */
    public final long getSwatchZ3() {
        return swatchZ3;
    }



    /**
     * Returns swatchR5. It is opaque, because 4285174753 exceeds 4278190080, and no other field
     * uses its literal.
     */
    public final long getSwatchR5() {
        return swatchR5;
    }


    /**
     * Returns swatchT5, the only field built from that literal.
     */
    public final long getSwatchT5() {
        return swatchT5;
    }

    /**
     * Returns swatchV5, which equals swatchz, so getSwatchz gives the same long.
     */
    public final long getSwatchV5() {
        return swatchV5;
    }

    /**
     * Returns swatchW5, which shares 4287758369 with swatchD. getSwatchD returns an equal value.
     */
    public final long getSwatchW5() {
        return swatchW5;
    }

    /**
     * Returns swatchX5, built from the same literal as swatcha6; both getters return equal longs.
     */
    public final long getSwatchX5() {
        return swatchX5;
    }

    /**
     * Returns swatchY5, which uses the all-bits-set literal shared with swatchL, so its result
     * equals getSwatchL's.
     */
    public final long getSwatchY5() {
        return swatchY5;
    }

    /**
     * Returns swatchZ5, which matches swatchE, so both getters return the same long.
     */
    public final long getSwatchZ5() {
        return swatchZ5;
    }

    /**
     * Returns swatcha6, equal in value to swatchX5 and several other fields that share its
     * literal.
     */
    public final long getSwatcha6() {
        return swatcha6;
    }

}
