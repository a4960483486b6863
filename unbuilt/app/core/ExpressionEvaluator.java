/*
 * Dispatches command expressions to routers by command name. The constructor fills the
 * name-to-router map by registering seven built-in routers, each command keyed by its toString.
 * evaluate looks up a CommandCall's name in that map, falls back to the default router when it is
 * absent, and asks the router to create the command from the name, context and arguments. Any
 * other expression is returned unchanged.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzbv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExpressionEvaluator {
  public Map handlers;

  public DefaultCommands defaultHandler;

  public ExpressionEvaluator() {
    this.handlers = new HashMap();
    this.defaultHandler = new DefaultCommands();
    registerHandler(new BitwiseOperators());
    registerHandler(new ComparisonOperations());
    registerHandler(new ControlCommands());
    registerHandler(new FunctionCommands());
    registerHandler(new LogicCommands());
    registerHandler(new ArithmeticOperators());
    registerHandler(new VariableCommands());
  }

  public final void registerHandler(CommandRouter router) {
    for (zzbv command : (List<zzbv>) router.commands) {
      String key = command.toString();
      // A later router with the same command name replaces the earlier entry, so registration
      // order decides which router wins.
      handlers.put(key, router);
    }
  }

  public final ScriptValue evaluate(EvaluationContext context, ScriptValue expression) {
    CommandRouter handler;
    ArrayList parameters;
    String command;
    ValueChecks.checkNotNull(context);
    if (expression instanceof CommandCall) {
      CommandCall call = (CommandCall) expression;
      parameters = call.getArguments();
      command = call.getName();
      handler = handlers.containsKey(command) ? (CommandRouter) handlers.get(command) : this.defaultHandler;
      return handler.createCommand(command, context, parameters);
    }
    return expression;
  }
}
