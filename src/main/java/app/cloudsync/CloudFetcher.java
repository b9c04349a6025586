package app.cloudsync;

import android.content.Context;

import app.core.AppInfo;
import app.core.Logger;

import com.google.gson.JsonObject;
import com.talnero.common.httpInterface.GameHttpFactory;
import com.talnero.common.netcore.UploadTestNetCore.PartnerHttpInterface;

import org.json.JSONObject;

/**
 * Asks the partner server for the cloud config.
 */
public class CloudFetcher {

  /**
   * The config as JSON, or null when the request fails.
   */
  public JSONObject fetch(Context context, String portal) {
    try {
      // The argument to getInstance is not read; one shared factory is returned.
      JsonObject reply = GameHttpFactory.getInstance(1).requestData(PartnerHttpInterface.class)
              .getCloudConfig(AppInfo.getAppId(context), portal);
      // Converts Gson's tree to org.json through its text. An empty reply gives null.
      return reply == null ? null : new JSONObject(reply.toString());
    } catch (Exception e) {
      Logger.warn("Cloud.Manager", "fetch from " + portal + " failed: " + e);
      return null;
    }
  }
}
