/*
 * Function1 that casts its argument to an options-flow step state and passes it, with the stored
 * name, to FlowIntents.handle.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class FlowIntentHandler implements Function1 {
  public final String name;

  public FlowIntentHandler(String name) {
    this.name = name;
  }

  @Override
  public Object invoke(Object optionsFlowState) {
    return FlowIntents.handle(name, (OptionsFlow.Step.State) optionsFlowState);
  }
}
