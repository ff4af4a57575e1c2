/*
 * Stand-in for the Android support library (support-v4): android.support.v4.app.FragmentActivity.
 * A platform Activity whose getSupportFragmentManager() hands on to the platform FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private FragmentManager mSupportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存 Fragment 状态：重建时由页面自己再添加
        outState.remove("android:fragments");
    }
}
