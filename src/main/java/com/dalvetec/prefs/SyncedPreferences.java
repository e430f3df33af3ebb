/*
 * Keeps a named SharedPreferences file and a file-based copy in an external storage directory in
 * step. The constructor compares timestamps under "t", or "t2" in restore-only mode, copies one
 * whole side over the other, then may stamp "t2". Reads prefer the internal value and fall back to
 * the external store. Writes go through two lazily made editors that are kept across calls and
 * flushed together by commit, which also stamps "t" and reopens both stores. Every read and write
 * first reloads the external store.
 */
package com.dalvetec.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.belsavio.common.utils.StringUtils;

import java.io.File;
import java.util.Map;

public class SyncedPreferences {
    private String prefsName = "";
    private String dirName = "";
    /**
     * Null when no context is given; every read and write checks for that.
     */
    private SharedPreferences internalPrefs = null;
    /**
     * Null when external storage is unavailable, the directory name is empty, or opening failed;
     * it is reopened after each copy and commit so it reflects the written file.
     */
    private PrefsStore externalStore = null;
    /**
     * Created once by prepareEditors and reused, so edits from several calls build up until
     * commit.
     */
    private SharedPreferences.Editor internalEditor = null;
    /**
     * Made only when external storage was writable at construction.
     */
    private PrefsEditor externalEditor = null;
    private Context context = null;
    /**
     * Set by openStore; commit uses it to reopen externalStore.
     */
    private FilePrefs fileStore = null;
    /**
     * Both flags come from the storage state at construction; only externalWritable gates the
     * external editor.
     */
    private boolean externalWritable = false;
    private boolean externalReadable = false;
    /**
     * When true, commit never stamps "t" and the constructor compares "t2" instead of "t".
     */
    private boolean restoreOnly = false;
    /**
     * 未使用
     */
    private boolean keepLocal = false;

