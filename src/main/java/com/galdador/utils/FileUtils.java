package com.galdador.utils;

public class FileUtils {

    /**
     * The last segment of a path, e.g. "/sdcard/Pictures/a.png" gives "a.png". Null gives null.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
