package app.core;

/**
 * Class names of ViewModel classes.
 */
public abstract class MenuViewModelNames {

    /**
     * Fully qualified name, so it must follow any rename or move of that class.
     */
    public static String MENU_VIEW_MODEL = "com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel";
}
