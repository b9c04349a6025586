/*
 * Starts one AdSource on a TaskRunner thread by reading its app key, marking it supported and
 * logging it. The latch is counted down in finally, so a caller waiting on all sources is released
 * even when the key lookup throws. The four-argument constructor lets subclasses such as
 * DebugInitTask set their own task name.
 */
package app.ads;

import android.content.Context;

import app.core.Logger;
import app.core.TaskRunner;

import java.util.concurrent.CountDownLatch;

/**
 * Starts one ad source with its key and counts down whatever happens.
 */
class SourceInitTask extends TaskRunner.NamedTask {
  private final AdSource source;
  private final Context context;
  private final CountDownLatch latch;

  SourceInitTask(AdSource source, Context context, CountDownLatch latch) {
    this("AD.SourceInit." + source.sourceName, source, context, latch);
  }

  SourceInitTask(String name, AdSource source, Context context, CountDownLatch latch) {
    super(name);
    this.source = source;
    this.context = context;
    this.latch = latch;
  }

  @Override
  public void execute() {
    try {
      String appKey = AdInitHelper.getAdSourceAppKey(context, source.sourceName);
      // Reached only when the key lookup returns; if it throws, supported stays unchanged and
      // TaskRunner logs the error.
      source.supported = true;
      Logger.info("AD.InitHelper", source.sourceName + " initialized, appKey = " + appKey);
    } finally {
      latch.countDown();
    }
  }
}
