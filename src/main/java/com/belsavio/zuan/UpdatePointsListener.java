/*
 * Callback for points queries: success supplies a name and a points value, failure supplies an
 * error string.
 */
package com.belsavio.zuan;

public abstract interface UpdatePointsListener
{
  public abstract void getUpdatePoints(String name, int points);

  public abstract void getUpdatePointsFailed(String error);
}
