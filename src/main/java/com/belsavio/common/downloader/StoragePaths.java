/*
 * Root folder on external storage for the app's files, computed once when the class loads.
 */
package com.belsavio.common.downloader;

import android.os.Environment;

import java.io.File;

/**
 * 应用存储根目录
 */
public class StoragePaths {
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "rrz";
}
