/*
 * Stand-in for the Android support library (support-v4): android.support.v4.app.FragmentManager,
 * a view of the platform FragmentManager that speaks in support Fragments.
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    /** The added fragments, in the order they were added. */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : mManager.getFragments()) {
            Fragment owner = Fragment.ownerOf(fragment);
            if (owner != null) {
                fragments.add(owner);
            }
        }
        return fragments;
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.ownerOf(mManager.findFragmentByTag(tag));
    }
}