    public SyncedPreferences(Context context, String strDirName, String strPrefsName, boolean keepLocal, boolean restoreOnly) {
        PrefsEditor storeEditor;
        this.keepLocal = keepLocal;
        this.restoreOnly = restoreOnly;
        this.prefsName = strPrefsName;
        this.dirName = strDirName;
        this.context = context;
        // A timestamp stays 0 when its side can't be read, and the stamping step at the end treats
        // 0 as a fresh store.
        long internalTimeStamp = 0;
        long externalTimeStamp = 0;
        if (context != null) {
            this.internalPrefs = context.getSharedPreferences(strPrefsName, Context.MODE_PRIVATE);
            internalTimeStamp = this.internalPrefs.getLong("t", 0);
        }
        // Mounted allows reading and writing, a read-only mount allows reading only, and any other
        // or empty state disables external storage.
        String state = Environment.getExternalStorageState();
        if (StringUtils.isEmpty(state)) {
            this.externalReadable = false;
            this.externalWritable = false;
        } else if (state.equals(Environment.MEDIA_MOUNTED)) {
            this.externalReadable = true;
            this.externalWritable = true;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            this.externalReadable = true;
            this.externalWritable = false;
        } else {
            this.externalReadable = false;
            this.externalWritable = false;
        }
        // externalWritable implies externalReadable here, so this needs readable storage, a
        // context and a non-empty directory name.
        if ((this.externalReadable || this.externalWritable) && context != null && !StringUtils.isEmpty(strDirName)) {
            FilePrefs store = openStore(strDirName);
            if (store != null) {
                // 出错时保留已读取到的时间戳
                try {
                    this.externalStore = store.open(strPrefsName, 0);
                    externalTimeStamp = this.externalStore.getLong("t", 0);
                    if (!restoreOnly) {
                        // The newer "t" wins: with internal 2000 and external 1000, internal is
                        // copied out, and a tie also copies internal out. Each copy reopens the
                        // destination so that later reads see it.
                        if (internalTimeStamp > externalTimeStamp) {
                            copyToExternal(this.internalPrefs, this.externalStore);
                            this.externalStore = store.open(strPrefsName, 0);
                        } else if (internalTimeStamp < externalTimeStamp) {
                            copyToInternal(this.externalStore, this.internalPrefs);
                            this.internalPrefs = context.getSharedPreferences(strPrefsName, Context.MODE_PRIVATE);
                        } else if (internalTimeStamp == externalTimeStamp) {
                            copyToExternal(this.internalPrefs, this.externalStore);
                            this.externalStore = store.open(strPrefsName, 0);
                        }
                    } else {
                        // 仅恢复模式下比较 t2 时间戳
                        internalTimeStamp = this.internalPrefs.getLong("t2", 0);
                        externalTimeStamp = this.externalStore.getLong("t2", 0);
                        // In restore-only mode, when both values are nonzero, the side with the
                        // smaller "t2" is copied over the other: internal 100 and external 200
                        // copies internal to external. If one side is 0, the other side is copied
                        // onto it; equal values, both 0 included, copy internal out.
                        if (internalTimeStamp < externalTimeStamp && internalTimeStamp > 0) {
                            copyToExternal(this.internalPrefs, this.externalStore);
                            this.externalStore = store.open(strPrefsName, 0);
                        } else if (internalTimeStamp > externalTimeStamp && externalTimeStamp > 0) {
                            copyToInternal(this.externalStore, this.internalPrefs);
                            this.internalPrefs = context.getSharedPreferences(strPrefsName, Context.MODE_PRIVATE);
                        } else if (internalTimeStamp == 0 && externalTimeStamp > 0) {
                            copyToInternal(this.externalStore, this.internalPrefs);
                            this.internalPrefs = context.getSharedPreferences(strPrefsName, Context.MODE_PRIVATE);
                        } else if (externalTimeStamp == 0 && internalTimeStamp > 0) {
                            copyToExternal(this.internalPrefs, this.externalStore);
                            this.externalStore = store.open(strPrefsName, 0);
                        } else if (internalTimeStamp == externalTimeStamp) {
                            copyToExternal(this.internalPrefs, this.externalStore);
                            this.externalStore = store.open(strPrefsName, 0);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // Stamps "t2" with the current time when the compared values differ or are both 0. These
        // are the "t" pair in normal mode, where the stamp is always written under that condition.
        // They are the "t2" pair in restore-only mode, where it is written only when both are 0,
        // so an existing "t2" is kept.
        if (externalTimeStamp != internalTimeStamp || (externalTimeStamp == 0 && internalTimeStamp == 0)) {
            long ts = System.currentTimeMillis();
            if (!this.restoreOnly || (this.restoreOnly && externalTimeStamp == 0 && internalTimeStamp == 0)) {
                if (this.internalPrefs != null) {
                    SharedPreferences.Editor editor = this.internalPrefs.edit();
                    editor.putLong("t2", ts);
                    editor.commit();
                }
                // A failure on the external side is ignored, leaving only the internal stamp.
                try {
                    if (this.externalStore != null) {
                        storeEditor = this.externalStore.edit();
                        storeEditor.putLong("t2", ts);
                        storeEditor.commit();
                    }
                } catch (Exception e3) {
                }
            }
        }
    }

    /**
     * Copies each entry by its runtime type, so both timestamps travel with the data; values of
     * any other type, such as string sets, are skipped.
     */
    private void copyToExternal(SharedPreferences source, PrefsStore dest) {
        if (source != null && dest != null) {
            PrefsEditor editor = dest.edit();
            if (editor != null) {
                // Clearing first makes dest an exact copy, so keys missing from source disappear.
                editor.clear();
                for (Map.Entry entry : source.getAll().entrySet()) {
                    Object v = entry.getValue();
                    String key = (String) entry.getKey();
                    if (v instanceof String) {
                        editor.putString(key, (String) v);
                    } else if (v instanceof Integer) {
                        editor.putInt(key, ((Integer) v).intValue());
                    } else if (v instanceof Long) {
                        editor.putLong(key, ((Long) v).longValue());
                    } else if (v instanceof Float) {
                        editor.putFloat(key, ((Float) v).floatValue());
                    } else if (v instanceof Boolean) {
                        editor.putBoolean(key, ((Boolean) v).booleanValue());
                    }
                }
                editor.commit();
            }
        }
    }

    /**
     * Mirror of copyToExternal in the other direction, with the same clearing and type handling.
     */
    private void copyToInternal(PrefsStore source, SharedPreferences dest) {
        if (source != null && dest != null) {
            SharedPreferences.Editor editor = dest.edit();
            if (editor != null) {
                editor.clear();

                for (Map.Entry entry : source.getAll().entrySet()) {
                    Object v = entry.getValue();
                    String key = (String) entry.getKey();
                    if (v instanceof String) {
                        editor.putString(key, (String) v);
                    } else if (v instanceof Integer) {
                        editor.putInt(key, ((Integer) v).intValue());
                    } else if (v instanceof Long) {
                        editor.putLong(key, ((Long) v).longValue());
                    } else if (v instanceof Float) {
                        editor.putFloat(key, ((Float) v).floatValue());
                    } else if (v instanceof Boolean) {
                        editor.putBoolean(key, ((Boolean) v).booleanValue());
                    }
                }
                editor.commit();
            }
        }
    }

    /**
     * Creates the directory when needed and keeps the FilePrefs in fileStore for commit; returns
     * null only when the storage root is null.
     */
    private FilePrefs openStore(String dir) {
        File d = getExternalDir(dir);
        if (d != null) {
            this.fileStore = new FilePrefs(d.getAbsolutePath());
            return this.fileStore;
        }
        return null;
    }

    public String getString(final String key) {
        String s;
        reloadExternal();
        // An empty internal value counts as missing and falls through to the external store; with
        // neither store the result is "".
        if (this.internalPrefs != null && !StringUtils.isEmpty(s = this.internalPrefs.getString(key, ""))) {
            return s;
        }
        if (this.externalStore != null) {
            return this.externalStore.getString(key, "");
        }
        return "";
    }

    /**
     * Rereads the external file; when reload returns false, commit runs to write pending edits and
     * reopen the store. Returns the reload result, or false when there is no external store.
     */
    private boolean reloadExternal() {
        if (this.externalStore != null) {
            boolean result = this.externalStore.reload();
            if (!result) {
                commit();
            }
            return result;
        }
        return false;
    }

    /**
     * Builds root/subDir and tries mkdirs when it is missing; the directory is returned even if
     * mkdirs fails.
     */
    private File getExternalDir(String subDir) {
        File d = Environment.getExternalStorageDirectory();
        if (d != null) {
            File dir = new File(String.format("%s%s%s", d.getAbsolutePath(), File.separator, subDir));
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
                return dir;
            }
            return dir;
        }
        return null;
    }

    /**
     * Editors are made once and kept, so every later write reuses them.
     */
    private void prepareEditors() {
        if (this.internalEditor == null && this.internalPrefs != null) {
            this.internalEditor = this.internalPrefs.edit();
        }
        if (this.externalWritable && this.externalEditor == null && this.externalStore != null) {
            this.externalEditor = this.externalStore.edit();
        }
        reloadExternal();
    }

    public void putString(final String key, final String value) {
        // "t" is reserved for the commit timestamp, and empty keys are ignored; the value goes to
        // both editors and is committed at once.
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {

            prepareEditors();

            if (this.internalEditor != null) {
                this.internalEditor.putString(key, value);
            }
            if (this.externalEditor != null) {
                this.externalEditor.putString(key, value);
            }
            commit();
        }
    }

    public void putLong(final String key, final long value) {
        // Same key rules as putString.
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {

            prepareEditors();

            if (this.internalEditor != null) {
                this.internalEditor.putLong(key, value);
            }
            if (this.externalEditor != null) {
                this.externalEditor.putLong(key, value);
            }
            commit();
        }
    }

    public long getLong(final String key) {
        reloadExternal();
        // contains is checked first so that a missing key falls through to the external store
        // rather than returning the internal default; -1 means no store holds the key.
        if (this.internalPrefs != null && this.internalPrefs.contains(key)) {
            return this.internalPrefs.getLong(key, -1);
        }
        if (this.externalStore != null) {
            return this.externalStore.getLong(key, -1);
        }
        return -1;
    }

    /**
     * Unlike the put methods, any key is accepted; in normal mode commit writes "t" again right
     * after.
     */
    public void remove(final String key) {
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.remove(key);
        }
        if (this.externalEditor != null) {
            this.externalEditor.remove(key);
        }
        commit();
    }

    /**
     * SharedPreferences applies clear before the puts when committing, so in normal mode the "t"
     * stamp that commit adds survives.
     */
    public void clear() {
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.clear();
        }
        if (this.externalEditor != null) {
            this.externalEditor.clear();
        }
        commit();
    }

    /**
     * Returns false if either editor's commit fails; other failures are not reported.
     */
    public boolean commit() {
        FilePrefs store;
        long ts = System.currentTimeMillis();
        boolean result = true;
        if (this.internalEditor != null) {
            // Normal mode stamps the internal side on every commit; restore-only mode never
            // changes "t".
            if (!this.restoreOnly && this.internalPrefs != null) {
                this.internalEditor.putLong("t", ts);
            }
            if (!this.internalEditor.commit()) {
                result = false;
            }
        }

        if (this.internalPrefs != null && this.context != null) {
            // Fetched again from the context after the commit, so later reads use the current
            // object.
            this.internalPrefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        }

        String state = Environment.getExternalStorageState();
        if (!StringUtils.isEmpty(state)) {
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // If storage has become mounted since construction, the store is opened now and
                // filled by a full copy, internal to external normally or external to internal in
                // restore-only mode, and an editor is made for it.
                if (this.externalStore == null) {
                    store = openStore(this.dirName);
                    if (store != null) {
                        this.externalStore = store.open(this.prefsName, 0);
                        if (!this.restoreOnly) {
                            copyToExternal(this.internalPrefs, this.externalStore);
                        } else {
                            copyToInternal(this.externalStore, this.internalPrefs);
                        }
                        this.externalEditor = this.externalStore.edit();
                    }
                } else if (this.externalEditor != null && !this.externalEditor.commit()) {
                    result = false;
                }
            }
            // Reopens the store from fileStore so reads see the committed file; with read-only
            // storage this happens only when a store was already open, and an error keeps the
            // previous store.
            if ((state.equals(Environment.MEDIA_MOUNTED) || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && this.externalStore != null)) && this.fileStore != null) {
                try {
                    this.externalStore = this.fileStore.open(this.prefsName, 0);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

}
