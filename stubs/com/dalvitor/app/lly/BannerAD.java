// Stand-in for the ad service's banner: it fetches no ad and puts a plain labelled view into the
// frame it is given.
package com.dalvitor.app.lly;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerAD {

    public BannerAD(Activity activity, FrameLayout frameLayout) {
        TextView banner = new TextView(activity);
        banner.setText("广告");
        frameLayout.addView(banner);
    }
}
