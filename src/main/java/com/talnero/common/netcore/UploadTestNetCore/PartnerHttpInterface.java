/*
 * Declares two GET calls to the partner server: each Url gives the request path and each Param the
 * query name. GameLoginHelper calls guestLogin through GameHttpFactory's requestData.
 */
package com.talnero.common.netcore.UploadTestNetCore;

import com.google.gson.JsonObject;
import com.talnero.common.netcore.GET;
import com.talnero.common.netcore.GameException;
import com.talnero.common.netcore.Param;
import com.talnero.common.netcore.Url;
import com.talnero.logindialog.model.GameLoginModel;

@UploadAHost(host = UploadGameHostApi.class)
public interface PartnerHttpInterface {

    @GET
    @Url(method = "user/guestLogin")
    public GameLoginModel guestLogin(@Param("appId") String appId, @Param("guestOpenid") String guestOpenid)
            throws GameException;

    /**
     * The config comes back as raw JSON, while login maps onto GameLoginModel.
     */
    @GET
    @Url(method = "cloud/config")
    public JsonObject getCloudConfig(@Param("appId") String appId, @Param("portal") String portal)
            throws GameException;
}
