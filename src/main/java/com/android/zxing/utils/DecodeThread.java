/*
 * A handler thread that decodes each R.id.decode frame. It rotates the luminance plane 90 degrees
 * clockwise, crops it to the activity's rectangle and runs ZXing, limited to the formats chosen by
 * the decodeMode bits. It then posts exactly one reply, success or failure, to resultHandler, and
 * that reply keeps the CaptureActivityHandler loop going.
 */
package com.android.zxing.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.android.zxing.activity.CaptureActivity;
import com.axota.yiygx.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 解码线程：解出取景框内的条码 / 二维码，结果发回 CaptureActivityHandler
 */
final class DecodeThread extends HandlerThread implements Handler.Callback {

    static final int BARCODE_MODE = 0x100;
    static final int QRCODE_MODE = 0x200;

    private final CaptureActivity activity;
    private final Handler resultHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeThread(CaptureActivity activity, Handler resultHandler, int decodeMode) {
        super("decode");
        this.activity = activity;
        this.resultHandler = resultHandler;

        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
        // Returning true marks every message as handled, including those with other what values,
        // which are ignored.
        return true;
    }

    private void decode(byte[] data, int width, int height) {
        // 预览帧是相机的横向画面，取景框按竖屏换算，先把亮度转 90 度
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the first width*height bytes are read, which is the luminance plane of an
                // NV21 frame. Pixel (x, y) moves to row x, column height-1-y of an image that is
                // height wide. For example, with width 4 and height 3, source index 1 (x=1, y=0)
                // lands at rotated[1*3+3-0-1] = rotated[5].
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = activity.getCropRect();
        Result rawResult = null;
        try {
            // Width and height are swapped to match the rotated buffer. The crop rectangle must
            // fit inside that rotated image, because the library rejects a rectangle that does
            // not.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // 这一帧里没有码
        } finally {
            // The reader is reset after each attempt, whether it found a code or not, so no
            // decoding state carries over to the next frame.
            reader.reset();
        }

        if (rawResult != null) {
            Message.obtain(resultHandler, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
        }
    }
}
