package app.ext;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

/**
 * Date text of list rows.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * The text for a date given in seconds: the time for today, otherwise the date. Other days show the time too
     * unless hideTimeAtOtherDays is set; the year shows when it is not the current one, or always with
     * showYearEvenIfCurrent.
     */
    public static String formatDate(int date, Context context, boolean hideTimeAtOtherDays, boolean showYearEvenIfCurrent) {
        long millis = date * 1000L;
        if (DateUtils.isToday(millis)) {
            return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        flags |= showYearEvenIfCurrent || !sameYear ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR;
        if (!hideTimeAtOtherDays) {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        return DateUtils.formatDateTime(context, millis, flags);
    }
}
