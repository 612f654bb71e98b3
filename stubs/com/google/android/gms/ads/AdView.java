// Stand-in for AdMob's AdView: an ad service is not rebuilt. The banner slot stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the real AdView requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
