package app.core;

/**
 * An event that takes a study's applied settings as a string.
 */
public interface StudyApplyChangesVisitable {

    void setValue(String value);
}
