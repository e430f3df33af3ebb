/*
 * Builds an ad banner: showBanner checks a stored boolean flag, then wraps a configured WebView in
 * a RelativeLayout and appends it to the caller's container. createWebView attaches
 * BannerWebViewClient and an SDKUtils JavaScript bridge, then starts a BannerLoadThread for the
 * view. Page loads go through loadUrl onto workHandler. Links passed to handleUrl are split by a
 * marker: matching URLs are downloaded under a derived file name and a toast is shown, and all
 * others are wrapped in a UrlAction and posted to mainHandler. languageMap is static, so every
 * instance shares it, and it is fetched again whenever it is null or empty.
 */
package com.belsavio.zuan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.Map;

public class AdBannerView
{
  /**
   * Shared localized strings for all banners, filled lazily by init; handleUrl reads the toast
   * text from it.
   */
  private static Map languageMap;
  String appId = "";
  int adType = 1;
  Context context;
  RelativeLayout bannerLayout = null;
  LinearLayout container;
  boolean loaded = false;
  long startTime;
  Handler mainHandler;

  protected boolean running = true;
  boolean visible = true;

  private AppListener listener;

  int count = 0;

  private float scaleFactor = 6.4F;
  private WebView webView;
  /**
   * Receives the LoadUrlRunnable posts from loadUrl; it is bound to the same looper as
   * mainHandler.
   */
  private Handler workHandler;
  /**
   * Holds only the thread started by the latest createWebView call.
   */
  protected Thread refreshThread = null;

  public AdBannerView(Context context, String appId, LinearLayout container, AppListener listener)
  {
    init(context, appId, container, listener);
  }

  private void init(Context context, String appId, LinearLayout container, AppListener listener)
  {
    this.context = context;
    this.appId = appId;
    this.container = container;
    if ((languageMap == null) || (languageMap.size() == 0))
      languageMap = AppConnect.getLanguageMap(context);
    if (listener != null)
      this.listener = listener;
    // new Handler() needs a looper on the current thread, so one is prepared if missing; both
    // handlers then post to the constructing thread's looper, and posted work runs only while that
    // looper runs.
    if (Looper.myLooper() == null)
      Looper.prepare();
    this.mainHandler = new Handler();
    this.workHandler = new Handler();
  }

  /**
   * Loading is deferred: the runnable gets this banner, the url and the target view, and runs on
   * workHandler's looper.
   */
  final void loadUrl(WebView view, String url)
  {
    if (this.workHandler != null)
      this.workHandler.post(new LoadUrlRunnable(this, url, view));
  }

