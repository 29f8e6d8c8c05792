/*
 * Gives an activity or fragment one VersionUpdateFragment per FragmentManager and forwards update
 * checks to it. The fragment is found by tag and added with commitNow only if absent. The lookup
 * waits until the first showVersionUpdateTips call and is memoised in a synchronized LazyValue, so
 * building a helper runs no fragment transaction. Because the fragment is retained and found by
 * tag, helpers created later on the same manager reach the same instance and its state.
 */
package com.fenronix.spring.busy.mine.setting;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenronix.spring.api.bean.VersionBean;

@Keep
public class VersionUpdateHelper {
    /**
     * Every helper uses the class name as the fragment tag, which is how separate helpers find one
     * shared fragment.
     */
    private String TAG = VersionUpdateHelper.class.getSimpleName();
    private LazyValue<VersionUpdateFragment> mVersionUpdateFragment;

    public VersionUpdateHelper(FragmentActivity activity) {
        mVersionUpdateFragment = getLazySingleton(activity.getSupportFragmentManager());
    }

    public VersionUpdateHelper(Fragment fragment) {
        // The child manager scopes the fragment to the given parent fragment, not to its activity.
        mVersionUpdateFragment = getLazySingleton(fragment.getChildFragmentManager());
    }

    private VersionUpdateFragment findVersionUpdateFragment(FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    private LazyValue<VersionUpdateFragment> getLazySingleton(final FragmentManager manager) {
        return new LazyValue<VersionUpdateFragment>() {
            private VersionUpdateFragment value;

            @Override
            public synchronized VersionUpdateFragment get() {
                // The value is memoised per helper, and synchronized stops two concurrent first
                // calls from each running the lookup.
                if (value == null) {
                    value = getVersionUpdateFragment(manager);
                }
                return value;
            }
        };
    }

    private VersionUpdateFragment getVersionUpdateFragment(FragmentManager fragmentManager) {
        VersionUpdateFragment fragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new VersionUpdateFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(fragment, TAG);
            // commitNow attaches the fragment before returning, so checkUpdate can use getContext
            // right away. A plain commit would still be pending, leaving the context null.
            fragmentTransaction.commitNow();
        }
        return fragment;
    }

    public boolean showVersionUpdateTips(VersionBean version, boolean canPostpone) {
        return mVersionUpdateFragment.get().checkUpdate(version, canPostpone);
    }

    @FunctionalInterface
    interface LazyValue<V> {
        V get();
    }
}
