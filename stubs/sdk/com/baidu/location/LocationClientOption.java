// Stand-in for the Baidu location SDK's client options.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy }

	public void setLocationMode(LocationMode mode) {}

	public void setScanSpan(int millis) {}

	public void setIsNeedAddress(boolean need) {}
}
