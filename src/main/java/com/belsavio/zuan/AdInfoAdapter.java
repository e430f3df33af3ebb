/*
 * Adapts a list of AdInfo objects for a list view, building a fresh row for each position: an icon
 * on the left, with a vertical name-and-text block to its right and centered vertically. Icon size
 * and paddings come from the SDKUtils.getDisplaySize bucket. convertView is never reused, so each
 * getView call allocates a new view tree.
 */
package com.belsavio.zuan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

class AdInfoAdapter extends BaseAdapter
{
  /**
   * Kept for the caller's use; getView never reads it.
   */
  final AdListLoader owner;
  String highlightPackage = "";
  Context context;
  List ads;

  public AdInfoAdapter(AdListLoader owner, Context context, List ads, String highlightPackage)
  {
    this.owner = owner;
    this.context = context;
    this.ads = ads;
    this.highlightPackage = highlightPackage;
  }

  @Override
  public int getCount()
  {
    return this.ads.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.ads.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Row ids are just list positions, so they change if the list is reordered.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LinearLayout row = new LinearLayout(this.context);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    AdInfo adInfo = (AdInfo)this.ads.get(position);
    RelativeLayout itemLayout = new RelativeLayout(this.context);
    ImageView iconView = new ImageView(this.context);
    // The id must be set before addRule, because RIGHT_OF places the text block by this id.
    iconView.setId(1);
    TextView nameView = new TextView(this.context);
    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    textParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
    textParams.addRule(RelativeLayout.CENTER_VERTICAL);
    iconView.setImageDrawable(new BitmapDrawable(adInfo.getAdIcon()));
    nameView.setText(adInfo.getAdName());
    // The test is a substring match on highlightPackage and applies only to the first row.
    if ((position == 0) && (this.highlightPackage.contains(adInfo.getAdPackage())))
      nameView.setText(adInfo.getAdName() + "");
    nameView.setTextColor(Color.BLACK);
    TextView textView = new TextView(this.context);
    textView.setText(" " + adInfo.getAdText());
    LinearLayout textLayout = new LinearLayout(this.context);
    textLayout.setOrientation(LinearLayout.VERTICAL);
    textLayout.setGravity(Gravity.CENTER_VERTICAL);
    // Pixel values by bucket: 240 gives a 35 px icon, 320 gives 55, 1080 gives 120, and any other
    // value, such as 480, gives 75 with the wider paddings.
    int displaySize = SDKUtils.getDisplaySize(this.context);
    if (displaySize == 240)
    {
      iconView.setLayoutParams(new RelativeLayout.LayoutParams(35, 35));
      itemLayout.setPadding(7, 0, 0, 0);
      iconView.setPadding(2, 2, 2, 2);
      nameView.setPadding(5, 0, 0, 0);
      textView.setPadding(5, 0, 0, 0);
    }
    else if (displaySize == 320)
    {
      iconView.setLayoutParams(new RelativeLayout.LayoutParams(55, 55));
      itemLayout.setPadding(10, 0, 0, 0);
      iconView.setPadding(4, 4, 4, 4);
      nameView.setPadding(5, 0, 0, 0);
      textView.setPadding(7, 0, 0, 0);
    }
    else if (displaySize == 1080)
    {
      iconView.setLayoutParams(new RelativeLayout.LayoutParams(120, 120));
      itemLayout.setPadding(15, 0, 0, 0);
      iconView.setPadding(5, 5, 5, 5);
      nameView.setPadding(10, 0, 0, 0);
      textView.setPadding(10, 0, 0, 0);
    }
    else
    {
      iconView.setLayoutParams(new RelativeLayout.LayoutParams(75, 75));
      itemLayout.setPadding(15, 0, 0, 0);
      iconView.setPadding(5, 5, 5, 5);
      nameView.setPadding(10, 0, 0, 0);
      textView.setPadding(10, 0, 0, 0);
    }
    textLayout.addView(nameView);
    textLayout.addView(textView);
    itemLayout.addView(iconView);
    // textParams is applied here, so the text block takes the position rules set earlier.
    itemLayout.addView(textLayout, textParams);
    row.addView(itemLayout);
    return row;
  }
}
