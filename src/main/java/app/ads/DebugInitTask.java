package app.ads;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

/**
 * The test-mode start of one ad source.
 */
class DebugInitTask extends SourceInitTask {

  DebugInitTask(AdSource source, Context context, CountDownLatch latch) {
    // The distinct name prefix lets a debug start be told apart in the task-failure log. The work
    // itself is SourceInitTask's.
    super("AD.DebugInit." + source.sourceName, source, context, latch);
  }
}
