package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Stand-in for Glide's request manager, handed on to OkHttp: downloads an image on a background
 * thread into the app's cache dir, as a file or decoded to a Bitmap. Integer.MIN_VALUE as width
 * and height keeps the original size. A failed download or decode makes the Future's get() throw
 * ExecutionException.
 */
public class Glide {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public FileRequest load(String url) {
        return new FileRequest(url);
    }

    public BitmapRequest asBitmap() {
        return new BitmapRequest();
    }

    /** Saves the image at url into the image cache dir, under a name made from the url. */
    private File download(String url) throws IOException {
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
        }
        return file;
    }

    public class FileRequest {

        private final String url;

        FileRequest(String url) {
            this.url = url;
        }

        public Future<File> downloadOnly(int width, int height) {
            return EXECUTOR.submit(() -> download(url));
        }
    }

    public class BitmapRequest {

        private String url;

        public BitmapRequest load(String url) {
            this.url = url;
            return this;
        }

        public Future<Bitmap> into(int width, int height) {
            return EXECUTOR.submit(() -> {
                Bitmap bitmap = BitmapFactory.decodeFile(download(url).getPath());
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + url);
                }
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                return bitmap;
            });
        }
    }
}
