/*
 * Wraps one ArrayList of IncomeRecordsModel entries; the getter returns the same list the setter
 * stored, or null if none was set.
 */
package com.belsavio.zuan.response;

import java.util.ArrayList;

public class IncomeRecordsListModel extends BelsavioResponseBase {
    private ArrayList<IncomeRecordsModel> income_list;

    public IncomeRecordsListModel() {

    }

    public ArrayList<IncomeRecordsModel> getIncome_list() {
        return income_list;
    }

    public void setIncome_list(ArrayList<IncomeRecordsModel> income_list) {
        this.income_list = income_list;
    }
}
