/*
 * Drives the barcode scanner screen under Robolectric: each test starts the activity with a type
 * and a JSON settings string, creates the preview surface by hand, then feeds synthetic NV21
 * frames through the shadow camera's preview callback. Outcomes are read from events posted on the
 * default EventBus, the result intent, stored preferences, the web view and the activities
 * started. Where the outcome comes later, tests poll with LocalServer.waitFor. One test swaps in a
 * shadow whose Camera.open() throws, to reach the error dialog.
 */
package com.android.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.axota.yiygx.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vue.LocalServer;
import vue.activity.Activity_WebJS;
import vue.mouble.Bean.EventBean;
import vue.tools.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A camera held by another app: Camera.open() throws as on a device. */
    @Implements(Camera.class)
    public static class CameraInUse extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /**
     * Collects each EventBean posted while a test runs; registering before and unregistering after
     * each test keeps one test's posts out of another's list.
     */
    private final List<EventBean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBean event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Starts the scanner as Activity_WebJS does, then creates its preview surface. */
    private static CaptureActivity start(String type, String jsonData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("type", type).putExtra("jsonData", jsonData);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // Runs the tasks the activity posted to the main looper during setup, before the surface
        // is reported as created.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric creates no real surface, so the helper calls each SurfaceHolder.Callback the
        // activity registered, as if the surface had just appeared.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.capture_preview)).getFakeSurfaceHolder();
        // Iterating a copy keeps the loop valid if a callback adds or removes callbacks on the
        // holder while it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    private static Camera camera(CaptureActivity activity) {
        // Reads the camera manager's private camera field by reflection, so tests can drive that
        // camera's shadow and check whether it was released.
        return ReflectionHelpers.getField(activity.getCameraManager(), "camera");
    }

    /**
     * A 640x480 NV21 preview frame; with a text, a QR code of it sits in the middle of the crop rect.
     * The sensor is landscape and the screen portrait: screen point (c, r) is sensor point (r, 479 - c).
     */
    private static byte[] frame(String text, Rect rect) throws Exception {
        // NV21 holds a full luma plane, 640*480=307200 bytes, followed by interleaved chroma at
        // half that size, 153600 bytes, for 460800 in all.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Luma 255 paints a white background and chroma 128 is neutral, so the frame has no
        // colour.
        Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        if (text != null) {
            // A 200x200 module matrix is drawn black (luma 0), centred on the crop rect's centre.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            int left = rect.centerX() - 100;
            int top = rect.centerY() - 100;
            for (int i = 0; i < 200; i++) {
                for (int j = 0; j < 200; j++) {
                    if (code.get(i, j)) {
                        // BitMatrix.get(i, j) is column i, row j, so screen point (left+i, top+j)
                        // lands at sensor x=top+j, y=479-left-i, index y*640+x; with left=140,
                        // top=200, module (0,0) goes to 339*640+200=217160.
                        nv21[(top + j) + (479 - left - i) * 640] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void qrCodeIsPostedAndReturned() throws Exception {
        // Type "01" with empty settings: a single decoded QR code ends the scan.
        CaptureActivity activity = start("01", "{}");
        Rect rect = activity.getCropRect();
        shadowOf(camera(activity)).invokePreviewCallback(frame("pay:7&x=1", rect));
        LocalServer.waitFor(activity::isFinishing);

        // The decoded text, '&' included, is posted unchanged in a type-1 event, the result intent
        // carries the crop rect's width and height, and one tone is played.
        assertEquals(1, events.get(0).getType());
        assertEquals("pay:7&x=1", events.get(0).getBean());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(rect.width(), shadowOf(activity).getResultIntent().getIntExtra("width", 0));
        assertEquals(rect.height(), shadowOf(activity).getResultIntent().getIntExtra("height", 0));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void goodsCodeOpensDetailCountsCartAndScansOn() throws Exception {
        CaptureActivity activity = start("02", "{\"rightbtn\":\"购物车\",\"count\":\"0\","
                + "\"detailurl\":\"http://127.0.0.1:9/detail?shop=3\",\"checkouturl\":\"http://127.0.0.1:9/pay\"}");
        View title = activity.findViewById(R.id.include_title);
        title.findViewById(R.id.rl_titleRight).performClick();
        // While the stored cart count is 0 the title's right button starts nothing; after the two
        // scans below, the same tap opens checkout.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Camera first = camera(activity);
        shadowOf(first).invokePreviewCallback(frame("690 1&2", activity.getCropRect()));
        View page = activity.findViewById(R.id.show_web_crop_view);
        LocalServer.waitFor(() -> page.getVisibility() == View.VISIBLE);

        // The decoded code is URL-encoded, space to %20 and '&' to %26, and appended as a code
        // parameter joined with '&' because the detail URL already has a query.
        assertEquals("http://127.0.0.1:9/detail?shop=3&code=690%201%262",
                shadowOf(activity.webView).getLastLoadedUrl());
        // Each goods scan raises both the cart count kept in preferences and the number shown in
        // the title.
        assertEquals("1", SPUtil.get(activity, "scanbuy_cart_number", ""));
        assertEquals("1", ((TextView) title.findViewById(R.id.shop_num)).getText().toString());

        // The scanner goes on 1.5 s later with the same camera, and the screen is not held meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shadowOf(first).invokePreviewCallback(frame("690 2", activity.getCropRect()));
        // The count reaching 2 shows that the second frame, fed to the first camera, was decoded.
        LocalServer.waitFor(() -> "2".equals(SPUtil.get(activity, "scanbuy_cart_number", "")));
        assertEquals("http://127.0.0.1:9/detail?shop=3&code=690%202", shadowOf(activity.webView).getLastLoadedUrl());

        // Back from the detail page scans with a new camera once the old one is released.
        activity.findViewById(R.id.back_btn).performClick();
        assertEquals(View.GONE, page.getVisibility());
        assertTrue(shadowOf(first).isReleased());
        assertNotSame(first, camera(activity));
        assertTrue(shadowOf(camera(activity)).isPreviewing());

        title.findViewById(R.id.rl_titleRight).performClick();
        activity.findViewById(R.id.goweb_btn).performClick();
        // The title's right button and goweb_btn each start the checkout screen, with the checkout
        // URL as path and isnativetop "0"; getNextStartedActivity returns the two intents in the
        // order they were started.
        for (int i = 0; i < 2; i++) {
            Intent checkout = shadowOf(activity).getNextStartedActivity();
            assertEquals(Activity_WebJS.class.getName(), checkout.getComponent().getClassName());
            assertEquals("http://127.0.0.1:9/pay", checkout.getStringExtra("path"));
            assertEquals("0", checkout.getStringExtra("isnativetop"));
        }
    }

    @Test
    public void frameWithoutCodeAsksForTheNext() throws Exception {
        CaptureActivity activity = start("01", "{}");
        Camera camera = camera(activity);
        // A blank frame decodes to nothing and must not finish the scanner.
        shadowOf(camera).invokePreviewCallback(frame(null, null));
        byte[] next = frame("next", activity.getCropRect());
        // Keeps feeding the coded frame until the activity finishes, since a frame counts only
        // once the scanner has asked for the next one; exactly one event must come out.
        LocalServer.waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(next);
            return activity.isFinishing();
        });
        assertEquals(1, events.size());
        assertEquals("next", events.get(0).getBean());
    }

    @Test
    public void lightTogglesTorchAndIdleScannerCloses() throws Exception {
        CaptureActivity activity = start("01", "{}");
        ImageView light = activity.findViewById(R.id.light);
        // Each tap flips torch and icon together: on gives FLASH_MODE_TORCH with scan_light_on,
        // off gives FLASH_MODE_OFF with scan_default_off.
        light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(activity).getParameters().getFlashMode());
        assertEquals(R.drawable.scan_light_on, shadowOf(light.getDrawable()).getCreatedFromResId());
        light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(activity).getParameters().getFlashMode());
        assertEquals(R.drawable.scan_default_off, shadowOf(light.getDrawable()).getCreatedFromResId());

        // Five minutes on the main looper with no scan is enough for the scanner to close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(activity.isFinishing());
    }

    /**
     * With the CameraInUse shadow the camera fails to open; the activity shows an alert with its
     * error message, and confirming it finishes the activity once the looper has run.
     */
    @Test
    @Config(shadows = CameraInUse.class)
    public void cameraThatFailsToOpenShowsErrorDialog() {
        CaptureActivity activity = start("01", "{}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("相机打开出错，请稍后重试", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
