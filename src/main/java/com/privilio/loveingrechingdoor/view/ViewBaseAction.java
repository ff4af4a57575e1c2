package com.privilio.loveingrechingdoor.view;

/**
 * 可显示、可隐藏的自定义控件
 */
public interface ViewBaseAction {

    void show();

    void hide();
}
