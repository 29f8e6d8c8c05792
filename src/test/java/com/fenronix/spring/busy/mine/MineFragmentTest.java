/*
 * Tests the Mine tab inside MainActivity. It covers the profile fields and card count filled from
 * server answers when logged in, the login entry when logged out, the version label and the
 * version query parameter, the hotline's permission request, renaming through the FixNameFragment
 * dialog, each entry's target screen, and logging out from settings. The login flag and the stored
 * profile live in SpUtils, which each test sets first. open starts MainActivity, switches to the
 * tab and fills host and mine, which the checks on the fragment and on the started-intent queue
 * need.
 */
package com.fenronix.spring.busy.mine;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.login.LoginActivity;
import com.fenronix.spring.busy.mine.card.exchange.ExchangeCodeActivity;
import com.fenronix.spring.busy.mine.card.list.CardListActivity;
import com.fenronix.spring.busy.mine.collect.CollectActivity;
import com.fenronix.spring.busy.mine.commonInfo.CommonInfoActivity;
import com.fenronix.spring.busy.mine.coupon.CouponAndRedActivity;
import com.fenronix.spring.busy.mine.integral.MyIntegralActivity;
import com.fenronix.spring.busy.mine.intention.IntentionOrderActivity;
import com.fenronix.spring.busy.mine.invite.InvitePrizeActivity;
import com.fenronix.spring.busy.mine.message.MessageActivity;
import com.fenronix.spring.busy.mine.retail.RetailRecordActivity;
import com.fenronix.spring.busy.mine.retail.center.RetailCenterActivity;
import com.fenronix.spring.busy.mine.retail.list.OrderListActivity;
import com.fenronix.spring.busy.mine.setting.SettingActivity;
import com.fenronix.spring.busy.mine.wallet.WalletActivity;
import com.fenronix.spring.busy.order.invoice.InvoiceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Profile answer whose nickname, integral and coupon fields the logged-in test reads back in
     * the header and counters; the balance is not asserted.
     */
    static final String PROFILE = "{\"nickname\":\"汤友\",\"integral\":\"12\",\"balance\":\"8.50\",\"coupon\":\"3\"}";
    @Rule
    public final Answers server = new Answers();
    private MainActivity host;
    private MineFragment mine;

    /** The Mine tab as MainActivity shows it, opened by its tab. */
    private View open() {
        // The intent from start lands on the application's queue, where Screens.started picks it
        // up and builds a resumed activity from it.
        MainActivity.start(RuntimeEnvironment.getApplication());
        host = Screens.started(MainActivity.class);
        Answers.click(host.findViewById(R.id.main_tab_layout), "我的");
        // The fragment is looked up again on each poll, because the tab switch may attach it after
        // the click returns. The wait ends only once the fragment has a view.
        Answers.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) mine = (MineFragment) f;
            }
            return mine != null && mine.getView() != null;
        });
        return mine.getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsTheProfileAndCountsFromTheServer() {
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v2/profile/index", PROFILE)
                .on("/api_v3/ManyCardOrderDetail/getManyCardList", "{\"list\":[],\"total\":2}");
        View root = open();

        Answers.waitFor(() -> "汤友".equals(text(root, R.id.tv_nike_name)));
        assertEquals("12", text(root, R.id.integral_view));
        assertEquals("3", text(root, R.id.coupon_view));
        assertEquals("2", text(root, R.id.tv_my_card));
        // The fetched profile is also stored under USER_INFO, which the logout test expects to be
        // emptied.
        assertTrue(SpUtils.getString("USER_INFO").contains("汤友"));
    }

    @Test
    public void theTabShowsTheAppVersionThatEachRequestCarries() {
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v2/profile/index", PROFILE);
        View root = open();

        // The label shows the version with a V prefix, while the query parameter checked below
        // carries the bare 1.0.0.
        assertEquals("V1.0.0", text(root, R.id.tv_version));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the tab out
        View update = ((ViewGroup) root.findViewById(R.id.rl_check_update)).getChildAt(0);
        // The first child of the check-update row must have a width and must end left of the
        // version label, so the two texts do not overlap.
        assertTrue(update.getWidth() > 0 && update.getRight() <= root.findViewById(R.id.tv_version).getLeft()); // 检查更新 apart from V1.0.0
        assertEquals("1.0.0", server.request("/api_v2/profile/index").getRequestUrl().queryParameter("version"));
    }

    @Test
    public void theHotlineAsksForAPermissionTheAppDeclares() throws Exception {
        SpUtils.putString("call_center", "4000000000");
        View root = open();
        Screens.click(root.findViewById(R.id.rl_call_service));

        // Every permission the click asked for must be declared in the manifest; Android denies a
        // runtime request for an undeclared one.
        String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        String[] declared = host.getPackageManager().getPackageInfo(host.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(asked)));
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        SpUtils.putBoolean("IS_LOGIN", false);
        View root = open();

        assertEquals("登录示例应用", text(root, R.id.tv_nike_name));
        assertEquals("0", text(root, R.id.integral_view));
        // Running the looper first lets any queued request go out, so a count of zero shows that
        // the logged-out tab sends none.
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.count("/api_v2/profile/index"));
        root.findViewById(R.id.rl_user_info).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renamingSendsTheNameAndShowsItInTheHeader() {
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v2/profile/index", PROFILE)
                .fail("/api_v3/ManyCardOrderDetail/getManyCardList", "busy")
                .on("/api_v2/profile/edit-nickname", "{}");
        View root = open();
        Answers.waitFor(() -> "汤友".equals(text(root, R.id.tv_nike_name)));

        root.findViewById(R.id.rl_user_info).performClick();
        // executePendingTransactions attaches the dialog fragment now, so its tag lookup and view
        // are available on the next lines.
        mine.getChildFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("FixNameFragment");
        View form = dialog.getView();
        ((EditText) form.findViewById(R.id.fixname_edit)).setText("  ");
        // A name of only two spaces counts as empty and gets the toast rather than a request.
        form.findViewById(R.id.confirm).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.fixname_edit)).setText("泉友");
        form.findViewById(R.id.confirm).performClick();
        // The new name goes out in the edit-nickname body, and the header shows it once the answer
        // is back.
        assertTrue(server.request("/api_v2/profile/edit-nickname").getBody().readUtf8().contains("泉友"));
        Answers.waitFor(() -> "泉友".equals(text(root, R.id.tv_nike_name)));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        SpUtils.putBoolean("IS_LOGIN", true);
        View root = open();
        // Pairs of a clickable view id and the activity class that the view must start, fourteen
        // in all.
        Object[][] entries = {{R.id.ll_message, MessageActivity.class}, {R.id.ll_retail_center, RetailCenterActivity.class},
                {R.id.mine_intention, IntentionOrderActivity.class}, {R.id.rl_common_info, CommonInfoActivity.class},
                {R.id.rl_invite, InvitePrizeActivity.class}, {R.id.retail_root_view, OrderListActivity.class},
                {R.id.total_retail_money_view, RetailRecordActivity.class}, {R.id.mine_coupon, CouponAndRedActivity.class},
                {R.id.mine_exchange, ExchangeCodeActivity.class}, {R.id.my_team_view, WalletActivity.class},
                {R.id.rl_collect, CollectActivity.class}, {R.id.rl_invoice, InvoiceListActivity.class},
                {R.id.mine_card, CardListActivity.class}, {R.id.mine_integral, MyIntegralActivity.class}};
        for (Object[] entry : entries) {
            // Screens.click lets the looper run before each of the fourteen clicks. Each check
            // pops one intent, so every entry must start exactly one screen.
            Screens.click(root.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsLogOut() {
        SpUtils.putBoolean("IS_LOGIN", true);
        View root = open();
        root.findViewById(R.id.mine_setting).performClick();
        android.content.Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        // SettingActivity is built from the popped intent, so it runs with whatever extras the tab
        // put in it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        setting.findViewById(R.id.setting_login_out_btn).performClick();
        // After logout the flag reads false and USER_INFO is the empty string, not the earlier
        // profile.
        assertFalse(SpUtils.getBoolean("IS_LOGIN"));
        assertEquals("", SpUtils.getString("USER_INFO"));
    }
}
