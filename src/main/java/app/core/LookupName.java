package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at run time so the names can be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LookupName {
    String[] names();
}
