/*
 * Pairs the caller's own rank as an int with a list of RankRecordModel rows. The list reference is
 * kept and returned as given, and reads null until set.
 */
package com.belsavio.zuan.response;

import java.util.List;

public class RankModel extends BelsavioResponseBase {
    private int my_rank;
    private List<RankRecordModel> rank_list;

    public RankModel() {

    }

    /**
     * RankRecordModel also has a my_rank field, but as a String; the two are separate and nothing
     * keeps them in step.
     */
    public int getMy_rank() {
        return my_rank;
    }

    public List<RankRecordModel> getRank_list() {
        return rank_list;
    }

    public void setMy_rank(int my_rank) {
        this.my_rank = my_rank;
    }

    public void setRank_list(List<RankRecordModel> rank_list) {
        this.rank_list = rank_list;
    }
}
