package com.galdador.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serialized objects in files of the app's files folder, one file per key.
 */
public class CacheUtils {

    /**
     * Writes the object under the key, replacing what was there. Returns false if it could not.
     */
    public static boolean saveObject(Context context, Serializable ser, String key) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)));
            out.writeObject(ser);
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtils.e("缓存写入失败:" + key, e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The object stored under the key, or null when there is none or it cannot be read.
     */
    public static Serializable readObject(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (Serializable) in.readObject();
        } catch (Exception e) {
            LogUtils.e("缓存读取失败:" + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Removes what is stored under the key. Returns true if nothing is stored under it afterwards.
     */
    public static boolean deleteObject(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        return !file.exists() || file.delete();
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing left to do
            }
        }
    }
}
