/*
 * Binds views from the layout into MineFragment fields and routes their clicks to the fragment,
 * then undoes all of it in unbind. The constructor lets the base binding run first. It then looks
 * up each view by id and throws if a view is missing or of the wrong type. Each found view goes
 * onto the target, and clickable ones get a debounced listener that calls target.onViewClicked.
 * The target and every clickable view are kept in this binding's own fields, the only state shared
 * with unbind. unbind may run at most once.
 */
package com.fenronix.spring.busy.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.base.BaseFragment_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Target whose fields are filled here; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private MineFragment target;
    /**
     * Views that carry a click listener are kept here as well as on the target so unbind can
     * detach the listener; each listener captures the target, so a view still holding one keeps
     * the fragment reachable.
     */
    private View rlInviteClickView;
    private View totalRetailMoneyClickView;
    private View todayRetailMoneyClickView;
    private View myTeamClickView;
    private View retailRootClickView;
    /**
     * Click-only views named after the id they were found by; they have no field on the target and
     * are kept solely so unbind can clear their listeners.
     */
    private View clickView2131363629;
    private View clickView2131363635;
    private View clickView2131363628;
    private View clickView2131363621;
    private View clickView2131363625;
    private View clickView2131363632;
    private View clickView2131363529;
    private View clickView2131363532;
    private View clickView2131363533;
    private View clickView2131363531;
    private View clickView2131363530;
    private View clickView2131363519;
    private View clickView2131363623;
    private View clickView2131364069;
    private View clickView2131364058;
    private View clickView2131364050;
    private View clickView2131364057;
    private View clickView2131364054;
    private View clickView2131363554;

    /**
     * source is the root searched for every id; a failed lookup throws from the constructor,
     * leaving the target with only the fields assigned before it.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Base binding runs first, so its views are in place before this class binds its own.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // the view is not of the given class; the quoted text names the field in that message.
        target.scrollView = Utils.findRequiredViewAsType(source, 2131364159, "field 'scrollView'", AScrollView.class);
        // Plain findRequiredView checks presence only, so titleView gets whatever View type the
        // layout holds, with no cast check.
        target.titleView = Utils.findRequiredView(source, 2131364412, "field 'titleView'");
        target.msgView = Utils.findRequiredViewAsType(source, 2131363652, "field 'msgView'", MsgView.class);
        target.flUserInfoRoot = Utils.findRequiredViewAsType(source, 2131362447, "field 'flUserInfoRoot'", FrameLayout.class);
        target.rivPhoto = Utils.findRequiredViewAsType(source, 2131364043, "field 'rivPhoto'", RoundedImageView.class);
        target.goldIconView = Utils.findRequiredViewAsType(source, 2131363453, "field 'goldIconView'", ImageView.class);
        target.rlUserInfo = Utils.findRequiredView(source, 2131364093, "field 'rlUserInfo'");
        target.tvNikeName = Utils.findRequiredViewAsType(source, 2131364572, "field 'tvNikeName'", TextView.class);
        target.uerLevelRootView = Utils.findRequiredView(source, 2131364685, "field 'uerLevelRootView'");
        target.userLevelImageView = Utils.findRequiredViewAsType(source, 2131364684, "field 'userLevelImageView'", ImageView.class);
        target.userLevelTextView = Utils.findRequiredViewAsType(source, 2131364644, "field 'userLevelTextView'", TextView.class);
        target.llLoginRoot = Utils.findRequiredViewAsType(source, 2131363525, "field 'llLoginRoot'", LinearLayout.class);
        target.integralView = Utils.findRequiredViewAsType(source, 2131363627, "field 'integralView'", TextView.class);
        target.tvMyCard = Utils.findRequiredViewAsType(source, 2131363619, "field 'tvMyCard'", TextView.class);
        target.couponView = Utils.findRequiredViewAsType(source, 2131363624, "field 'couponView'", TextView.class);
        target.walletView = Utils.findRequiredViewAsType(source, 2131363636, "field 'walletView'", TextView.class);
        target.rightsView = Utils.findRequiredViewAsType(source, 2131363631, "field 'rightsView'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, 2131364645, "field 'tvVersion'", TextView.class);
        target.hasNewVersionView = Utils.findRequiredView(source, 2131362510, "field 'hasNewVersionView'");
        // Views that are both a field and a click target are found once; the description names the
        // field and the method so a missing id points to both uses.
        rlInviteClickView = Utils.findRequiredView(source, 2131364068, "field 'rlInvite' and method 'onViewClicked'");
        // castView checks the already found view against the field's type instead of searching
        // source a second time.
        target.rlInvite = Utils.castView(rlInviteClickView, 2131364068, "field 'rlInvite'", RelativeLayout.class);
        // Every listener here and below calls the same onViewClicked, so the fragment must tell
        // clicks apart by the id of v; DebouncingOnClickListener keeps one enabled flag shared by
        // all instances and resets it on the next main-thread pass, so two quick taps, even on
        // different views, yield one call.
        rlInviteClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // shareView and retailView are bound as fields but get no listener here.
        target.shareView = Utils.findRequiredView(source, 2131363589, "field 'shareView'");
        target.retailView = Utils.findRequiredViewAsType(source, 2131363588, "field 'retailView'", TextView.class);
        totalRetailMoneyClickView = Utils.findRequiredView(source, 2131364434, "field 'totalRetailMoneyView' and method 'onViewClicked'");
        target.totalRetailMoneyView = Utils.castView(totalRetailMoneyClickView, 2131364434, "field 'totalRetailMoneyView'", TextView.class);
        totalRetailMoneyClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        todayRetailMoneyClickView = Utils.findRequiredView(source, 2131364425, "field 'todayRetailMoneyView' and method 'onViewClicked'");
        target.todayRetailMoneyView = Utils.castView(todayRetailMoneyClickView, 2131364425, "field 'todayRetailMoneyView'", TextView.class);
        todayRetailMoneyClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        myTeamClickView = Utils.findRequiredView(source, 2131363692, "field 'myTeamView' and method 'onViewClicked'");
        target.myTeamView = Utils.castView(myTeamClickView, 2131363692, "field 'myTeamView'", TextView.class);
        myTeamClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        retailRootClickView = Utils.findRequiredView(source, 2131364088, "field 'retailRootView' and method 'onViewClicked'");
        // No cast step: the found View is stored as it is, so retailRootView gets no type check.
        target.retailRootView = retailRootClickView;
        retailRootClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // One local is reused for the remaining click-only views, each also copied into its own
        // field for unbind.
        View view;
        // The description names only the method, since this view has no field on the target.
        view = Utils.findRequiredView(source, 2131363629, "method 'onViewClicked'");
        clickView2131363629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363635, "method 'onViewClicked'");
        clickView2131363635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363628, "method 'onViewClicked'");
        clickView2131363628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363621, "method 'onViewClicked'");
        clickView2131363621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363625, "method 'onViewClicked'");
        clickView2131363625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363632, "method 'onViewClicked'");
        clickView2131363632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363529, "method 'onViewClicked'");
        clickView2131363529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363532, "method 'onViewClicked'");
        clickView2131363532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363533, "method 'onViewClicked'");
        clickView2131363533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363531, "method 'onViewClicked'");
        clickView2131363531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363530, "method 'onViewClicked'");
        clickView2131363530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363519, "method 'onViewClicked'");
        clickView2131363519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363623, "method 'onViewClicked'");
        clickView2131363623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364069, "method 'onViewClicked'");
        clickView2131364069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364058, "method 'onViewClicked'");
        clickView2131364058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364050, "method 'onViewClicked'");
        clickView2131364050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364057, "method 'onViewClicked'");
        clickView2131364057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131364054, "method 'onViewClicked'");
        clickView2131364054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of 24 listeners; adding a click view means adding a field, a block here and a
        // matching clear in unbind.
        view = Utils.findRequiredView(source, 2131363554, "method 'onViewClicked'");
        clickView2131363554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor; after it runs this instance cannot bind again.
     */
    @Override
    public void unbind() {
        // The local copy lets the field be nulled first while the target's fields are still
        // cleared through it.
        MineFragment target = this.target;
        // A second unbind finds the field null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these 26 fields leaves the fragment holding no reference to the layout's views.
        target.scrollView = null;
        target.titleView = null;
        target.msgView = null;
        target.flUserInfoRoot = null;
        target.rivPhoto = null;
        target.goldIconView = null;
        target.rlUserInfo = null;
        target.tvNikeName = null;
        target.uerLevelRootView = null;
        target.userLevelImageView = null;
        target.userLevelTextView = null;
        target.llLoginRoot = null;
        target.integralView = null;
        target.tvMyCard = null;
        target.couponView = null;
        target.walletView = null;
        target.rightsView = null;
        target.tvVersion = null;
        target.hasNewVersionView = null;
        target.rlInvite = null;
        target.shareView = null;
        target.retailView = null;
        target.totalRetailMoneyView = null;
        target.todayRetailMoneyView = null;
        target.myTeamView = null;
        target.retailRootView = null;

        // Each listener is removed before its field is nulled, because the field is the only
        // handle on that view here; reversing the pair would throw NullPointerException.
        rlInviteClickView.setOnClickListener(null);
        rlInviteClickView = null;
        totalRetailMoneyClickView.setOnClickListener(null);
        totalRetailMoneyClickView = null;
        todayRetailMoneyClickView.setOnClickListener(null);
        todayRetailMoneyClickView = null;
        myTeamClickView.setOnClickListener(null);
        myTeamClickView = null;
        retailRootClickView.setOnClickListener(null);
        retailRootClickView = null;
        // Click-only views are cleared in the same order they were bound.
        clickView2131363629.setOnClickListener(null);
        clickView2131363629 = null;
        clickView2131363635.setOnClickListener(null);
        clickView2131363635 = null;
        clickView2131363628.setOnClickListener(null);
        clickView2131363628 = null;
        clickView2131363621.setOnClickListener(null);
        clickView2131363621 = null;
        clickView2131363625.setOnClickListener(null);
        clickView2131363625 = null;
        clickView2131363632.setOnClickListener(null);
        clickView2131363632 = null;
        clickView2131363529.setOnClickListener(null);
        clickView2131363529 = null;
        clickView2131363532.setOnClickListener(null);
        clickView2131363532 = null;
        clickView2131363533.setOnClickListener(null);
        clickView2131363533 = null;
        clickView2131363531.setOnClickListener(null);
        clickView2131363531 = null;
        clickView2131363530.setOnClickListener(null);
        clickView2131363530 = null;
        clickView2131363519.setOnClickListener(null);
        clickView2131363519 = null;
        clickView2131363623.setOnClickListener(null);
        clickView2131363623 = null;
        clickView2131364069.setOnClickListener(null);
        clickView2131364069 = null;
        clickView2131364058.setOnClickListener(null);
        clickView2131364058 = null;
        clickView2131364050.setOnClickListener(null);
        clickView2131364050 = null;
        clickView2131364057.setOnClickListener(null);
        clickView2131364057 = null;
        clickView2131364054.setOnClickListener(null);
        clickView2131364054 = null;
        clickView2131363554.setOnClickListener(null);
        clickView2131363554 = null;

        // Base cleanup runs last, mirroring the constructor, where it ran first.
        super.unbind();
    }
}
