/*
 * Gives Gson the runtime type List<TradeRecordsModel> through TypeToken's captured generic
 * superclass; TradeRecordsResponseListener builds one for each parse.
 */
package com.belsavio.zuan.ui.activity;

import com.belsavio.zuan.response.TradeRecordsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TradeRecordsTypeToken extends TypeToken<List<TradeRecordsModel>> {
    final TradeRecordsResponseListener responseListener;

    TradeRecordsTypeToken(TradeRecordsResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
