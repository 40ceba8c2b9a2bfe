/** Stand-in for the com.ys.camera FlowCameraListener: results of the camera view. */
package com.ys.camera.listener;

import java.io.File;

public interface FlowCameraListener {
    void captureSuccess(File file);

    void recordSuccess(File file);

    void onError(int videoCaptureError, String message, Throwable cause);
}
