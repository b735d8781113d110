/*
 * Opens the default camera, shows a portrait preview on the given surface, records the preview
 * size and sends single preview frames to a Handler when asked. openDriver must run first, because
 * startPreview, stopPreview, requestPreviewFrame and flashHandler each do nothing while camera is
 * null. The previewHandler field is the one-shot hand-off. requestPreviewFrame sets it, the
 * callback clears it before sending, and stopPreview and closeDriver clear it too. A frame is
 * therefore sent only while a request is pending.
 */
package com.android.zxing.camera;

import android.app.Application;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理：打开后置相机并预览，开关闪光灯，把预览帧交给解码线程
 */
public class CameraManager {

    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    // 一帧只交一次，解码线程要下一帧时再请求
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null) {
                // Clearing before sending drops any frame that arrives before the next request.
                // The message carries the width in arg1, the height in arg2 and the raw frame
                // bytes in obj.
                previewHandler = null;
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            }
        }
    };

    public CameraManager(Application context) {
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera");
            }
        }
        // 扫描界面是竖屏
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // This stores the camera's landscape preview size as reported, not the 90-degree display
        // orientation set above.
        cameraResolution = new Point(size.width, size.height);
        startPreview();
    }

    public boolean isOpen() {
        return camera != null;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Resetting previewing lets startPreview in a later openDriver start the preview again
            // instead of skipping it.
            previewing = false;
            previewHandler = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
            previewHandler = null;
        }
    }

    /**
     * 下一帧预览数据以 message(what, 宽, 高, NV21 数据) 发给 handler
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            // The one-shot callback fires for a single frame, so each decode round must call this
            // again.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 开关闪光灯（手电筒模式）
     */
    public void flashHandler(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
