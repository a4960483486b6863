/*
 * Extends NamedBase with a getter returning a Name.
 */
package app.core;

public interface NamedNode extends NamedBase {
    Name getName();
}
