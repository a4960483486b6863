/*
 * Holds fourteen static int resource identifiers. They are not final, so any code can reassign
 * them at runtime. The values are not contiguous, so each one must be kept as it stands rather
 * than derived from a neighbour.
 */
package app.core;

public abstract class ResourceIds5 {
    public static int resourceIdA = 2131689472;
    public static int resourceIdB = 2131689473;
    public static int resourceIdC = 2131689474;
    public static int resourceIdD = 2131689475;
    public static int resourceIdE = 2131689476;
    public static int resourceIdF = 2131689477;
    public static int resourceIdG = 2131689479;
    public static int resourceIdH = 2131689480;
    public static int resourceIdI = 2131689481;
    public static int resourceIdJ = 2131689482;
    public static int resourceIdK = 2131689483;
    public static int resourceIdL = 2131689484;
    public static int resourceIdM = 2131689485;
    public static int resourceIdN = 2131689487;
}
