// Stand-in for com.maning.imagebrowserlibrary.ImageEngine (MNImageBrowser library), which no
// reachable registry serves.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Loads one image of the browser; progressView is shown until the image is there. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
