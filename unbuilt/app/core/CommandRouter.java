/*
 * Base for command routers that keep a list of supported command names and leave result creation
 * to the subclass's createCommand.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandRouter {
    public final List commands;

    public CommandRouter() {
        this.commands = new ArrayList();
    }

    public abstract CommandResult createCommand(String name, EvaluationContext context, List args);

    public final CommandResult route(String name) {
        // The name is normalized before the lookup, and route never returns normally. Unknown
        // names throw IllegalArgumentException, and names in the list throw
        // UnsupportedOperationException.
        if (!this.commands.contains(CommandNameNormalizer.normalize(name))) {
            throw new IllegalArgumentException("Command not supported".toString());
        }
        throw new UnsupportedOperationException("Command not implemented: " + name);
    }
}
