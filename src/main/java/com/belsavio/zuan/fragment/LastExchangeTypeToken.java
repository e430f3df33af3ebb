/*
 * Captures the generic type List<LastExchangeRecordsModel> for Gson by subclassing TypeToken. The
 * stored listener takes no part in the captured type.
 */
package com.belsavio.zuan.fragment;

import com.belsavio.zuan.response.LastExchangeRecordsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LastExchangeTypeToken extends TypeToken<List<LastExchangeRecordsModel>> {
    final LastExchangeResponseListener owner;

    LastExchangeTypeToken(LastExchangeResponseListener owner) {
        this.owner = owner;
    }
}
