/*
 * Holds one file's key/value pairs in memory as typed objects. The file is in java.util.Properties
 * format with each value prefixed by a tag letter: I, L, F and B for Integer, Long, Float and
 * Boolean, S or any other letter for String. reload replaces the in-memory map only after a
 * complete parse, and write makes a map the in-memory state only after the file is saved. Readers
 * see the result of the last successful reload or write.
 */
package com.dalvetec.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A file-backed key/value store; each value is kept with a one-letter type tag.
 */
public class PrefsStore {
    private final File file;
    /**
     * Replaced wholesale, never changed in place, so copies from getAll stay independent.
     */
    private Map<String, Object> values = new HashMap<String, Object>();

    PrefsStore(File file) {
        this.file = file;
        reload();
    }

    /** Reloads the values from the file. */
    public boolean reload() {
        Map<String, Object> map = new HashMap<String, Object>();
        // A missing file is not an error: the store becomes empty and reload returns true.
        if (this.file.exists()) {
            Properties p = new Properties();
            try {
                InputStream in = new FileInputStream(this.file);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
                for (String key : p.stringPropertyNames()) {
                    String v = p.getProperty(key);
                    // Tag letter first: "I42" gives Integer 42, "Btrue" Boolean true, "Shi" and an
                    // unknown "Xhi" both give "hi"; an empty value throws here and fails the whole
                    // reload.
                    String s = v.substring(1);
                    switch (v.charAt(0)) {
                        case 'I': map.put(key, Integer.valueOf(s)); break;
                        case 'L': map.put(key, Long.valueOf(s)); break;
                        case 'F': map.put(key, Float.valueOf(s)); break;
                        case 'B': map.put(key, Boolean.valueOf(s)); break;
                        default: map.put(key, s);
                    }
                }
            } catch (Exception e) {
                // Any failure, including a bad number such as "Iabc", keeps the previous values
                // and returns false.
                return false;
            }
        }
        this.values = map;
        return true;
    }

    boolean write(Map<String, Object> map) {
        Properties p = new Properties();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            // Other types fall back to S with String.valueOf, so they come back as Strings; Long 5
            // is written as "L5".
            char tag = v instanceof Integer ? 'I' : v instanceof Long ? 'L' : v instanceof Float ? 'F' : v instanceof Boolean ? 'B' : 'S';
            p.setProperty(e.getKey(), tag + String.valueOf(v));
        }
        try {
            // Creates the folder on the first write.
            this.file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(this.file);
            try {
                p.store(out, null);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            return false;
        }
        // Kept by reference, so the caller must not change the map after passing it in.
        this.values = map;
        return true;
    }

    public Map<String, Object> getAll() {
        return new HashMap<String, Object>(this.values);
    }

    public long getLong(String key, long def) {
        Object v = this.values.get(key);
        // The type must match exactly: a value stored with putInt is an Integer, so getLong
        // returns def for it.
        return v instanceof Long ? (Long) v : def;
    }

    public String getString(String key, String def) {
        Object v = this.values.get(key);
        return v instanceof String ? (String) v : def;
    }

    public PrefsEditor edit() {
        // Each call makes a separate editor with its own staged changes.
        return new PrefsEditor(this);
    }
}
