/*
 * Entry point for sharing from an activity or a fragment: it routes requests to a single headless
 * ShareFragment kept in the matching FragmentManager under a fixed tag. The fragment is found or
 * added lazily on the first share call and then cached by the provider. shareWithPermission first
 * goes through LoginManager.requireLogin before anything is shared.
 */
package com.fenronix.spring.busy.common.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenronix.spring.util.LoginManager;

public class ShareController {

    /**
     * The tag is the simple class name, so every controller on the same FragmentManager finds and
     * reuses the same ShareFragment.
     */
    private String tag = ShareController.class.getSimpleName();

    private FragmentProvider<ShareFragment> fragmentProvider;

    public ShareController(FragmentActivity activity) {
        fragmentProvider = createProvider(activity.getSupportFragmentManager());
    }

    public ShareController(Fragment fragment) {
        fragmentProvider = createProvider(fragment.getChildFragmentManager());
    }

    private ShareFragment findFragment(FragmentManager fragmentManager) {
        return (ShareFragment) fragmentManager.findFragmentByTag(tag);
    }

    private ShareController.FragmentProvider<ShareFragment> createProvider(final FragmentManager fragmentManager) {
        return new FragmentProvider<ShareFragment>() {
            private ShareFragment fragment;

            @Override
            public synchronized ShareFragment get() {
                if (fragment == null) {
                    fragment = getOrAddFragment(fragmentManager);
                }
                return fragment;
            }
        };
    }

    private ShareFragment getOrAddFragment(FragmentManager fragmentManager) {
        ShareFragment fragment = findFragment(fragmentManager);
        boolean isNewFragment = fragment == null;
        if (isNewFragment) {
            fragment = new ShareFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, tag);
            // Committed now so the fragment is attached before share runs and a later
            // findFragmentByTag sees it; state loss is allowed so that adding after
            // onSaveInstanceState does not throw.
            transaction.commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void shareContent(ShareBean shareBean) {
        fragmentProvider.get().share(shareBean);
    }

    public void shareWithPermission(ShareBean shareBean) {
        LoginManager.instance.requireLogin(fragmentProvider.get().getContext(), new ShareDialogCallback(this, shareBean));
    }

    @FunctionalInterface
    interface FragmentProvider<V> {
        V get();
    }
}
