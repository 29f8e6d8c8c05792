package com.fenronix.spring.busy.mine.card;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.widget.location.ViewLocation;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchSmokeTest {
    private final Answers answers = new Answers();
    private final StringBuilder out = new StringBuilder();

    @Before
    public void start() throws Exception {
        answers.start();
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void stop() throws Exception {
        SpUtils.putBoolean("IS_LOGIN", false);
        answers.stop();
    }

    private void run(String name, Consumer<AppCompatActivity> starter) {
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            starter.accept(host);
            Intent intent = shadowOf(host).getNextStartedActivity();
            if (intent == null) intent = shadowOf(host.getApplication()).getNextStartedActivity();
            if (intent == null) { out.append("NOSTART ").append(name).append('\n'); return; }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            for (int i = 0; i < 10; i++) { Thread.sleep(30); ShadowLooper.idleMainLooper(); }
            out.append("OK ").append(name).append('\n');
        } catch (Throwable t) {
            out.append("FAIL ").append(name).append(": ").append(t).append('\n');
            Throwable c = t;
            while (c.getCause() != null) c = c.getCause();
            out.append("   cause: ").append(c).append('\n');
            for (StackTraceElement e : c.getStackTrace()) {
                if (e.getClassName().startsWith("com.fenronix")) out.append("     at ").append(e).append('\n');
            }
        }
    }

    private static Intent plain(AppCompatActivity h, Class<?> c) { return new Intent(h, c); }

    @Test
    public void all() {
        run("CardList", h -> com.fenronix.spring.busy.mine.card.list.CardListActivity.start(h, 1, 0, ""));
        run("CardDetail", h -> com.fenronix.spring.busy.mine.card.detail.CardDetailActivity.Launcher.start(h, "c1", 7));
        run("StoreCardDetail", h -> com.fenronix.spring.busy.mine.card.detail.StoreCardDetailActivity.Navigator.start(h, "c1"));
        run("CardRightsDetail", h -> com.fenronix.spring.busy.mine.card.rights.CardRightsDetailActivity.Companion.start(h, "c1"));
        run("CardRightsLog", h -> com.fenronix.spring.busy.mine.card.rights.log.CardRightsLogListActivity.Launcher.start(h, "c1"));
        run("RightsCode", h -> com.fenronix.spring.busy.mine.card.rights.code.CodeDetailActivity.Launcher.start(h, "r1"));
        run("CardBind", h -> com.fenronix.spring.busy.mine.card.bind.CardBindUserInfoActivity.Companion.start(h, "c1", "", 7, "", ""));
        run("ArtificialBind", h -> com.fenronix.spring.busy.mine.card.bind.CardArtificialBindUserInfoActivity.Launcher.start(h, "c1", "张三", "13800000000", "X1", "1", 1, 7));
        run("BindResult", h -> com.fenronix.spring.busy.mine.card.bind.BindResultActivity.Companion.start(h, new BaseBean(), 7));
        run("ExchangeCode", h -> BaseActivity.startNewTask(h, com.fenronix.spring.busy.mine.card.exchange.ExchangeCodeActivity.class));
        run("GiveCoupon", h -> h.startActivity(plain(h, com.fenronix.spring.busy.mine.card.old.coupon.GiveCouponActivity.class)));
        run("DrawGift", h -> h.startActivity(plain(h, com.fenronix.spring.busy.mine.card.old.gift.DrawGiftActivity.class)));
        run("CodeDetail", h -> com.fenronix.spring.busy.mine.code.CodeDetailActivity.Companion.startWithSku(h, "s1", "温泉", "2026-01-01", 1, true, false));
        run("SeeCode", h -> com.fenronix.spring.busy.mine.code.SeeCodeActivity.Launcher.invoke(h, "123456", new ViewLocation(), true));
        run("Collect", h -> BaseActivity.startNewTask(h, com.fenronix.spring.busy.mine.collect.CollectActivity.class));
        run("CouponCode", h -> com.fenronix.spring.busy.mine.coupon.CodeDetailActivity.Companion.open(h, "cp1"));
        run("CouponAndRed", h -> com.fenronix.spring.busy.mine.coupon.CouponAndRedActivity.open(h, null, false));
        run("DisableCoupon", h -> com.fenronix.spring.busy.mine.coupon.DisableCouponActivity.start(h, false));
        run("CouponAdaptSku", h -> com.fenronix.spring.busy.mine.coupon.extra.CouponAdaptSkuListActivity.Companion.start(h, "p1", "1"));
        run("CouponPool", h -> BaseActivity.startNewTask(h, com.fenronix.spring.busy.mine.coupon.pool.CouponPoolActivity.class));
        run("MyIntegral", h -> com.fenronix.spring.busy.mine.integral.MyIntegralActivity.launch(h));
        run("MallList", h -> com.fenronix.spring.busy.mine.integral.mall.IntegralMallListActivity.Navigator.start(h, "0", ""));
        run("MallDetail", h -> com.fenronix.spring.busy.mine.integral.mall.detail.IntegralMallDetailActivity.Companion.start(h, "s1"));
        run("ConfirmOrder", h -> com.fenronix.spring.busy.mine.integral.mall.confirm.ConfirmOrderActivity.Companion.start(h, "s1", "1", 1));
        run("IntegralRecord", h -> h.startActivity(plain(h, com.fenronix.spring.busy.mine.integral.record.MyIntegralRecordActivity.class)));
        run("VipCard", h -> BaseActivity.startNewTask(h, com.fenronix.spring.busy.mine.vipCard.VipCardActivity.class));
        run("OldVipCard", h -> com.fenronix.spring.busy.mine.vipCard.old.VipCardActivity.start(null, h));
        run("VipRights", h -> h.startActivity(plain(h, com.fenronix.spring.busy.mine.vipCard.old.VipRightsActivity.class)));
        run("GrowthRecord", h -> BaseActivity.startNewTask(h, com.fenronix.spring.busy.mine.vipCard.record.GrowthRecordActivity.class));
        run("VipGradeRule", h -> com.fenronix.spring.busy.mine.vipCard.rule.VipGradeRuleActivity.Companion.launch(h));
        run("Wallet", h -> com.fenronix.spring.busy.mine.wallet.WalletActivity.Companion.start(h));
        run("WalletRecord", h -> com.fenronix.spring.busy.mine.wallet.record.WalletRecordActivity.Companion.start(h));
        System.out.println("SMOKE\n" + out);
    }
}
