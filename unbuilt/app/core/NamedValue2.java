/*
 * Interface that combines three other contracts and adds a key, a name, an enabled flag and a
 * matching test.
 */
package app.core;

public interface NamedValue2 extends MemberContainer, AnnotatedItem, ClassifierItem {
    boolean matches(Object obj);

    String getKey();

    int hashCode();

    String getName();

    boolean isEnabled();
}
