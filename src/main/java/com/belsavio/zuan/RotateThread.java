/*
 * Loops while owner.running: it reloads ad info when flagged, advances and shows the next ad while
 * the activity has focus, then sleeps, and ends once the activity is finishing.
 */
package com.belsavio.zuan;

import android.app.Activity;

class RotateThread extends Thread
{
  final RotatingBanner owner;

  RotateThread(RotatingBanner owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    try
    {
      while (this.owner.running)
      {
        if (AppConnect.needInitAdInfo)
          AppConnect.getInstance(this.owner.context).initAdInfo();
        if ((AppConnect.adInfoList != null) && (!AppConnect.adInfoList.isEmpty()) && (((Activity)this.owner.context).hasWindowFocus()))
        {
          this.owner.currentIndex++;
          // On wrap, the index resets to 0 and adCount is reread; with adCount 3, index 2 becomes
          // 3 and then 0.
          if (this.owner.currentIndex >= RotatingBanner.adCount)
          {
            this.owner.currentIndex = 0;
            RotatingBanner.adCount = AppConnect.adInfoList.size();
          }
          this.owner.showAd(this.owner.currentIndex);
        }
        // With no ads it polls every second; otherwise it waits intervalSeconds.
        if (RotatingBanner.adCount == 0)
          sleep(1000L);
        else
          sleep(RotatingBanner.intervalSeconds * 1000);
        if (((Activity)this.owner.context).isFinishing())
          this.owner.running = false;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