  void handleUrl(String url)
  {
    // Marker assembled from StringParts fragments; any URL containing it is treated as a file
    // download rather than a navigation.
    String downloadMarker = StringParts.letterParts[4] + StringParts.letterParts[15] + StringParts.letterParts[23] + StringParts.letterParts[14] + StringParts.extraParts[6];
    if (url.contains(downloadMarker))
    {
      String nameKey = StringParts.extraParts[7] + StringParts.letterParts[14] + StringParts.letterParts[1] + StringParts.letterParts[13] + StringParts.letterParts[5] + StringParts.extraParts[0];
      String downloadName;
      // The name is the text after nameKey up to the next '&' or the end of the URL; for
      // "...KEYfoo&x=1", where KEY is nameKey, it becomes "foo".
      if (url.contains(nameKey))
      {
        int start = url.indexOf(nameKey);
        downloadName = url.substring(start + nameKey.length());
        if (downloadName.contains("&"))
        {
          int end = downloadName.indexOf("&");
          downloadName = downloadName.substring(0, end);
        }
      }
      else
      {
        // Fallback name is a fixed prefix plus the current time in milliseconds, so two fallbacks
        // differ unless made in the same millisecond.
        downloadName = StringParts.leadParts[1] + StringParts.letterParts[16] + StringParts.letterParts[16] + System.currentTimeMillis();
      }
      try
      {
        // When queryKey is present, its value replaces any name found above and is URL-decoded as
        // UTF-8; if decoding throws, the raw substring assigned just before is kept.
        if (url.contains(StringParts.queryKey))
        {
          String queryPrefix = StringParts.queryKey + "=";
          int start = url.indexOf(queryPrefix);
          downloadName = url.substring(start + queryPrefix.length());
          if (!NetworkUtils.isEmpty(downloadName))
          {
            if (downloadName.contains("&"))
              downloadName = downloadName.substring(0, downloadName.indexOf("&"));
            downloadName = URLDecoder.decode(downloadName, "UTF8");
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Strips any directory part, so the downloader only gets a bare name; for "a/b\c.apk" that
      // is "c.apk", while ".." falls back to a fresh timestamped name.
      downloadName = fileNameOnly(downloadName, StringParts.leadParts[1] + StringParts.letterParts[16] + StringParts.letterParts[16] + System.currentTimeMillis());
      new Downloader().startDownload(this.context, url, downloadName);
      Toast.makeText(this.context, (CharSequence)languageMap.get(LanguageKeys.toastKey), Toast.LENGTH_LONG).show();
    }
    else
    {
      // Non-download URLs are posted to mainHandler as a UrlAction carrying the URL and the
      // AppConnect app key.
      UrlAction action = new UrlAction();
      action.setUrl(url);
      action.setAppKey(AppConnect.appKey);
      if (url.contains(downloadMarker))
        action.setDownloadFlag("true");
      this.mainHandler.post(new UrlActionRunnable(this, action));
    }
  }

  /**
   * Keeps the text after the last '/' or '\'; null, an empty result, "." or ".." yield fallback,
   * so "dir/" gives the fallback and "x/../y" gives "y".
   */
  private static String fileNameOnly(String name, String fallback)
  {
    if (name == null)
      return fallback;
    String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    if ((base.length() == 0) || (base.equals(".")) || (base.equals("..")))
      return fallback;
    return base;
  }

  private WebView createWebView()
  {
    WebView view = new WebView(this.context);
    WebSettings settings = view.getSettings();
    // Width comes from SDKUtils.initAdWidth; height follows the page content.
    view.setLayoutParams(new ViewGroup.LayoutParams(new SDKUtils(this.context).initAdWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

    view.setWebChromeClient(new WebChromeClient());
    view.setWebViewClient(new BannerWebViewClient(this));
    settings.setPluginState(WebSettings.PluginState.ON);
    // The bridge captures bannerLayout and container, so bannerLayout must already be assigned, as
    // showBanner does before calling here.
    SDKUtils sdkUtils = new SDKUtils(this.context, this.mainHandler, view, this.bannerLayout, this.container, this.listener);
    try
    {
      // Below API 17 a page reaches every public method of the object, getClass() too
      if (Build.VERSION.SDK_INT >= 17)
        view.addJavascriptInterface(sdkUtils, SDKUtils.class.getSimpleName());
      // Shares one try with addJavascriptInterface, so if that call throws, JavaScript is never
      // enabled.
      settings.setJavaScriptEnabled(true);
    }
    catch (Exception e)
    {
    }
    // Optional WebView methods are looked up by name so missing ones are skipped
    try
    {
      view.getClass().getMethod(StringParts.stringMethodName, new Class[] { String.class }).invoke(view, new Object[] { StringParts.stringMethodArg });
    }
    catch (Exception e)
    {
    }
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    try
    {
      view.getClass().getMethod(StringParts.noArgMethodName, new Class[0]).invoke(view, new Object[0]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      // Looks up a method taking an int and a Paint and calls it with 1 and a null Paint; any
      // failure is ignored.
      view.getClass().getMethod(StringParts.layerMethodName, new Class[] { Integer.TYPE, Paint.class }).invoke(view, new Object[] { Integer.valueOf(1), null });
    }
    catch (Exception e)
    {
    }
    view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    view.setHorizontalScrollBarEnabled(false);
    view.setVerticalScrollBarEnabled(false);
    view.setBackgroundColor(Color.TRANSPARENT);
    // Creation time is recorded just before the load thread starts.
    this.startTime = System.currentTimeMillis();
    // Each createWebView call starts another thread, so repeated showBanner calls run several at
    // once.
    refreshThread = new BannerLoadThread(this, view);
    refreshThread.start();
    return view;
  }

  /**
   * Uses the field default adType of 1.
   */
  public void show2()
  {
    showBanner(this.adType);
  }

  public void showBanner(int type)
  {
    String prefsName = StringParts.leadParts[19] + StringParts.letterParts[8] + StringParts.letterParts[15] + StringParts.letterParts[23] + StringParts.leadParts[1] + StringParts.letterParts[4] + StringParts.leadParts[6] + StringParts.letterParts[12] + StringParts.letterParts[1] + StringParts.letterParts[7];
    String showKey = StringParts.letterParts[19] + StringParts.letterParts[8] + StringParts.letterParts[15] + StringParts.letterParts[23] + StringParts.extraParts[1] + StringParts.letterParts[1] + StringParts.letterParts[4] + StringParts.extraParts[1] + StringParts.letterParts[6] + StringParts.letterParts[12] + StringParts.letterParts[1] + StringParts.letterParts[7];
    // Mode 0 is a private preferences file; the banner is built when the stored flag is true or
    // was never written.
    if (this.context.getSharedPreferences(prefsName, 0).getBoolean(showKey, true))
    {
      try
      {
        this.bannerLayout = new RelativeLayout(this.context);
        // The layout enters the container with zero height.
        this.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        this.webView = createWebView();
        this.bannerLayout.addView(this.webView);
        this.container.addView(this.bannerLayout);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
