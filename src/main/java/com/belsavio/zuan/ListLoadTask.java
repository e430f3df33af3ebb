/*
 * Runs in the background to post owner.params to the ad-list endpoint, then parses a non-empty
 * response with owner.parseAdList into results. Back on the UI thread, owner.adList is replaced
 * only when results is non-empty. Network and parse failures both return "" and leave adList
 * unchanged.
 */
package com.belsavio.zuan;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.util.List;

class ListLoadTask extends AsyncTask
{
  List results;
  final AdListLoader owner;

  ListLoadTask(AdListLoader owner)
  {
    this.owner = owner;
  }

  protected String doLoad(Void[] params)
  {
    String requestParams = this.owner.params;
    String response;
    try
    {
      response = this.owner.httpClient.post(ServerConfig.getBaseUrl() + ServerConfig.getAdListPath(), requestParams);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      response = "";
    }
    try
    {
      if (!NetworkUtils.isEmpty(response))
      {
        ByteArrayInputStream stream = new ByteArrayInputStream(response.getBytes("UTF-8"));
        this.results = this.owner.parseAdList(stream);
        return response;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }

  protected void applyResult(String response)
  {
    // An empty or failed parse keeps the previous ad list instead of clearing it.
    if ((this.results != null) && (this.results.size() > 0))
      this.owner.adList = this.results;
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return doLoad((Void[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    applyResult((String)result);
  }
}
