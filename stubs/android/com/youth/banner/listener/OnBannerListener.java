// Stand-in for Banner 1.4 (com.youth.banner:banner:1.4.x), not served by Maven Central (the served 2.x has another API).
package com.youth.banner.listener;

/** Told which page of a {@link com.youth.banner.Banner} was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
