/*
 * Collects puts and removes in a map, with null standing for removal, plus a clear flag. commit
 * rereads the store's file, applies the clear and then the staged changes, writes the result and
 * resets the editor so it can be reused.
 */
package com.dalvetec.prefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stages changes to a PrefsStore; commit applies them to the store's file.
 */
public class PrefsEditor {
    private final PrefsStore store;
    /**
     * Last call per key wins: putString("a", "x") then remove("a") leaves null, so commit removes
     * a.
     */
    private final Map<String, Object> changes = new HashMap<String, Object>();
    private boolean cleared = false;

    PrefsEditor(PrefsStore store) {
        this.store = store;
    }

    public PrefsEditor clear() {
        // Drops the changes staged so far, but later puts still apply: clear().putInt("a", 1)
        // commits a store holding only a=1.
        this.cleared = true;
        this.changes.clear();
        return this;
    }

    /** A null value removes the key. */
    private PrefsEditor put(String key, Object value) {
        this.changes.put(key, value);
        return this;
    }

    public PrefsEditor remove(String key) {
        return put(key, null);
    }

    public PrefsEditor putString(String key, String value) {
        return put(key, value);
    }

    public PrefsEditor putInt(String key, int value) {
        return put(key, value);
    }

    public PrefsEditor putLong(String key, long value) {
        return put(key, value);
    }

    public PrefsEditor putFloat(String key, float value) {
        return put(key, value);
    }

    public PrefsEditor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public boolean commit() {
        // Rereading first picks up writes made through other stores on the same file since this
        // one last loaded.
        this.store.reload();
        // getAll returns a copy, so the store's values stay unchanged unless the write succeeds.
        Map<String, Object> map = this.cleared ? new HashMap<String, Object>() : this.store.getAll();
        for (Map.Entry<String, Object> e : this.changes.entrySet()) {
            if (e.getValue() == null) {
                map.remove(e.getKey());
            } else {
                map.put(e.getKey(), e.getValue());
            }
        }
        // The editor is reset before writing, so a failed write also discards the staged changes.
        this.cleared = false;
        this.changes.clear();
        return this.store.write(map);
    }
}
