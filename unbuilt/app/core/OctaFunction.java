package app.core;

/**
 * Function type taking eight untyped arguments and returning an Object.
 */
public interface OctaFunction extends BaseFunction {
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);
}
