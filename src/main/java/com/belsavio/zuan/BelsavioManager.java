/*
 * Lazy singleton that feeds requests into the Volley queue owned by BelsavioHttpRequest and builds
 * RequestData for them. GET data appends a query string, made from the model by reflection, to a
 * URL. POST data carries fixed headers and a single "param" field holding JSON made from the
 * model's non-null fields plus user, channel, device and phone values. Each builder also writes
 * the global BelsavioConfig.METHOD, so the most recent builder call decides its value. An internal
 * list of registered activities lets exit, logout and login flows finish them in bulk.
 */
package com.belsavio.zuan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belsavio.common.utils.AppUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.utils.ReflectUtil;
import com.belsavio.zuan.request.BelsavioHttpRequest;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.RequestData;
import com.belsavio.zuan.ui.activity.LoginActivity;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求管理类
 * 提供网络请求队列管理；网络请求地址、参数构造；APP公共运行管理，
 * 如activity栈操作，App管理
 */
public class BelsavioManager {
    private static final String TAG = "BelsavioManager";
    private static BelsavioManager mInstance;
    /**
     * Filled only through addActivity; exit, logoutFinishActivity and finishLoginActivity walk it
     * in insertion order.
     */
    private List<Activity> mActivityList = new LinkedList<Activity>();
    private BelsavioHttpRequest mRequest;
    private RequestQueue mQueue;

    private BelsavioManager() {
        mRequest = BelsavioHttpRequest.getInstance();
        mQueue = mRequest.getRequestQueue();
    }

    public static BelsavioManager getInstance() {
        if (mInstance == null) {
            // Created on first use; the constructor takes its queue from BelsavioHttpRequest.
            mInstance = new BelsavioManager();
        }
        return mInstance;
    }

    /**
     * Volley 请求
     * @param request
     */
    public void request(Request<?> request) {
        // start() is called on every request, after the request has been queued.
        mQueue.add(request);
        mQueue.start();
    }

    /**
     * 设置头部信息
     * @return
     */
    private Map<String, String> getPostHeaders(){
        Map<String, String> header = new HashMap<String, String>();
        header.put("model", "android");
        header.put("version", AppUtils.getVersionName(BelsavioApplication.CONTEXT, "1.0"));

        LogUtil.logError("belsavio", "header json:" + header.toString());
        return header;
    }

