/*
 * Extends the product bean with a reminder flag and item type 10, which PreviewAdapter binds to
 * the product layout with a reminder button. getStrNotice turns the start date into the notice
 * text shown on the card.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import android.text.TextUtils;

import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.BuyLimitProductBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PreviewLifeItemBean extends BuyLimitProductBean
{
    public static final int TYPE = 10;
    private String        remind;

    /**
     * True only for the exact string "1"; null or any other value counts as no reminder.
     */
    public boolean hasRemind()
    {
        return TextUtils.equals("1", remind);
    }

    @Override
    public int getItemType()
    {
        return TYPE;
    }

    public String getStrNotice()
    {
        String start_date = getStart_date();
        // On a ParseException the raw start_date is kept, so the notice still gets its suffix.
        try
        {
            Date date = DateFormatHolder.DATE_TIME_FORMAT.get().parse(start_date);
            // Month, day and 24-hour hour, none padded with a leading zero.
            start_date = new SimpleDateFormat("M月d日H点", Locale.CHINESE).format(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return start_date + "开抢";
    }
}
