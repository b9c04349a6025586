package app.cloud;

import app.core.TaskRunner;
import app.sdk.base.context.AppContextHolder;

/**
 * Background sync of the cloud config from the given portal.
 */
class CloudSyncTask extends TaskRunner.NamedTask {
  final CloudManager manager;
  final String portal;

  CloudSyncTask(CloudManager manager, String name, String portal) {
    super(name);
    this.manager = manager;
    this.portal = portal;
  }

  @Override
  public void execute() {
    // The context is read when the task runs, not when it is built, so AppContextHolder must be
    // set by then.
    this.manager.syncFromPortal(AppContextHolder.getContext(), portal);
  }
}
