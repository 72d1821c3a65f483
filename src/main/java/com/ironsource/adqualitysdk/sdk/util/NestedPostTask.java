/*
 * Final step of the chain: runs from the controller's handler and hands the original
 * ContextRunnableTask's Runnable to BackgroundExecutor.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class NestedPostTask
  extends Task
{
  private PostRunnerTask parent;
  
  NestedPostTask(PostRunnerTask postRunnerTask)
  {
    parent = postRunnerTask;
  }
  
  @Override
  public final void execute()
  {
    BackgroundExecutor.execute(parent.owner.owner.runnable);
  }
}
