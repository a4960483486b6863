package app.core;

/**
 * 不含任何成员的 Marker 实现类。
 */
public final class EmptyTask implements Marker {

}
