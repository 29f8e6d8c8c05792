/*
 * Presenter for the free hot-spring list. It keeps the region and date filters as request extras
 * named "city" and "date", and it sends each page request to the getFreeSpring endpoint. The
 * chosen date lives in the shared DateSelection from AppDataManager, so the calendar dialog and
 * later calls read the same value. Each filter change also pushes a label to the view, where the
 * three-character prefix is drawn in grey.
 */
package com.fenronix.spring.busy.spring.free;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.busy.date.DateSelection;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.picker.CalendarDialog;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SpringFreePresenter extends SpringFreePresenterBase {

    /**
     * Assumes the attached view is a BaseFragment, and casts it to get the host activity for the
     * dialog.
     */
    private Activity getHostActivity() {
        return ((BaseFragment) getView()).getActivity();
    }

    private DateSelection getFilterParams() {
        return AppDataManager.getInstance().getCartManager();
    }

    /**
     * Shows the loading state before the first page is requested again, so the filters just
     * changed take effect.
     */
    void reloadData() {
        showLoading();
        super.requestPage(true, true, false);
    }

    /**
     * Sets the new city, then applies the stored date again so both extras and both labels match
     * the shared selection. It does not reload on its own.
     */
    void onCityPicked(String city) {
        applyCity(city);
        String dateText = getFilterParams().getEndDateText();
        applyDate(dateText, dateText);
    }

    public void showDateDialog() {
        // The dialog opens only if no calendar dialog is currently showing, so fast repeated taps
        // do not stack dialogs.
        if (CalendarDialog.isDismissed()) {
            CalendarDialog.Builder builder = CalendarDialog.getBuilder(getHostActivity());
            builder.setSelection(getFilterParams().getEndDate());
            builder.setListener(new CalendarDialog.OnDaySelectedListener() {
                @Override
                public void onDaySelected(CalendarDay date) {
                    // The picked day is saved to the shared selection first, and its formatted
                    // text is then used for the extra, the label and the reload.
                    getFilterParams().setEndDate(date);
                    String dateText = getFilterParams().getEndDateText();
                    applyDate(dateText, dateText);
                    reloadData();
                }
            });
            builder.setMonthRange(0, 5, true);
            builder.setProduct(null, null);
            builder.create().show();
        }
    }

    void applyCity(String city) {
        // Picking "全国" sets the city extra to null, so no city filter is sent, while the label
        // still shows "全国".
        if (TextUtils.equals(city, "全国")) {
            putExtra("city", null);
        } else {
            putExtra("city", city);
        }
        String finalText = "地区：" + city;
        SpannableString span = new SpannableString(finalText);
        // Colours characters 0 to 3, which is the "地区：" prefix. For "地区：上海", only the prefix turns
        // grey and the city keeps the default text colour.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getView().showRegion(span);
    }

    /**
     * label is displayed and date is sent as "date". Every caller shown passes the same text
     * for both.
     */
    void applyDate(String label, String date) {
        putExtra("date", date);
        String finalText = "日期：" + label;
        SpannableString span = new SpannableString(finalText);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getView().showDate(span);
    }

    @Override
    public Observable createRequest(RequestBody param) {
        return RequestUtils.getHotelApi().getFreeSpring(param);
    }

    void refresh() {
        showLoading();
        super.requestPage(true, false, true);
    }

}
