package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// declare this retention is you want to examine the annotation at runtime.
// the default behaviour is only to let it appear in .class files.
// Source: RetentionPolicy.SOURCE, compile: RetentionPolicy.CLASS, runtime: RetentionPolicy.RUNTIME
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {

}
