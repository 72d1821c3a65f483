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
      EventHandler.access$30600(owner.owner.owner).getHandler().post(new NestedPostTask(this));
  }
}
