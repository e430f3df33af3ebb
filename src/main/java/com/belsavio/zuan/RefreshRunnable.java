/*
 * Runnable that calls owner.refresh(), so a RotatingBanner refresh can be posted or run elsewhere.
 */
package com.belsavio.zuan;

class RefreshRunnable
  implements Runnable
{
  final RotatingBanner owner;

  RefreshRunnable(RotatingBanner owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.refresh();
  }
}
