/*
 * Wraps one ArrayList of LevelModel entries; the getter returns the very list reference the setter
 * stored, or null if none was set.
 */
package com.belsavio.zuan.response;

import java.util.ArrayList;

public class LevelListModel extends BelsavioResponseBase {
    private ArrayList<LevelModel> level_info;

    public LevelListModel() {

    }

    public ArrayList<LevelModel> getLevel_info() {
        return level_info;
    }

    public void setLevel_info(ArrayList<LevelModel> level_info) {
        this.level_info = level_info;
    }
}
