/*
 * True when a path names an existing file or directory; null counts as absent.
 */
package com.dradefen.mature.cougar.utils;

import java.io.File;

public class FileUtil {

    public static boolean fileExistence(String path) {
        return path != null && new File(path).exists();
    }
}
