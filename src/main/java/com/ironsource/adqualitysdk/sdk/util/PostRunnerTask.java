/*
 * Third step: posts a NestedPostTask to the handler of the controller obtained from the original
 * EventHandler, so the last step goes through that handler.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class PostRunnerTask
  extends Task
{
  final ContextRunTask owner;
  
  PostRunnerTask(ContextRunTask contextRunTask)
  {
    owner = contextRunTask;
  }
  
  @Override
  public final void execute()
  {
      EventHandler.getController(owner.owner.eventHandler).getHandler().post(new NestedPostTask(this));
  }
}
