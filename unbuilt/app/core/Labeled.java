package app.core;

/** An element that can be described / labeled. */
public interface Labeled extends SourceElement {

    /** Returns the label / description of this element. */
    String getLabel();
}
