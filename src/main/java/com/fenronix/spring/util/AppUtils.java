/*
 * Static helpers for app-level tasks: clearing stored login keys, limiting an EditText to a
 * decimal with at most two fraction digits, rewriting HTML before Html.fromHtml, prefixing prices
 * with a sized ¥ sign, counting days between yyyymmdd integers, reading a picked contact, opening
 * map apps, configuring a WebView and throttling clicks. The only shared mutable state is
 * lastClickTime, used by isFastClick and isIntervalPassed. Login data lives in SpUtils under keys
 * such as IS_LOGIN and USER_INFO; clearLoginData blanks them and isMember reads USER_INFO back.
 */
package com.fenronix.spring.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.SimpleTextWatcher;
import com.fenronix.spring.api.bean.UserInfo;

import java.io.File;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Writes false and empty strings instead of removing the keys; after this, isMember returns
     * false because USER_INFO is empty.
     */
    public static void clearLoginData() {
        SpUtils.putBoolean("IS_LOGIN", false);
        SpUtils.putString("USER_INFO", "");
        SpUtils.putString("oauth_token", "");
        SpUtils.putString("oauth_token_secret", "");
        SpUtils.putString("single_point", "");
        SpUtils.putString("gold_issue_answer", "");
    }

    /**
     * @param editText 输入框
     */
    public static void bindDecimalFilter(final EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String content = s.toString();
                // A lone "." is rewritten to "0." so the value always starts with a digit.
                if (content.length() == 1) {
                    if (TextUtils.equals(".", content)) {
                        editText.setText("0.");
                    }
                } else if (content.length() == 2) {
                    // Drops a leading zero unless a point follows, e.g. "05" becomes "5", while
                    // "0." stays.
                    if (content.startsWith("0")) {
                        char c = content.charAt(1);
                        if (c != '.') {
                            editText.setText("" + c);
                        }
                    }
                } else if (content.length() > 2) {
                    // Only the first point is looked at; text with no point is left as typed.
                    int index = content.indexOf(".");
                    if (index != -1) {
                        // More than two digits after the point removes the third one, e.g.
                        // "1.234": the point is at index 1 and three digits follow, so index 4 is
                        // deleted, giving "1.23".
                        if ((content.length() - index - 1) > 2) {
                            s.delete(index + 3, index + 4);
                        } else {
                            // A second point typed at the end is removed, e.g. "12.5." has its
                            // first point at 2 and its last index at 4, so the trailing point
                            // goes; "12." is kept because its only point is last.
                            int lastIndex = editText.getText().length() - 1;
                            if (index != lastIndex) {
                                if (content.endsWith(".")) {
                                    s.delete(lastIndex, lastIndex + 1);
                                }
                            }
                        }
                    }
                }
                // Moves the cursor back to the end after any of the edits above, so typing
                // continues after the last character.
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /**
     * @param html 需要格式的 html
     * @return 转换之后的 html
     */
    public static String formatHtml(String html) {
        // Null or empty input returns "", so fromHtml never formats null.
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Forces images to full width, turns justified text left-aligned, turns newlines into
        // <br/> and strips inline-block declarations.
        String format = html.replace("<img", "<img height=\"auto\";  width=\"100%\"")
                .replace("text-align:justify", "text-align:left").replace("\n", "<br/>")
                .replace("display: inline-block;", "");

        // The fraction group is required, so "text-indent:-21.5pt" becomes "text-indent:4em" but
        // "text-indent:21pt" is left unchanged.
        Pattern p = Pattern.compile("text-indent:(-?\\d+)(\\.\\d+)pt");
        Matcher m = p.matcher(format);
        format = m.replaceAll("text-indent:4em");

        return format;
    }

    /**
     * @param text 需要显示的字符串
     * @param size 字符大小
     * @return SpannableString
     */
    public static SpannableString priceSpan(int size, String text) {
        // Only index 0, the ¥ sign, gets the span; true means size is in dip, e.g. priceSpan(12,
        // "99") gives "¥99" with a 12dp ¥.
        SpannableString spannableString = new SpannableString("¥" + text);
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static Spanned fromHtml(String s) {
        return Html.fromHtml(formatHtml(s));
    }

    /**
     * Splits yyyymmdd integers into year, month and day, e.g. 20240315 gives 2024, 3 and 15.
     */
    public static int daysBetween(int from, int to) {
        int yearOfFrom = from / 10000;
        int monthFrom = from % 10000 / 100;
        int dayFrom = from % 10000 % 100;
        int yearOfTo = to / 10000;
        int monthTo = to % 10000 / 100;
        int dayTo = to % 10000 % 100;
        int day = 0;
        if (yearOfFrom == yearOfTo) {
            if (monthFrom == monthTo) {
                // In the same month only the day digits differ, so plain subtraction gives the
                // count, e.g. 20240310 − 20240305 = 5.
                day = to - from;
            } else {
                // Adds what is left of the first month, every full month between, and dayTo for
                // the last month: 20240328 to 20240503 with daysInMonth giving 31 and 30 is 3 + 30
                // + 3 = 36.
                for (int i = monthFrom; i <= monthTo; i++) {
                    int dayOfI;
                    if (monthTo == i) {
                        dayOfI = dayTo;
                    } else {
                        dayOfI = CalendarUtils.daysInMonth(yearOfFrom, i);
                        if (monthFrom == i) {
                            dayOfI = dayOfI - dayFrom;
                        }
                    }
                    day = day + dayOfI;
                }
            }
        } else {
            // Across a year boundary, adds the rest of the from-year through December, then
            // to-year months 1 to monthTo: 20231230 to 20240102 is (31 − 30) + 2 = 3.
            for (int i = monthFrom; i <= 12; i++) {
                int dayOfI = CalendarUtils.daysInMonth(yearOfFrom, i);
                if (monthFrom == i) {
                    dayOfI = dayOfI - dayFrom;
                }
                day = day + dayOfI;
            }
            for (int i = 1; i <= monthTo; i++) {
                int dayOfI;
                if (monthTo == i) {
                    dayOfI = dayTo;
                } else {
                    dayOfI = CalendarUtils.daysInMonth(yearOfTo, i);
                }
                day = day + dayOfI;
            }
        }
        return day;
    }

    /**
     * 获取联系人电话和名称
     *
     * @param uri 联系人 uri
     * @return 联系人
     */
    public static String[] getPhoneContact(Context context, Uri uri) {
        // Returns null when the query gives no cursor or no row. Otherwise index 0 is the name and index 1
        // the phone number with spaces removed, or null when no phone row exists.
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor;
        String[] contact = new String[2];
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            // Reads the display name and contact id from the first row of the picked contact.
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Selects that contact's phone rows by appending the id to a CONTACT_ID filter.
            phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
            // Only the first phone row is used when the contact has several.
            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                contact[1] = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contact[1] = contact[1].replace(" ", "");
            }
            if (phoneCursor != null) {
                phoneCursor.close();
            }
            cursor.close();
            return contact;
        }
        return null;
    }

    /**
     * @param text 文本
     * @return 1 或者 true
     */
    public static boolean isTrueValue(String text) {
        // Only the exact, case-sensitive strings "1" and "true" count; null and anything else give
        // false.
        return TextUtils.equals("1", text) || TextUtils.equals("true", text);
    }

    @SuppressLint("SdCardPath")
    private static boolean isAppInstalled(String packageName) {
        // Decides installation by whether the package's data directory path exists.
        return (new File("/data/data/" + packageName)).exists();
    }

    public static boolean isMember() {
        String user_info = SpUtils.getString("USER_INFO");
        if (!TextUtils.isEmpty(user_info)) {
            UserInfo userInfo = GsonUtils.fromJson(user_info, UserInfo.class);
            // False when the stored JSON parses to null; otherwise the stored member flag decides.
            return userInfo != null && userInfo.getIs_member();
        }
        return false;
    }

    /**
     * Shows a toast when offline, so callers can just return when this gives false.
     */
    public static boolean checkNetwork(Context context) {
        if (NetworkUtils.isConnected(context)) {
            return true;
        } else {
            ToastUtils.show("请检查网络状况");
            return false;
        }
    }

    public static void openBaiduMap(double lat, double lon, String poiName, String desc, Context context) {
        try {
            if (isAppInstalled("com.baidu.BaiduMap")) {
                Intent intent = new Intent();
                // Coordinates go in as Java double strings; name and description are Uri-encoded
                // so spaces and symbols survive the query string.
                intent.setData(Uri.parse("baidumap://map/marker?location=" + lat + "," + lon
                        + "&title=" + Uri.encode(poiName) + "&content=" + Uri.encode(desc)));
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ToastUtils.show("没有安装百度地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAmap(double lat, double lon, String poiName, Context context) {
        try {
            if (isAppInstalled("com.autonavi.minimap")) {
                Intent intent = Intent.parseUri("androidamap://viewMap?sourceApplication="
                        + "ExampleApp" + "&poiname=" + Uri.encode(poiName) + "&lat=" + lat + "&lon=" + lon + "&dev=0", 0);
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ToastUtils.show("没有安装高德地图");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables JavaScript, DOM storage and file access, fits pages to the screen width in a single
     * column, and allows zoom without built-in controls; text is scaled to 280 percent.
     */
    public static void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(280);

    }

    /**
     * One timestamp for the whole process, so an accepted click anywhere delays the next one
     * everywhere.
     */
    private static long lastClickTime;

    /**
     * Returns true, meaning the click may proceed, when more than 300 ms have passed since the
     * last accepted call.
     */
    public static boolean isFastClick() {
        return isIntervalPassed(300);
    }

    /**
     * lastClickTime starts at 0, so the first call passes. It is updated only when a call passes,
     * so rejected calls do not extend the wait: accepted at 1000 ms, a call at 1200 gives false
     * and one at 1301 gives true.
     */
    public static boolean isIntervalPassed(int interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > interval) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
