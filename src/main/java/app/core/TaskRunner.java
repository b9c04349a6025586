package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's work off the main thread; a task's exception is logged, not thrown.
 */
public class TaskRunner {

  /**
   * Cached pool: tasks run in parallel with no order, and a new thread is made whenever none is
   * idle.
   */
  private static final ExecutorService executor = Executors.newCachedThreadPool();

  public static void submit(NamedTask task) {
    executor.execute(task);
  }

  public abstract static class NamedTask implements Runnable {
    private final String name;

    public NamedTask(String name) {
      this.name = name;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
      try {
        execute();
      } catch (Throwable e) {
        Logger.error("TaskRunner", "task " + name + " failed", e);
      }
    }
  }
}
