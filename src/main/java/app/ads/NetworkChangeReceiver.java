/*
 * Reacts to connectivity broadcasts by submitting a NetworkRefreshTask when the device is
 * connected, and ignores other actions.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.core.Logger;
import app.core.NetworkUtil;
import app.core.TaskRunner;

final class NetworkChangeReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.debug("AD.ShareItAdProxy",
        "mNetworkChangeReceiver#onReceive isFirstReceiveNetChange = " + ShareItAdProxy.firstNetChange.get());
    if (intent != null && intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
      // compareAndSet clears the flag atomically, so exactly one broadcast is dropped each time
      // the flag is set true, even if two arrive at once.
      if (ShareItAdProxy.firstNetChange.compareAndSet(true, false)) {
        return;
      }
      if (NetworkUtil.isConnected(context)) {
        TaskRunner.submit(new NetworkRefreshTask(this));
      }
    }
  }
}
