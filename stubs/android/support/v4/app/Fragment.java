/*
 * Stand-in for the Android support library (support-v4): android.support.v4.app.Fragment.
 * The platform's android.app.Fragment (the nested Host) is what the platform FragmentManager
 * really adds, shows, hides and drives through its lifecycle; each callback is handed on to this
 * Fragment, whose getActivity() returns the FragmentActivity as the support API does.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    final Host mHost = new Host();

    public Fragment() {
        mHost.mOwner = this;
    }

    /** The platform fragment that carries a support Fragment. */
    public static class Host extends android.app.Fragment {
        Fragment mOwner;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            mOwner.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mOwner.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return mOwner.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mOwner.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();
            mOwner.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            mOwner.onPause();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            mOwner.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mOwner.onDestroy();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            mOwner.onHiddenChanged(hidden);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mOwner.onActivityResult(requestCode, resultCode, data);
        }

    }

    static Fragment ownerOf(android.app.Fragment fragment) {
        return fragment instanceof Host ? ((Host) fragment).mOwner : null;
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public View getView() {
        return mHost.getView();
    }

    public void setArguments(Bundle args) {
        mHost.setArguments(args);
    }

    public final Bundle getArguments() {
        return mHost.getArguments();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mHost.setUserVisibleHint(isVisibleToUser);
    }

    public boolean getUserVisibleHint() {
        return mHost.getUserVisibleHint();
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityForResult(intent, requestCode);
    }

    public void registerForContextMenu(View view) {
        mHost.registerForContextMenu(view);
    }

    public void onAttach(Context context) {
        onAttach(mHost.getActivity());
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
