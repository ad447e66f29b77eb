// Stand-in for OnViewPagerListener of the layoutmanagergroup library (com.dingmouren, not served):
// hears which page a ViewPagerLayoutManager settled on.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    void onPageSelected(int position, boolean isBottom);
}
