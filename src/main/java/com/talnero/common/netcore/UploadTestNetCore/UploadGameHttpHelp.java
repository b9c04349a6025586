/*
 * Static entry point for the upload-event report. It asks a shared HTTP factory for an
 * implementation of UploadGameHttpInterface and forwards the four string arguments to it. Any
 * GameException goes straight back to the caller.
 */
package com.talnero.common.netcore.UploadTestNetCore;

import com.talnero.common.httpInterface.GameHttpFactory;
import com.talnero.common.httpInterface.IHttpInteface;
import com.talnero.common.netcore.GameException;
import com.talnero.logindialog.model.GameLoginModel;

public class UploadGameHttpHelp {

    /**
     * Built once when the class loads and shared by every call.
     */
    private static IHttpInteface gameHttpFactory = GameHttpFactory.getInstance(1);

    public static GameLoginModel getUploadEvent(String deviceId, String uploadCount, String packageName,
            String uploadTime) throws GameException {
        try {
            UploadGameHttpInterface uploadGameHttpInterface = gameHttpFactory.requestData(UploadGameHttpInterface.class);
            return uploadGameHttpInterface.getUploadEvent(deviceId, uploadCount, packageName,uploadTime);
        } catch (GameException e) {
            throw e;
        }
    }
}
