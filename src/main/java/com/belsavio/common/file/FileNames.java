/*
 * Path helpers: a fixed temporary image directory under external storage, and a function that
 * takes the last path segment of a URL as a file name.
 */
package com.belsavio.common.file;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

public class FileNames {
    //临时存储文件路径
    public static final String tempImageDir = Environment.getExternalStorageDirectory()
            + File.separator + "rrz" + File.separator + "Temp" + File.separator + "image" + File.separator;

    /**
     * 获取文件名
     *
     * @param imagePath 图片路径
     */
    public static String fileNameFromUrl(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        int flagIndex = imagePath.lastIndexOf('?');
        int nameIndex = imagePath.lastIndexOf("/");
        String filename = null;
        // When the last '/' comes after a '?', a random UUID is returned instead: "a?b/c" gives a
        // UUID, while "x/c.apk?v=1" has '/' at 1 and '?' at 7, so it gives substring(2, 7), which
        // is "c.apk".
        if (flagIndex > 0 && nameIndex >= flagIndex) {
            filename = UUID.randomUUID().toString();
        } else {
            // Without a '?', the text after the last '/' is used, or the whole string when there
            // is no '/', because nameIndex is then -1.
            if (flagIndex < 0) {
                filename = imagePath.substring(nameIndex + 1, imagePath.length());
            } else {
                filename = imagePath.substring(nameIndex + 1, flagIndex);
            }
        }
        return filename;
    }
}