    /**
     * 设置body信息（通过反射把model类的属性转换成json）
     * @param model
     * @return
     */
    private Map<String, String> getPostJsonParam(BelsavioRequestBaseModel model){
        Map<String, String> postParams = new HashMap<String, String>();
        // getDeclaredFields covers only the model's own class, not its superclasses; fields whose
        // value is null are left out, and the rest are stored as strings.
        Field[] fields = model.getClass().getDeclaredFields();
        Object object  = null;
        JSONObject jsonObject = new JSONObject();
        for(Field field : fields){
            object = ReflectUtil.getInstance().getFieldValue(model, field);
            if(object != null){
                try {
                    jsonObject.put(field.getName(), object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // These keys are written after the model fields, so a model field named "userid", for
        // example, is replaced by BelsavioConfig.getUserID().
        try {
            jsonObject.put("userid",BelsavioConfig.getUserID());
            jsonObject.put("channel",BelsavioConfig.getChannelID());
            jsonObject.put("deviceID", AppUtils.getDeviceId(BelsavioApplication.CONTEXT));
            jsonObject.put("phone_num", AppUtils.getPhoneNumber(BelsavioApplication.CONTEXT));
            // Single-argument URLEncoder.encode uses the platform default charset.
            jsonObject.put("device_product", URLEncoder.encode(AppUtils.getDeviceProduct()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.logError("belsavio", "params json:" + jsonObject.toString());
        // The whole JSON object travels as one form field named "param".
        postParams.put("param", jsonObject.toString());
        return postParams;
    }

    /**
     * 设置body信息（通过反射把model类转换成参数列表）
     * @param model
     * @return
     */
    private List<BasicNameValuePair> getPostParamBody(BelsavioRequestBaseModel model){
        Field[] fields = model.getClass().getDeclaredFields();
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        for(Field field : fields){
            List<BasicNameValuePair> list = ReflectUtil.getInstance().toParamList(model);
            if(list != null){
                postParams.add(new BasicNameValuePair(field.getName(), list.toString()));
            }
        }
        return postParams;
    }

    /**
     * 通过反射,把整个model类转换成URL参数
     * @param model
     * @return
     */
    private List<BasicNameValuePair> getPostParamList(BelsavioRequestBaseModel model){
        StringBuffer buffer = new StringBuffer();
        buffer.append(BelsavioConfig.HOST);
        List<BasicNameValuePair> list = null;
        // A null model yields an empty list; an exception while converting returns null instead.
        if(model != null){
            try {
                list =  ReflectUtil.getInstance().toParamList(model);
            } catch (Exception e) {
                return list;
            }
        }
        if(list == null){
            list = new ArrayList<BasicNameValuePair>();
        }
        return list;
    }

    /**
     * 根据model类获取post请求数据
     * @param model
     * @return
     */
    private RequestData getPostRequestData(BelsavioRequestBaseModel model){
        RequestData requestData = new RequestData();
        // Uses the configured HOST as the endpoint, unlike the overload below that takes an
        // explicit URL.
        requestData.setUrl(BelsavioConfig.HOST);
        requestData.setHeader(getPostHeaders());
        requestData.setParams(getPostJsonParam(model));
        return requestData;
    }

    /**
     * 根据model类获取post请求数据
     * @param model
     * @return
     */
    private RequestData getPostRequestData(BelsavioRequestBaseModel model,String url){
        RequestData requestData = new RequestData();
        requestData.setUrl(url);
        requestData.setHeader(getPostHeaders());
        requestData.setParams(getPostJsonParam(model));
        return requestData;
    }

    /**
     * 加入Activity到Activity列表中，方便统一管理
     * @param activity
     */
    public void addActivity(Activity activity){
        mActivityList.add(activity);
    }

    /**
     * 退出App时调用的方法，会关闭退出所有已打开的Activity
     */
    public void exit(){
        try{
            for(Activity activity:mActivityList){
                if(activity != null){
                    activity.finish();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Runs in finally, so the process ends even if finishing an activity throws.
            System.exit(0);
        }
    }

    /**
     * 退出登录时调用的方法，会关闭除登录页以外所有已打开的Activity
     */
    public void logoutFinishActivity(){
        for(Activity activity:mActivityList){
            // Every registered activity except LoginActivity instances is finished.
            if(activity != null && !(activity instanceof LoginActivity)){
                activity.finish();
            }
        }
    }

    /**
     * 关闭登录页
     */
    public void finishLoginActivity(){
        for(Activity activity:mActivityList){
            if(activity != null && activity instanceof LoginActivity){
                activity.finish();
                // Only the first LoginActivity in the list is finished.
                break;
            }
        }
    }

    /**
     * 检测网络是否可用
     * @param context
     * @return
     */
    public boolean isNetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null here, which counts as unavailable.
        return (info != null && info.isAvailable());
    }

    /**
     * 根据包名获取到App名称
     * @param context
     * @param packageName
     * @return
     */
    public String getAppName(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if(info == null){
            return "";
        }else{
            return info.applicationInfo.loadLabel(pm).toString();
        }
    }

    public List<Activity> getActivityList(){
        // Returns the internal list itself, so callers' changes alter what exit and logout finish.
        return mActivityList;
    }

    /**
     * 自定义URL根据Model类生成url
     * @param requestModel
     * @return
     */
    public String getGetRequestStr(BelsavioRequestBaseModel requestModel,String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        if(requestModel != null){
            try {
                buffer.append(ReflectUtil.getInstance().toQueryString(requestModel));
            } catch (Exception e) {
                // A failed conversion returns an empty string, not the bare URL.
                return "";
            }
        }
        LogUtil.logError("belsavio", "getGetRequestStr url:" + buffer.toString());
        return buffer.toString();
    }

    /**
     * 配置URL根据Model类生成url
     * @param requestModel
     * @return
     */
    public String getGetRequestStr(BelsavioRequestBaseModel requestModel) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BelsavioConfig.HOST);
        if(requestModel != null){
            try {
                buffer.append(ReflectUtil.getInstance().toQueryString(requestModel));
            } catch (Exception e) {
                return "";
            }
        }
        LogUtil.logError("belsavio", "getGetRequestStr url:" + buffer.toString());
        return buffer.toString();
    }

    /**
     * 获取RequestData信息
     * @param requestModel
     * @return
     */
    public RequestData getRequestDataByGet(BelsavioRequestBaseModel requestModel,String url){
        RequestData requestData = new RequestData();
        // Sets the shared global to 0 for GET; the POST builders below set it to 1.
        BelsavioConfig.METHOD = 0;
        requestData.setUrl(getGetRequestStr(requestModel,url));
        LogUtil.logError("belsavio", "getGetRequestStr get url:" + requestData.getUrl());
        return requestData;
    }

    public RequestData getRequestDataByPost(BelsavioRequestBaseModel requestModel){
        BelsavioConfig.METHOD = 1;
        RequestData requestData = getPostRequestData(requestModel);
        LogUtil.logError("belsavio", "getGetRequestStr post url:" + requestData.getUrl());
        return requestData;
    }

    public RequestData getRequestDataByPost(BelsavioRequestBaseModel requestModel,String url){
        BelsavioConfig.METHOD = 1;
        RequestData requestData = getPostRequestData(requestModel,url);
        LogUtil.logError("belsavio", "getGetRequestStr post url:" + requestData.getUrl());
        return requestData;
    }
}
