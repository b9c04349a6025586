package app.analytics;

import app.core.Logger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the events waiting for the next upload.
 */
public class EventReporter {

  private static final AtomicInteger pending = new AtomicInteger();

  public static void report(String eventId) {
    report(eventId, null);
  }

  public static void report(String eventId, HashMap attributes) {
    // Only counts. The attributes appear in the log and are not kept.
    Logger.debug("EventReporter", "report " + eventId + " " + attributes + ", pending = " + pending.incrementAndGet());
  }

  public static int getPendingCount() {
    return pending.get();
  }

  /**
   * Events reported while an upload was under way stay pending.
   */
  public static void clearSent(int sent) {
    // Subtracts rather than resets. Example: 5 pending, an upload of 5 starts, 2 more arrive,
    // clearSent(5) leaves 2.
    pending.addAndGet(-sent);
  }
}
