// Stand-in for the youth Banner 1.4.x: told the position of the page the user taps.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
