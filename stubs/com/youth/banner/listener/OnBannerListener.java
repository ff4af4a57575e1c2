/*
 * Stand-in for Banner (com.youth.banner.listener.OnBannerListener): told which page of a Banner
 * was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
