/*
 * Maps a store name to a file inside the folder given at construction and opens a new PrefsStore
 * on it, loading that file each time.
 */
package com.dalvetec.prefs;

import java.io.File;

/**
 * Opens preference stores kept as files in one folder.
 */
public class FilePrefs {
    private final String dir;

    public FilePrefs(String dir) {
        this.dir = dir;
    }

    public PrefsStore open(String name, int mode) {
        return new PrefsStore(new File(this.dir, name));
    }
}
