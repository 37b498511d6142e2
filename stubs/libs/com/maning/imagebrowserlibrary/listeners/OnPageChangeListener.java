// Stand-in for com.maning.imagebrowserlibrary.listeners.OnPageChangeListener (MNImageBrowser
// library), which no reachable registry serves.
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
