/*
 * Shows a certificate screen from two strings passed through the launching Intent. start() stores
 * them under "keywords" and "data" and opens the screen through
 * BaseActivity.startActivityClearTask. initView() reads the same keys back, underlines the whole
 * "keywords" text in the name view and shows "data" unchanged in the content view.
 */
package com.fenronix.spring.busy.mine.extra.gold;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;

public class GoldCertificateActivity extends BaseSwipeBackActivity {


    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.gold_content)
    TextView goldContent;

    public static void start(Context context, String keywords, String data) {
        Intent intent = new Intent();
        intent.putExtra("keywords", keywords);
        intent.putExtra("data", data);
        // The extra keys written here must match the ones initView reads, or the views get null
        // text.
        BaseActivity.startActivityClearTask(context, intent, GoldCertificateActivity.class);
    }


    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so null is returned.
        return null;
    }


    @Override
    protected void initView() {
        String keywords = getIntent().getStringExtra("keywords");
        String data = getIntent().getStringExtra("data");
        SpannableString spannableString = new SpannableString(keywords);
        UnderlineSpan span = new UnderlineSpan();//下划线
        // The span covers 0 to length, so the whole name is underlined, and INCLUSIVE_INCLUSIVE
        // also extends it to text added at either end.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        userName.setText(spannableString);
        goldContent.setText(data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_gold_certificate;
    }


}
