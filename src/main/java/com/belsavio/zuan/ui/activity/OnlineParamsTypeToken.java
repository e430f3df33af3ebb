/*
 * Subclass of Gson's TypeToken that fixes the generic type List<OnlineParamsModel>, so
 * OnlineParamsListener can deserialize the message text into a typed list.
 */
package com.belsavio.zuan.ui.activity;

import com.belsavio.zuan.response.OnlineParamsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

	class OnlineParamsTypeToken extends TypeToken<List<OnlineParamsModel>> {
	    final OnlineParamsListener listener;
	    
	    OnlineParamsTypeToken(OnlineParamsListener onlineparamslistener) {
	    	super();
	    	listener = onlineparamslistener;
	    }
	}
