package app.core;

import java.util.function.Function;

/** A study's short name, which the add screen matches the chart's studies by. */
public class StudyNameFunction implements Function<StudyItem, String> {
    @Override
    public String apply(StudyItem item) {
        return item.getDescription().getName();
    }
}
