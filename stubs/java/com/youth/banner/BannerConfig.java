// Stand-in for the youth Banner 1.4.x: the indicator position the app passes.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
