/*
 * Posts owner.params to the report endpoint in the background and discards the response; doUpload
 * always returns false, and onResult ignores it.
 */
package com.belsavio.zuan;

import android.os.AsyncTask;

class UploadTask extends AsyncTask
{
  final AdListLoader owner;

  UploadTask(AdListLoader owner)
  {
    this.owner = owner;
  }

  protected Boolean doUpload(Void[] params)
  {
    String url = ServerConfig.getBaseUrl() + ServerConfig.getReportPath();
    String requestParams = this.owner.params;
    this.owner.httpClient.post(url, requestParams);
    return Boolean.valueOf(false);
  }

  /**
   * Empty, so nothing happens on the UI thread after an upload.
   */
  protected void onResult(Boolean result)
  {
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return doUpload((Void[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    onResult((Boolean)result);
  }
}
