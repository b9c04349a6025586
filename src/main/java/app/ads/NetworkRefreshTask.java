package app.ads;

import app.core.Logger;
import app.core.TaskRunner;

import com.talnero.ads.loader.helper.BannerAdHelper;
import com.talnero.ads.loader.helper.FullScreenAdHelper;

/**
 * Reloads the ads once the network is back, while the game is in the foreground.
 */
class NetworkRefreshTask extends TaskRunner.NamedTask {
  final NetworkChangeReceiver receiver;

  NetworkRefreshTask(NetworkChangeReceiver receiver) {
    super("AD.NetworkRefresh");
    this.receiver = receiver;
  }

  @Override
  public void execute() {
    // A reload runs only while the game is in the foreground. A network change in the background
    // is logged and dropped, with no retry when the game returns.
    if (!ShareItAdProxy.foreground) {
      Logger.debug("AD.ShareItAdProxy", "network back in background, no reload");
      return;
    }
    FullScreenAdHelper.loadAutoAllTypes("network");
    BannerAdHelper.refreshBannerAd();
  }
}
