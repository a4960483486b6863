/*
 * Declares a mergeable, parent-linked message handler whose DEFAULT is the shared VoidTO.EMPTY
 * value.
 */
package app.core;

import com.fenvetro.pipestone.api.util.VoidTO;

public interface NodeHandle extends MessageHandler {
    NodeHandle DEFAULT = VoidTO.EMPTY;

    NodeHandle merge(NodeHandle other);

    void setParent(NodeHandle parent);

    boolean isLeaf();
}
