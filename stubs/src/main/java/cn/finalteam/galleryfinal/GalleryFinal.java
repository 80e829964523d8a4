// Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal), which is not served here;
// written from this app's calls: openCamera, openGallerySingle and OnHanlderResultCallback.
// There is no camera and no picker screen: the "camera" writes a new small plain PNG into the
// pictures folder, and the "gallery" hands back the newest picture in that folder. Results are
// posted to the main looper, so they arrive after the call has returned, as with the library.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /**
     * The pictures folder. init sets it to the app's external pictures folder (no permission
     * needed); without init it is the device's public Pictures folder.
     */
    public static File picturesDir;

    public static void init(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        picturesDir = dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
    }

    /**
     * "Takes" a picture: a new 64x64 PNG of one colour, named IMG_<millis>.png.
     */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        File dir = getPicturesDir();
        dir.mkdirs();
        long time = System.currentTimeMillis();
        File file = new File(dir, "IMG_" + time + ".png");
        while (file.exists()) {
            file = new File(dir, "IMG_" + (++time) + ".png");
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{time % 360, 0.5f, 0.9f}));
        boolean written;
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            written = false;
        }
        bitmap.recycle();
        if (written) {
            deliver(requestCode, file, null, callback);
        } else {
            deliver(requestCode, null, "拍照失败", callback);
        }
    }

    /**
     * Hands back the newest picture (png, jpg, jpeg) in the pictures folder, or fails with
     * "没有图片" when there is none.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        File newest = null;
        File[] files = getPicturesDir().listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                boolean picture = name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
                if (f.isFile() && picture && (newest == null || f.lastModified() > newest.lastModified()
                        || (f.lastModified() == newest.lastModified() && f.getName().compareTo(newest.getName()) > 0))) {
                    newest = f;
                }
            }
        }
        if (newest == null) {
            deliver(requestCode, null, "没有图片", callback);
        } else {
            deliver(requestCode, newest, null, callback);
        }
    }

    private static File getPicturesDir() {
        return picturesDir != null ? picturesDir : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Posts the result to the main looper: a one-item list for a file, else the error message.
     */
    private static void deliver(final int requestCode, final File file, final String errorMsg,
                                final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (file == null) {
                    callback.onHanlderFailure(requestCode, errorMsg);
                } else {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(file.getAbsolutePath());
                    List<PhotoInfo> resultList = new ArrayList<>();
                    resultList.add(photoInfo);
                    callback.onHanlderSuccess(requestCode, resultList);
                }
            }
        });
    }
}
