/*
 * Stand-in for Banner (com.youth.banner.BannerConfig): the indicator styles and gravities a Banner
 * takes (the code also passes them as the plain numbers 1, 6 and 7).
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
