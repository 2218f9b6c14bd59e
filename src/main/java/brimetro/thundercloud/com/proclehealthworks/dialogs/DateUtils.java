/*
 * Date helpers for two string forms: local dates as yyyy-MM-dd and UTC timestamps as yyyy-MM-dd
 * HH:mm:ss. Timestamps are parsed as UTC and formatted in the device's default zone. Parse
 * failures are printed and give null or 0.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static String getAdjacentDate(String dateStr,boolean isNext){
        Date formattedDate = null;
        try {
            formattedDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(formattedDate);

        // Calendar is lenient, so moving past a month's edge rolls over: the first of a month with
        // isNext false gives the last day of the month before.
        calendar.set(Calendar.DAY_OF_MONTH
                ,isNext ? calendar.get(Calendar.DAY_OF_MONTH)+1: calendar.get(Calendar.DAY_OF_MONTH)-1);

        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public static String formatDisplayDate(String dateStr){
        Date formattedDate = null;
        try {
            formattedDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();;
        }

        // Uses the default locale for the day and month names, giving a short weekday, a two-digit
        // day, a short month and a two-digit year.
        return new SimpleDateFormat("EEE, dd MMM yy").format(formattedDate);

    }

    public static String formatMonthYear(int month, int year){

        SimpleDateFormat formatter = new SimpleDateFormat("MMM-yyyy");
        Calendar calendar = Calendar.getInstance();
        // month is the zero-based Calendar value, so 0 means January; the day is set to 1 so the
        // month shown is the one passed.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return formatter.format(calendar.getTime());

    }

    public static String formatDateTime(String dateTimeSt){
        Date date = parseUtcDateTime(dateTimeSt);
        // 12-hour clock with an AM/PM marker in English; the formatter has no zone set, so the UTC
        // instant is shown in device time.
        String localisedDateTimeStr = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH).format(date);
        return localisedDateTimeStr;
    }

    public static String formatTime(String dateTimeSt){
        Date date = parseUtcDateTime(dateTimeSt);
        String localisedDateTimeStr = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(date);
        return localisedDateTimeStr;
    }

    public static Date parseUtcDateTime(String dateTime){
        Date d = null;
        try {
            SimpleDateFormat utmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
            // The input is read as UTC; bad input returns null.
            utmFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            d = utmFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return d;
    }

    public static int getCurrentTimeZoneOffset(){
        Date date = new Date();
        java.util.TimeZone timeZone = TimeZone.getDefault();
        // Minutes with the sign flipped: a zone at UTC+5:30 gives 19800000 ms, then 330, then
        // -330, so zones east of UTC come out negative.
        int offset = timeZone.getOffset(date.getTime()) / 1000 / 60 * -1;   // pos or neg offset ahead (relative to UTC )
        return offset;
    }

    public static int getTimeZoneOffsetAt(String dateString, boolean includeTime){
        String format = includeTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            // The string is parsed in the device zone, and the offset is taken at that instant, so
            // daylight saving at that date is included.
            Date date = formatter.parse(dateString);
            java.util.TimeZone timeZone = TimeZone.getDefault();
            int offset = timeZone.getOffset(date.getTime()) / 1000 / 60 * -1;   // pos or neg offset ahead (relative to UTC )
            return offset;


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Parse failure returns 0, the same value as for UTC.
        return 0;
    }

    /**
     * The current time in milliseconds since the epoch.
     */
    public static long getCurrentTime(){
        return System.currentTimeMillis();
    }

    public static boolean isToday(String dateString){
        Calendar calendar = Calendar.getInstance();
        // Today's date is taken in the device zone and must match exactly, so dateString needs the
        // zero-padded yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) ;
        if(today.equals(dateString)){return true;}
        return false;
    }

}
