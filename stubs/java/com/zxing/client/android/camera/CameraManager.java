/*
 * Stand-in for the camera manager of the zxing Android scanner module (com.zxing.client.android,
 * not served). No preview or decoding runs; it only hands out the device camera, opened on first
 * request (the scan screens switch the torch with it) and released when the screen pauses.
 */
package com.zxing.client.android.camera;

import android.hardware.Camera;

import com.zxing.client.android.camera.open.OpenCamera;

public class CameraManager {

    private OpenCamera openCamera;

    /** The opened device camera, or null when the device has none. */
    public synchronized OpenCamera getOpenCamera() {
        if (openCamera == null) {
            Camera camera = Camera.open();
            if (camera != null) {
                openCamera = new OpenCamera(camera);
            }
        }
        return openCamera;
    }

    public synchronized void close() {
        if (openCamera != null) {
            openCamera.getCamera().release();
            openCamera = null;
        }
    }
}
