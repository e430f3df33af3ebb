/*
 * Posts download-related notifications through the NotificationManager. Progress notifications use
 * the download icon and a localized ticker. The completion notification's tap opens the downloaded
 * file with StringParts.mimeType. scheduleRetry cancels a notification and, when external storage
 * is not mounted, schedules RetryDownloadRunnable on a one-thread executor after 600 seconds.
 * startTime is static and reset by each constructor, so progress notifications carry the newest
 * helper's creation time.
 */
package com.belsavio.zuan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NotificationHelper
{
  /**
   * Service name resolved once through ServerConfig; every getSystemService call here uses it.
   */
  private static String notificationService = ServerConfig.resolve("");
  protected static boolean muted = false;
  public static boolean showNotifications = true;
  public static String downloadPath = "";
  private String currentName = "";
  /**
   * A single worker thread, so scheduled retries run one at a time.
   */
  private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
  public Notification notification;
  private NotificationManager notificationManager;
  private Context context;
  private Map languageMap;
  static long startTime;

  public NotificationHelper(Context context)
  {
    this.context = context;
    startTime = System.currentTimeMillis();
  }

  // Searches the view tree from the last child backwards for the first ImageView
  private ImageView findImageView(View view)
  {
    try
    {
      if ((view instanceof ViewGroup))
      {
        // Children are searched from last to first, depth first, and a group's children are
        // checked before the group itself; null is returned when no ImageView exists.
        for (int childCount = ((ViewGroup)view).getChildCount(); childCount > 0; childCount--)
        {
          ImageView imageView = findImageView(((ViewGroup)view).getChildAt(childCount - 1));
          if (imageView != null)
            return imageView;
        }
      }
      if ((view instanceof ImageView))
        return (ImageView)view;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public void cancelNotification(int id)
  {
    this.notificationManager = ((NotificationManager)this.context.getSystemService(notificationService));
    this.notificationManager.cancel(id);
  }

  public void scheduleRetry(int id, String url)
  {
    // notificationManager is assigned only by the other methods, so one of them must have run
    // before this call.
    this.notificationManager.cancel(id);
    // A retry is scheduled only when storage is not mounted; when mounted, only the cancel
    // happens.
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      this.executor.schedule(new RetryDownloadRunnable(this, this.context, url), 600L, TimeUnit.SECONDS);
    }
  }

  public void showNotification(String title, int id, String text)
  {
    if ((this.languageMap == null) || (this.languageMap.size() == 0))
      this.languageMap = AppConnect.getLanguageMap(this.context);
    this.notification = new Notification();
    this.notification.icon = android.R.drawable.stat_sys_download;
    this.notification.tickerText = ((CharSequence)this.languageMap.get(LanguageKeys.tickerKey));
    this.notification.when = startTime;
    this.notification.flags = Notification.FLAG_AUTO_CANCEL;
    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 100, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
    this.notification.setLatestEventInfo(this.context, title, "" + text, pendingIntent);
    this.notificationManager = ((NotificationManager)this.context.getSystemService(notificationService));
    this.notificationManager.notify(id, this.notification);
  }

  public void showDownloadComplete(String title, int id, Object[] iconInfo, String text, boolean alert)
  {
    try
    {
      if ((this.languageMap == null) || (this.languageMap.size() == 0))
        this.languageMap = AppConnect.getLanguageMap(this.context);
      String fileName;
      // A title of "game" becomes "game" plus fileSuffix; a title already ending with the suffix
      // is kept.
      if (!title.endsWith(StringParts.fileSuffix))
        fileName = title + StringParts.fileSuffix;
      else
        fileName = title;
      this.notification = new Notification();
      this.notification.icon = android.R.drawable.stat_sys_download_done;
      this.notification.tickerText = "";
      this.notification.when = System.currentTimeMillis();
      // Alert mode plays the default sound and sets the lights flag without auto-cancel; otherwise
      // the notification is silent and auto-cancels.
      if (alert)
      {
        this.notification.defaults = Notification.DEFAULT_SOUND;
        this.notification.flags = Notification.FLAG_SHOW_LIGHTS;
      }
      else
      {
        this.notification.flags = Notification.FLAG_AUTO_CANCEL;
      }
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The file is expected under the external storage directory plus the resolved subpath when
      // storage is mounted, and in the app's private files directory otherwise.
      if (Environment.getExternalStorageState().equals("mounted"))
        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + ServerConfig.resolve("") + fileName)), StringParts.mimeType);
      else
        intent.setDataAndType(Uri.fromFile(this.context.getFileStreamPath(fileName)), StringParts.mimeType);
      PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 100, intent, 0);
      this.notification.setLatestEventInfo(this.context, title, text, pendingIntent);
      if (iconInfo != null)
      {
        try
        {
          // iconInfo must hold an Integer resource id and then a Resources object; shorter arrays
          // are ignored, and a bad cast or a missing ImageView is caught by the inner catch.
          if (iconInfo.length > 1)
          {
            int resId = ((Integer)iconInfo[0]).intValue();
            Bitmap bitmap = BitmapFactory.decodeResource((Resources)iconInfo[1], resId);
            if (bitmap != null)
            {
              // The bitmap goes into the first ImageView findImageView finds in the inflated
              // content layout.
              ImageView imageView = findImageView(((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(this.notification.contentView.getLayoutId(), null));
              this.notification.contentView.setImageViewBitmap(imageView.getId(), bitmap);
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      this.notificationManager = ((NotificationManager)this.context.getSystemService(notificationService));
      this.notificationManager.notify(id, this.notification);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  protected void showDownloadProgress(String title, int id, String text)
  {
    // Builds the same notification as showNotification, under the same id rules.
    if ((this.languageMap == null) || (this.languageMap.size() == 0))
      this.languageMap = AppConnect.getLanguageMap(this.context);
    this.notification = new Notification();
    this.notification.icon = android.R.drawable.stat_sys_download;
    this.notification.tickerText = ((CharSequence)this.languageMap.get(LanguageKeys.tickerKey));
    this.notification.when = startTime;
    this.notification.flags = Notification.FLAG_AUTO_CANCEL;
    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 100, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
    this.notification.setLatestEventInfo(this.context, title, "" + text, pendingIntent);
    this.notificationManager = ((NotificationManager)this.context.getSystemService(notificationService));
    this.notificationManager.notify(id, this.notification);
  }
}
