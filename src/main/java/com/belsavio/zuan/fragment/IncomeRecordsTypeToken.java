/*
 * Gson type token for List<IncomeRecordsModel>. Subclassing keeps the full generic type, which
 * getType() returns when income records are parsed.
 */
package com.belsavio.zuan.fragment;

import com.belsavio.zuan.response.IncomeRecordsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class IncomeRecordsTypeToken extends TypeToken<List<IncomeRecordsModel>> {
    final IncomeRecordsListener listener;

    IncomeRecordsTypeToken(IncomeRecordsListener listener) {
        this.listener = listener;
    }
}
