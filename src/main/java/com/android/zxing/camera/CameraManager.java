package com.android.zxing.camera;

import android.app.Application;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    public CameraManager(Application context) {
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("TODO");
    }

    public boolean isOpen() {
        return false;
    }

    public Point getCameraResolution() {
        return null;
    }

    public void closeDriver() {
    }

    public void flashHandler(boolean on) {
    }
}
