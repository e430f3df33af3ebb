/*
 * Turns the server's online-parameter response into global settings held in BelsavioConfig. Volley
 * delivers the object to onResponse, which casts it and calls handleOnlineParams. When the status
 * is 0, the message text is parsed with OnlineParamsTypeToken as a JSON list of name/value
 * entries, and each entry is matched by parameter name to one or more setters. An entry is usable
 * only when its value is non-empty and its online status is 1. Some names reset their setting when
 * the entry is unusable, while others keep the old value. The resulting settings are written to
 * the debug log at the end.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.response.OnlineParamsModel;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

	/**
	 * Applies server-side parameters to BelsavioConfig. The handler may be null; when set, it
	 * receives 1 after user_level is applied and 4 on a null response or an unusable user_level
	 * entry.
	 */
	class OnlineParamsListener implements Response.Listener {
	    final BaseActivity activity;
	    private final Handler handler;

	    OnlineParamsListener(BaseActivity baseactivity, Handler handler) {
	        activity = baseactivity;
	        this.handler = handler;
	    }

	    public void handleOnlineParams(OnlineParamsModel response) {
	        if (response == null) {
	        	if(handler != null)
	        		handler.sendEmptyMessage(BaseActivity.HANDLER_DATA_NULL);
	            return;
	        }
	        // A non-zero status is dropped silently: nothing is parsed or logged, and the handler
	        // gets no message.
	        if (response.getStatus() == 0) {
	            LogUtil.logDebug(BaseActivity.TAG, (new StringBuilder()).append("message=").append(response.getMessage()).toString());
	            // An empty message, or the literal empty JSON array, skips parsing but still
	            // reaches the debug logs below.
	            if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
	                // Gson builds a List of OnlineParamsModel from the token's generic type. The
	                // same class serves as the response wrapper and as each list entry. Malformed
	                // JSON makes fromJson throw, which ends this method before any entry is
	                // applied.
	                java.util.List list = (List) (new Gson()).fromJson(response.getMessage(), new OnlineParamsTypeToken(this).getType());
	                if (list.size() > 0) {
	                	OnlineParamsModel model;
	                    // Entries are applied in list order. When a name repeats, the last entry
	                    // decides for names that reset on unusable values, and the last usable
	                    // entry decides for the others. A repeated user_level sends one handler
	                    // message per entry.
	                    for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
	                        model = (OnlineParamsModel)iterator.next();
	                        if (model != null) {
	                        	if ("upgrade_mode".equals(model.getParam_name())) {
	    	                        // For upgrade_mode, host_url_pre and share_url, an unusable
	    	                        // entry clears the stored value instead of keeping the
	    	                        // previous one.
	    	                        if (TextUtils.isEmpty(model.getParam_value()) || model.getOnline_status() != 1) {
	    	                        	BelsavioConfig.setUpdateMode("");
	    	                        } else {
	    	                            BelsavioConfig.setUpdateMode(model.getParam_value());
	    	                        }
	    	                    } else if ("host_url_pre".equals(model.getParam_name())) {
	    	                        if (TextUtils.isEmpty(model.getParam_value()) || model.getOnline_status() != 1) {
	    	                        	BelsavioConfig.setHostPre("");
	    	                        	// With no usable prefix, the host URL falls back to
	    	                        	// BelsavioConfig.HOST_PRE.
	    	                        	BelsavioConfig.setHostUrl(BelsavioConfig.HOST_PRE);
	    	                        } else {
	    	                        	// A usable prefix becomes both the stored prefix and the
	    	                        	// host URL itself.
	    	                        	BelsavioConfig.setHostPre(model.getParam_value());
	    	                        	BelsavioConfig.setHostUrl(model.getParam_value());
	    	                        }
	    	                    } else if ("share_url".equals(model.getParam_name())) {
	    	                        if (TextUtils.isEmpty(model.getParam_value()) || model.getOnline_status() != 1) {
	    	                        	BelsavioConfig.setShareUrl("");
	    	                        } else {
	    	                        	BelsavioConfig.setShareUrl(model.getParam_value());
	    	                        }
	    	                    } else if ("ad_offer_order".equals(model.getParam_name())) {
	    	                    	// From here on, an unusable entry leaves the earlier setting
	    	                    	// unchanged.
	    	                    	if(!TextUtils.isEmpty(model.getParam_value()) && model.getOnline_status() == 1) {
	    	                    		BelsavioConfig.setAdOfferOrder(model.getParam_value());
	    	                    	}
	    	                    }  else if ("comment_award_points".equals(model.getParam_name())) {
	    	                    	if(!TextUtils.isEmpty(model.getParam_value()) && model.getOnline_status() == 1) {
	    	                    		BelsavioConfig.setCommentPoints(model.getParam_value());
	    	                    	}
	    	                    } else if ("ad_view_params_meinv".equals(model.getParam_name())) {
	                            	if(!TextUtils.isEmpty(model.getParam_value()) && model.getOnline_status() == 1) {
	                            		BelsavioConfig.setAdViewParamsMeinv(model.getParam_value());
	                        			// The limit of -1 keeps trailing empty fields. For
	                        			// example, "5;10;;;" yields five strings, and the empty
	                        			// ones become 0 rather than shortening the array. Fields
	                        			// map by position to sAdClickTimesDayMv,
	                        			// sAdClickPointsPerMv, sAdViewTimeMv,
	                        			// sAdClickTimeIntervalMv, sAdViewInvlidNumMv and
	                        			// sIsGuideAdMv. So "3;10;30;60;2" sets 3, 10, 30, 60 and
	                        			// 2, and the guide value becomes 1. Fewer than five
	                        			// fields, or a non-numeric field, throws and stops the
	                        			// remaining entries from being applied.
	                        			String[] params = model.getParam_value().split(";", -1);
	                        			BelsavioConfig.sAdClickTimesDayMv = TextUtils.isEmpty(params[0]) ? 0 : Integer.valueOf(params[0]);
	                        			BelsavioConfig.sAdClickPointsPerMv = TextUtils.isEmpty(params[1]) ? 0 : Integer.valueOf(params[1]);
	                        			BelsavioConfig.sAdViewTimeMv = TextUtils.isEmpty(params[2]) ? 0 : Integer.valueOf(params[2]);
	                        			BelsavioConfig.sAdClickTimeIntervalMv = TextUtils.isEmpty(params[3]) ? 0 : Integer.valueOf(params[3]);
	                        			BelsavioConfig.sAdViewInvlidNumMv = TextUtils.isEmpty(params[4]) ? 0 : Integer.valueOf(params[4]);
	                        			// An empty or missing guide field defaults to 1, while
	                        			// the other empty fields default to 0.
	                        			BelsavioConfig.sIsGuideAdMv = params.length < 6 || TextUtils.isEmpty(params[5]) ? 1 : Integer.valueOf(params[5]);

	                        			// The hidden setting is derived from the points value
	                        			// parsed just above, so this call must stay after the
	                        			// parsing.
	                        			BelsavioConfig.setAdMeinvIsHidden(BelsavioConfig.sAdClickPointsPerMv);
	                            	}
	                            } else if ("ad_view_params_qunimei".equals(model.getParam_name())) {
	                            	if(!TextUtils.isEmpty(model.getParam_value()) && model.getOnline_status() == 1) {
	                            		BelsavioConfig.setAdViewParamsQunimei(model.getParam_value());
	                        			// Same layout, defaults and failure cases as the meinv
	                        			// parameters above, written to the Qnm fields instead.
	                        			String[] params = model.getParam_value().split(";", -1);
	                        			BelsavioConfig.sAdClickTimesDayQnm = TextUtils.isEmpty(params[0]) ? 0 : Integer.valueOf(params[0]);
	                        			BelsavioConfig.sAdClickPointsPerQnm = TextUtils.isEmpty(params[1]) ? 0 : Integer.valueOf(params[1]);
	                        			BelsavioConfig.sAdViewTimeQnm = TextUtils.isEmpty(params[2]) ? 0 : Integer.valueOf(params[2]);
	                        			BelsavioConfig.sAdClickTimeIntervalQnm = TextUtils.isEmpty(params[3]) ? 0 : Integer.valueOf(params[3]);
	                        			BelsavioConfig.sAdViewInvlidNumQnm = TextUtils.isEmpty(params[4]) ? 0 : Integer.valueOf(params[4]);
	                        			BelsavioConfig.sIsGuideAdQnm = params.length < 6 || TextUtils.isEmpty(params[5]) ? 1 : Integer.valueOf(params[5]);

	                        			// Like the meinv case, this depends on
	                        			// sAdClickPointsPerQnm having just been parsed.
	                        			BelsavioConfig.setAdQunimeiIsHidden(BelsavioConfig.sAdClickPointsPerQnm);
	                            	}
	                            }  else if ("user_level".equals(model.getParam_name())) {
	    	                    	if(!TextUtils.isEmpty(model.getParam_value()) && model.getOnline_status() == 1) {
	    	                    		// The level is stored before the handler is notified, so a
	    	                    		// receiver of the update message can read it back from
	    	                    		// BelsavioConfig.
	    	                    		BelsavioConfig.setUserLevel(model.getParam_value());
	    	                    		if(handler != null)
	    	                    			handler.sendEmptyMessage(BaseActivity.HANDLER_UPDATE);
	    	                    	} else {
	    	                    		if(handler != null)
	    	                    			handler.sendEmptyMessage(BaseActivity.HANDLER_DATA_NULL);
	    	                    	}
	    	                    } else if ("ad_oupeng_channel".equals(model.getParam_name())) {
	    	                    	if(!TextUtils.isEmpty(model.getParam_value()) && model.getOnline_status() == 1) {
	    	                    		BelsavioConfig.setOupengChannel(model.getParam_value());
	    	                    	}
	    	                    }
	                        }
	                    }

	                }
	            }
	            // These logs run whenever the status is 0, even if nothing was parsed. The last
	            // one reads BelsavioConfig.HOST directly rather than through a getter.
	            LogUtil.logDebug("online_params_", (new StringBuilder()).append("params waps OfferOrder=")
	                    .append(BelsavioConfig.getAdOfferOrder()).toString());
	            LogUtil.logDebug("online_params_", (new StringBuilder()).append("params updatemode=")
	                    .append(BelsavioConfig.getUpdateMode()).toString());
	            LogUtil.logDebug("online_params_", (new StringBuilder()).append("params share_url=")
	                    .append(BelsavioConfig.getShareUrl()).toString());
	            LogUtil.logDebug("online_params_", (new StringBuilder()).append("params host_url_pre=")
	                    .append(BelsavioConfig.getHostPre()).append(";host_url=")
	                    .append(BelsavioConfig.HOST).toString());
	        }
	    }
		/**
		 * The cast assumes the request was built to produce an OnlineParamsModel; any other type
		 * throws ClassCastException.
		 */
		public void onResponse(Object obj) {
	        handleOnlineParams((OnlineParamsModel)obj);
	    }
	}
