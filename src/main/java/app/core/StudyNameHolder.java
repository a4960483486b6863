package app.core;

/**
 * An event that is told the name of the study it concerns.
 */
public interface StudyNameHolder {
    void setStudyName(String name);
}
