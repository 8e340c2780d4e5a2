/*
 * Converts between date strings, Date and Calendar values and display text, and classifies how
 * long ago the app was installed. Input strings marked with Z are parsed as UTC, while output is
 * formatted in the device's default time zone, and display methods take their locale from
 * ResourceHelper.getLocaleByCountry. checkSupportSimpleByCondition chains getAppFirstInstallTime
 * (seconds), monthYearBetween, dateFromTimeStamp and differenceInMonths or daysBetween, then picks
 * one listener callback. Each method creates its own formatter or calendar, so no formatting state
 * is shared between calls.
 */
package com.calleto.simple.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calleto.simple.R;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Reads the day in the default time zone, the same zone the output formatters use, so the
     * ordinal suffix matches the day that is printed.
     */
    private static int getDayOfMonth(Date date) {

        Calendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Integer division drops any partial day before the sign is removed, so 36 hours apart gives 1
     * in either argument order; each day counts as a fixed 86,400,000 ms.
     */
    private static long daysBetween(Date one, Date two) {
        long difference = one.getTime() - two.getTime();
        return Math.abs(difference / (24 * 60 * 60 * 1000));
    }

    /**
     * Days 11 to 13 are checked first because their last digit would otherwise give st, nd or rd:
     * 12 gives th, 22 gives nd, 31 gives st.
     */
    private static String getOrdinalSuffix(int day) {

        if (day >= 11 && day <= 13) {
            return "th";
        }

        int lastDigit = day % 10;

        switch (lastDigit) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Calls at most one listener method, and none when the listener is null. In the day case (less
     * than one whole month since install), fewer than 5 days, 5 to 14, and 15 or more each have
     * their own callback; in the month case the choice uses isUserRemindSoon and totalMonth, not
     * the computed month count. An install time of 0 counts from the epoch and so lands in the
     * month case.
     */
    public static void checkSupportSimpleByCondition(Context context, boolean isUserRemindSoon, int totalMonth, SupportCheckListener supportCheckListener) {
        final long firstTimeInstallApp = getAppFirstInstallTime(context);
        final NumberDate numberDate = monthYearBetween(firstTimeInstallApp);
        int number = numberDate.getNumber();

        if (numberDate.getDescription() == 3) {
            if (number < 5) {
                if (supportCheckListener != null) {
                    supportCheckListener.onNumberOfDayDown5();
                }
            } else if (number >= 5 && number < 15) {
                if (supportCheckListener != null) {
                    supportCheckListener.onNumberOfDayDown15();
                }
            } else {
                if (supportCheckListener != null) {
                    supportCheckListener.onNumberOfDayUp();
                }
            }
        } else {
            if (isUserRemindSoon && totalMonth < 4) {
                if (supportCheckListener != null) {
                    supportCheckListener.onNumberOfMonthDown();
                }
            } else {
                if (supportCheckListener != null) {
                    supportCheckListener.onNumberOfMonthUp();
                }
            }
        }
    }

    /**
     * Parses with US month and day names in the default time zone and returns null when the text
     * cannot be parsed.
     */
    public static Date convertStringToDate(String dateString, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
        return date;
    }

    public static Date dateFromTimeStamp(long time) {
        // Input is seconds, scaled to milliseconds: 1 becomes 1000.
        Timestamp stamp = new Timestamp(time * 1000);
        Date date = new Date(stamp.getTime());
        return date;
    }

    /**
     * Steps d1 one month at a time toward d2 and counts only steps that still leave d2 strictly
     * beyond it, so from the 10th of one month to the 15th two months later gives 2. The result is
     * negative when d2 is earlier and 0 when both are equal.
     */
    public static int differenceInMonths(Date d1, Date d2) {
        Calendar d1Cal = Calendar.getInstance();
        d1Cal.setTime(d1);
        Calendar d2Cal = Calendar.getInstance();
        d2Cal.setTime(d2);
        int difference = 0;
        if (d2Cal.after(d1Cal)) {
            while (d2Cal.after(d1Cal)) {
                d1Cal.add(Calendar.MONTH, 1);
                if (d2Cal.after(d1Cal)) {
                    difference++;
                }
            }
        } else if (d2Cal.before(d1Cal)) {
            while (d2Cal.before(d1Cal)) {
                d1Cal.add(Calendar.MONTH, -1);
                if (d2Cal.before(d1Cal)) {
                    difference--;
                }
            }
        }
        return difference;
    }

    /**
     * Parses a UTC timestamp without milliseconds and returns the full weekday and ordinal day,
     * such as "Tuesday 5th", in the locale picked from the timezone argument, or null if any step
     * fails.
     */
    public static String formatDatePattern(String inputDate, String timezone, Context context) {
        final Locale locale = ResourceHelper.getLocaleByCountry(timezone, context);
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            final Date date = inputDateFormat.parse(inputDate);
            int dayOfMonth = getDayOfMonth(date);
            // The suffix is quoted so its letters print as text instead of being read as pattern
            // letters, such as h for hour.
            String pattern = "EEEE d'" + getOrdinalSuffix(dayOfMonth) + "'";

            SimpleDateFormat outputDateFormat = new SimpleDateFormat(pattern, locale);
            outputDateFormat.setTimeZone(TimeZone.getDefault());

            return outputDateFormat.format(date);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Reads inputDate in UTC with patternIn and writes it in the default zone with patternOut,
     * both with US names; null on any failure.
     */
    public static String formatDatePattern(String inputDate, String patternIn, String patternOut) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(patternIn, Locale.US);
        inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(patternOut, Locale.US);
        outputDateFormat.setTimeZone(TimeZone.getDefault());

        try {
            return outputDateFormat.format(inputDateFormat.parse(inputDate));
        } catch (Exception e) {
        }

        return null;
    }

    public static String formatDateToNewPattern(String inputDate, String timezone, Context context) {
        final Locale locale = ResourceHelper.getLocaleByCountry(timezone, context);
        // No zone is set here, so the date is read in the default zone, matching getDayOfMonth and
        // the output formatter.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        try {
            final Date date = inputDateFormat.parse(inputDate);
            int dayOfMonth = getDayOfMonth(date);
            // Produces a short weekday, the ordinal day and a short month name in the chosen
            // locale.
            String pattern = "EEE d'" + getOrdinalSuffix(dayOfMonth) + "' MMM";

            SimpleDateFormat outputDateFormat = new SimpleDateFormat(pattern, locale);
            outputDateFormat.setTimeZone(TimeZone.getDefault());

            return outputDateFormat.format(date);
        } catch (Exception e) {
        }

        return null;
    }

    public static String formatDateToPattern(String inputDate, String timezone, Context context) {
        final Locale locale = ResourceHelper.getLocaleByCountry(timezone, context);
        // Input must carry milliseconds; the result is the R.string.txt_got_it_in text followed
        // directly by day, short month with a dot, and year.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM. yyyy", locale);
        outputDateFormat.setTimeZone(TimeZone.getDefault());

        try {
            return context.getString(R.string.txt_got_it_in) + outputDateFormat.format(inputDateFormat.parse(inputDate));
        } catch (Exception e) {
        }

        return null;
    }

    public static String formatTimePattern(String inputDate) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 12-hour clock with an AM/PM marker in the default zone; null if the input does not match
        // the UTC pattern.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        outputDateFormat.setTimeZone(TimeZone.getDefault());

        try {
            return outputDateFormat.format(inputDateFormat.parse(inputDate));
        } catch (Exception e) {
        }

        return null;
    }

    // Install time in seconds, 0 if the package cannot be found
    public static long getAppFirstInstallTime(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Dropping to seconds matches dateFromTimeStamp, which multiplies by 1000 again;
            // sub-second digits are lost.
            return packageInfo.firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar;
    }

    public static String getCurrentDateTime() {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        // Uses Date.toString, which gives a fixed, non-localized layout in the default zone.
        return currentLocalTime.toString();
    }

    public static String getCurrentDateTimeByFormat(String pattern, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        return sdf.format(date);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getDate(int year, int month, int dayOfMonth) {

        Calendar cal = Calendar.getInstance();
        // Month is 1-based here and Calendar's is 0-based; the lenient calendar rolls overflow
        // forward, so month 2 day 30 lands in month 3, and the current time of day is kept but not
        // printed.
        cal.set(year, month - 1, dayOfMonth);

        String dateTime;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        dateTime = sdf.format(cal.getTime());

        return dateTime;
    }

    public static String getDateTimeUTCByDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static String getLastDayOfMonth(int month, int year) {
        Calendar cal = Calendar.getInstance();
        // From the first day, so that today's day number can't roll the month over.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // The maximum is taken after year and month are set, so month 2 gives 29 in leap years and
        // 28 otherwise.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return sdf.format(cal.getTime());
    }

    public static String getLastYear(int year, int month, int dayOfMonth) {

        Calendar cal = Calendar.getInstance();
        // Adds one year to the given date before formatting; month is 1-based as in getDate.
        cal.set(year + 1, month - 1, dayOfMonth);

        String dateTime;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        dateTime = sdf.format(cal.getTime());

        return dateTime;
    }

    public static int getMonthOfDate(Date date) {
        // A null date falls back to the current month, 1-based like the normal result.
        if (date == null) {
            return getNumberOfMonthCurrent();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    public static String getNameMonth(int month, Locale locale) {
        DateFormat dateFormat = new SimpleDateFormat("MMMM", locale);
        GregorianCalendar cal = new GregorianCalendar();
        // Day 1 is set before the month so a current day such as 31 cannot roll a shorter month
        // over into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        return dateFormat.format(cal.getTime());
    }

    public static String getNameMonthByLocale(int month, String timezone, Context context) {
        final Locale locale = ResourceHelper.getLocaleByCountry(timezone, context);
        return DateUtils.getNameMonth(month, locale);
    }

    public static String getNameTimezoneLocal() {
        return TimeZone.getDefault().getID();
    }

    public static int getNumberOfMonthCurrent() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getYearOfDate(Date date) {
        // A null date falls back to the current year.
        if (date == null) {
            return getCurrentYear();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    // Description 2 means the number is in months, 3 means it is in days
    public static NumberDate monthYearBetween(long timeInstallApp) {
        // Whole months are tried first; only when less than one whole month has passed are whole
        // days counted from the exact install instant.
        Date stampDate = dateFromTimeStamp(timeInstallApp);
        Calendar installDate = getCalendarByDate(stampDate);
        Calendar currentDate = getCalendarByDate(new Date());

        int month = differenceInMonths(installDate.getTime(), currentDate.getTime());
        if (month > 0) {
            return new NumberDate(month, 2);
        }
        int days = (int) daysBetween(currentDate.getTime(), stampDate);
        return new NumberDate(days, 3);
    }
}
