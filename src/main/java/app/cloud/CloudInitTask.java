/*
 * Background task that loads the given CloudManager's config store and logs when loading is done.
 */
package app.cloud;

import app.core.Logger;
import app.core.TaskRunner;

class CloudInitTask extends TaskRunner.NamedTask {
  final CloudManager manager;

  CloudInitTask(CloudManager manager, String name) {
    super(name);
    this.manager = manager;
  }

  @Override
  public void execute() {
    this.manager.store.load();
    Logger.debug("Cloud.Manager", "init finish");
  }
}
