/*
 * Receives scroll changes from an ObservableScrollView, with the new and the previous x and y
 * coordinates.
 */
package com.privilio.loveingrechingdoor.control.listener;

import com.privilio.loveingrechingdoor.view.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                         int oldx, int oldy);
}
