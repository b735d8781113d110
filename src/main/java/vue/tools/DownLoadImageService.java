/*
 * Saves an image from a URL into a "yingxiao" folder under the public Downloads directory,
 * blocking on Glide futures, so run must be called off the main thread. run chooses a path by URL
 * suffix: GIF URLs are fetched into Glide's disk cache and copied byte for byte to name.gif, while
 * others are decoded to a Bitmap and written as name.jpg. Both paths set the shared currentFile
 * field, and run reports success only if that file exists afterwards.
 */
package vue.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class DownLoadImageService implements Runnable {
    private String url;
    private String name;
    private Context context;
    private ImageDownLoadCallBack callBack;
    /**
     * Set by copyFile or saveImageToGallery; stays null when the bitmap load fails, which run
     * reports as failure.
     */
    private File currentFile;

    /**
     * @param url      图片url
     * @param name     保存后的图片名称
     * @param callBack 保存回调
     */
    public DownLoadImageService(Context context, String url, String name, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.name = name;
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * Blocks until Glide has the original-size file in its disk cache; returns null if interrupted
     * or the load fails, and copyFile then writes nothing.
     */
    private String getImagePath(String url, Context context) {
        // Integer.MIN_VALUE: download at original size
        Future<File> future = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        String result = null;
        try {
            File cacheFile = future.get();
            result = cacheFile.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies oldPath to Downloads/yingxiao/<fileName>.gif in 1444-byte chunks. An existing file of
     * that name is kept and not overwritten, so saving twice under one name leaves the first copy.
     */
    public void copyFile(String oldPath, String fileName) {
        File destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile();
        File appDir = new File(destDir, "yingxiao");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // For example "a1" becomes "a1.gif", whatever the source format.
        fileName = fileName + ".gif";
        currentFile = new File(appDir, fileName);
        if (currentFile.exists()) {
            return;
        }
        try {
            int byteRead = 0; // 读取的字节
            // A missing source leaves currentFile absent, so run reports failure. A null oldPath
            // throws here and is caught below; a copy that fails partway deletes what it wrote.
            if (new File(oldPath).exists()) {
                try (InputStream inputStream = new FileInputStream(oldPath); // 读入原文件
                     FileOutputStream fileOutputStream = new FileOutputStream(currentFile)) {
                    byte[] buffer = new byte[1444];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        byteRead += length;
                        System.out.println(byteRead); // 字节数 文件大小
                        fileOutputStream.write(buffer, 0, length);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentFile.delete();
        }
    }

    @Override
    public void run() {
        try {
            // The test is exact, so "x.Gif" or "x.gif?v=1" takes the bitmap path and is saved as
            // JPEG.
            if (url.endsWith("gif") || url.endsWith("GIF")) {
                saveGif(url, context, name);
            } else {
                Bitmap bitmap = null;
                try {
                    // Blocks until Glide decodes the image; on failure bitmap stays null and
                    // nothing is written.
                    bitmap = Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    saveImageToGallery(context, bitmap, name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block means each run ends in one callback call, even after an exception.
            // Success means the target file exists, so a file saved by an earlier run with the
            // same name also counts.
            if (currentFile != null && currentFile.exists()) {
                callBack.onDownLoadSuccess();
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }

    /**
     * A null path from getImagePath is passed on unchanged.
     */
    public void saveGif(String url, Context context, String name) {
        String path = getImagePath(url, context);
        copyFile(path, name);
    }

    public void saveImageToGallery(Context context, Bitmap bmp, String name) {
        File destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile();
        File appDir = new File(destDir, "yingxiao");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // For example "photo" becomes "photo.jpg".
        name = name + ".jpg";
        currentFile = new File(appDir, name);
        // Returning here leaves the existing file, which run then reports as success.
        if (currentFile.exists()) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // 通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when compress or flush throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
