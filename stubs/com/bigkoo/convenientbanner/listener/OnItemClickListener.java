// Stand-in for ConvenientBanner 2.0.x's com.bigkoo.convenientbanner.listener.OnItemClickListener: a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
