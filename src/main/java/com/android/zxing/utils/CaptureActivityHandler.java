/*
 * Runs on the main looper and drives a request, decode, reply loop. Each frame request is
 * addressed to the decode thread's handler with R.id.decode. DecodeThread answers here with
 * decode_succeeded or decode_failed. A failure asks for the next frame. A success hands the result
 * to the activity and asks for no new frame, so the loop stops until restart_preview arrives.
 */
package com.android.zxing.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.zxing.activity.CaptureActivity;
import com.android.zxing.camera.CameraManager;
import com.axota.yiygx.R;
import com.google.zxing.Result;

/**
 * 扫描界面的消息处理：起解码线程，一帧帧请求预览数据，解出结果交给 CaptureActivity
 */
public class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private final Handler decodeHandler;

    /**
     * @param decodeMode DecodeThread.BARCODE_MODE（条码）与 QRCODE_MODE（二维码）的组合，768 为两者
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, this, decodeMode);
        decodeThread.start();
        // getLooper is called after start. The handler uses decodeThread as its Callback, so
        // R.id.decode messages reach DecodeThread.handleMessage on that thread.
        decodeHandler = new Handler(decodeThread.getLooper(), decodeThread);
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.restart_preview:
                cameraManager.startPreview();
                cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
                break;
            case R.id.decode_succeeded:
                activity.handleDecode((Result) message.obj, message.getData());
                break;
            case R.id.decode_failed:
                // 没解出来，接着要下一帧
                cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread to end. The removals below drop any reply
            // it has already posted, so none reaches the activity after quitting.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
