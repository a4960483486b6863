package app.core;

/**
 * Holds eleven public static int resource ids. They are not final, so readers get the current
 * value and any code may reassign them.
 */
public abstract class ResourceIds2 {

    public static int resourceId1 = 2131034115;
    public static int resourceId2 = 2131034116;
    public static int resourceId3 = 2131034117;
    public static int resourceId4 = 2131034118;
    public static int resourceId5 = 2131034119;
    public static int resourceId6 = 2131034120;
    public static int resourceId7 = 2131034121;
    public static int resourceId8 = 2131034122;
    public static int resourceId9 = 2131034124;
    public static int resourceId10 = 2131034125;
    public static int resourceId11 = 2131034126;

}
