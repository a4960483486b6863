/*
 * A shared singleton screen descriptor whose only content is the fixed name bio_auth_enter_screen,
 * passed to its base.
 */
package app.core;

public final class BioAuthEnterScreen extends NamedParamsBase {
    public static final BioAuthEnterScreen INSTANCE = new BioAuthEnterScreen();

    public BioAuthEnterScreen() {
        super("bio_auth_enter_screen");
    }
}
