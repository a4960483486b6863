package app.core;

public abstract class EnumUtils {
    public static Object enumValueOf(Class cls, String name) {
        // Enum.valueOf throws IllegalArgumentException when no constant in the class has exactly
        // this name.
        return Enum.valueOf(cls, name);
    }
}
