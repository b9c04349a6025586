/*
 * Declares the upload-event request as an annotated interface: a GET to event/report with four
 * named parameters, sent to the host chosen by UploadGameHostApi, with the response read as a
 * GameLoginModel.
 */
package com.talnero.common.netcore.UploadTestNetCore;

import com.talnero.common.netcore.GET;
import com.talnero.common.netcore.GameException;
import com.talnero.common.netcore.Param;
import com.talnero.common.netcore.Url;
import com.talnero.logindialog.model.GameLoginModel;

@UploadAHost(host = UploadGameHostApi.class)
public interface UploadGameHttpInterface {

    @GET
    @Url(method = "event/report")
    public GameLoginModel getUploadEvent(@Param("deviceId") String deviceId,
                                          @Param("uploadCount") String uploadCount, @Param("packageName") String packageName,
                                          @Param("uploadTime") String uploadTime)
            throws GameException;
}
