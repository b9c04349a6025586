/*
 * Holds the Trigger enum that names why an upload runs.
 */
package app.sdk.data.upload;

public class UploadEvents {

  public enum Trigger {
    CONTINUE_UPLOAD
  }
}
