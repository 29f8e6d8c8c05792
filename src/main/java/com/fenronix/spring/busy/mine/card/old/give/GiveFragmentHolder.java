/*
 * Gives an activity, or a parent fragment's child manager, one GiveFragment stored under a fixed
 * tag, and forwards showGive to it. The fragment is found or added only on the first showGive,
 * then cached inside a Lazy. A fragment already registered under the tag is reused and not added
 * again.
 */
package com.fenronix.spring.busy.mine.card.old.give;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenronix.library.widget.ItemClickListener;

public class GiveFragmentHolder {
    private Lazy<GiveFragment> provider;

    /**
     * The tag is the same for every holder, so holders sharing one FragmentManager also share one
     * GiveFragment.
     */
    private String tag = GiveFragmentHolder.class.getSimpleName();

    public GiveFragmentHolder(FragmentActivity activity) {
        // The constructor only captures the manager; no fragment is looked up or added until
        // showGive is first called.
        this.provider = lazyProvider(activity.getSupportFragmentManager());
    }

    private GiveFragment findFragment(FragmentManager manager) {
        return (GiveFragment) manager.findFragmentByTag(tag);
    }

    private Lazy<GiveFragment> lazyProvider(FragmentManager manager) {
        return new Lazy<GiveFragment>() {
            private GiveFragment fragment;

            @Override
            public synchronized GiveFragment get() {
                if (fragment == null) {
                    fragment = createFragment(manager);

                }
                return fragment;
            }
        };
    }

    private GiveFragment createFragment(FragmentManager manager) {
        boolean init = false;
        GiveFragment fragment = findFragment(manager);
        if (fragment == null) {
            init = true;
            fragment = new GiveFragment();
        }
        if (init) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(fragment, tag);
            // commitNow attaches the fragment before showGiveDialog runs on it. The state-loss
            // variant avoids throwing when the host's state is already saved.
            ft.commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public GiveFragmentHolder(Fragment fragment) {
        this.provider = lazyProvider(fragment.getChildFragmentManager());
    }

    public void showGive(GiveBean shareBean, ItemClickListener<Boolean> callback) {
        this.provider.get().showGiveDialog(shareBean, callback);
    }

    @FunctionalInterface
    interface Lazy<V> {
        V get();
    }
}
