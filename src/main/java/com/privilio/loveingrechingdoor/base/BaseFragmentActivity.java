package com.privilio.loveingrechingdoor.base;

/**
 * 放 Fragment 的页面基类（getSupportFragmentManager），标题栏、Toast、进度框与 BaseActivity 相同
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
