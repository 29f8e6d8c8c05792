package com.fenronix.spring;

import com.fenronix.spring.busy.date.DateSelection;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.meeting.FilterOption;
import com.fenronix.spring.busy.meeting.MeetingSearchState;

import java.util.ArrayList;

/**
 * Holds the selections the screens share (spring dates, hotel dates, meeting search) until
 * release(), when MainActivity closes.
 */
public class AppDataManager {

    private static AppDataManager instance;
    private final DateSelection cartManager = new DateSelection();
    private final HotelDateSelector hotelManager = new HotelDateSelector();
    private final MeetingSearchState meetingManager = new MeetingSearchState();
    private final ArrayList<FilterOption> daysOptions = new ArrayList<>();

    private AppDataManager() {
        // Values are the number of days, the last option has just the lower bound.
        daysOptions.add(new FilterOption("1天", "1"));
        daysOptions.add(new FilterOption("2天", "2"));
        daysOptions.add(new FilterOption("3天", "3"));
        daysOptions.add(new FilterOption("4天", "4"));
        daysOptions.add(new FilterOption("5天以上", "5"));
        // The meeting search starts at today for the first days option; its readers expect both.
        meetingManager.setDaysOption(daysOptions.get(0));
        meetingManager.setTimeMillis(System.currentTimeMillis());
    }

    public static synchronized AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    public DateSelection getCartManager() {
        return cartManager;
    }

    public HotelDateSelector getHotelManager() {
        return hotelManager;
    }

    public HotelDateSelector getHotelDateSelector() {
        return hotelManager;
    }

    public MeetingSearchState getMeetingManager() {
        return meetingManager;
    }

    public MeetingSearchState getMeetingSearchState() {
        return meetingManager;
    }

    public ArrayList<FilterOption> getDaysOptions() {
        return daysOptions;
    }

    public ArrayList<FilterOption> getBeanList() {
        return daysOptions;
    }

    public void release() {
        synchronized (AppDataManager.class) {
            instance = null;
        }
    }
}
