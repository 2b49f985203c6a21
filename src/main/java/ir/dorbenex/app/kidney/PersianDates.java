package ir.dorbenex.app.kidney;

import com.ghasemkiani.util.PersianCalendarHelper;
import com.ghasemkiani.util.SimplePersianCalendar;

import java.util.Calendar;

/**
 * Persian-calendar rules shared by the date screens.
 */
class PersianDates {

    /**
     * Today's Persian date in the local zone. The library counts days in UTC, so the calendar is
     * moved by the zone's offset; in Iran it would otherwise give yesterday until 03:30.
     */
    static SimplePersianCalendar localToday() {
        SimplePersianCalendar jdf = new SimplePersianCalendar();
        jdf.add(Calendar.MILLISECOND, jdf.get(Calendar.ZONE_OFFSET) + jdf.get(Calendar.DST_OFFSET));
        return jdf;
    }

    /**
     * Months 1-6 have 31 days, 7-11 have 30, and Esfand (12) 30 in a leap year by the library's
     * rule, else 29.
     */
    static int daysInMonth(int year, int month) {
        if (month <= 6)
            return 31;
        return month < 12 || PersianCalendarHelper.isLeapYear(year) ? 30 : 29;
    }
}
