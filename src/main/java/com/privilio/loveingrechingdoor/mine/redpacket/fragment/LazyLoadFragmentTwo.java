package com.privilio.loveingrechingdoor.mine.redpacket.fragment;

import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;

/**
 * 红包页的懒加载 Fragment，与 LazyLoadFragment 相同
 */
public abstract class LazyLoadFragmentTwo extends LazyLoadFragment {
}
