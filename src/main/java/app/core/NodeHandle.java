package app.core;

public interface NodeHandle extends MessageHandler {
    NodeHandle DEFAULT = new DefaultNodeHandle();

    NodeHandle merge(NodeHandle other);

    void setParent(NodeHandle parent);

    boolean isLeaf();
}
