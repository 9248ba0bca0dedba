/*
 * Stand-in for the opened-camera holder of the zxing Android scanner module
 * (com.zxing.client.android, not served): wraps the android.hardware.Camera that CameraManager
 * opened.
 */
package com.zxing.client.android.camera.open;

import android.hardware.Camera;

public final class OpenCamera {

    private final Camera camera;

    public OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
