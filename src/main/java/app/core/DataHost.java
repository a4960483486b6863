package app.core;

/**
 * The application as the Fragment screens' data owner: the application context of these screens
 * implements it, and data holders are built over it.
 */
public interface DataHost {
}
