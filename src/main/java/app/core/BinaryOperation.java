package app.core;

public interface BinaryOperation {
    Object apply(Object obj0, Object obj1);
}
