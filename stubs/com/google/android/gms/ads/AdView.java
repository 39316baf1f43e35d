/* Stand-in for Google's Mobile Ads SDK. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A banner that shows a plain placeholder bar once an ad is loaded. */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets fixed text; the real banner requests an ad asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        setText("Ad (stand-in banner)");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setPadding(0, 16, 0, 16);
    }
}
