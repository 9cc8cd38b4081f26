/*
 * Static helpers for toasts, debug logging, date strings, slide animations, file names and
 * human-readable file sizes. One instance method computes a week's start and end dates and only
 * prints them.
 */
package com.ralritia.reader.utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Utility {
    private static String TAG = "currencyConverter";

    public static void Toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void logCatMsg(String msg) {
        Log.d(TAG, msg);
    }

    public static String getCurrentDateTime() {
        // Day, short month name, year and 12-hour time with an AM/PM marker, fixed to US English
        // so month names do not follow the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US);
        Date resultdate = new Date();
        return sdf.format(resultdate);
    }


    public static String getCurrentAndLastWeekDateTime() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String endDate;
        Date c = new Date();
        endDate = sdf.format(c);

        String startDate;
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(c);
        // Calendar arithmetic rolls across month and year boundaries, so the start date is always
        // seven days back.
        gc.add(Calendar.DAY_OF_MONTH, -7);
        Date d = gc.getTime();
        startDate = sdf.format(d);

        // Start date comes first, giving a fragment shaped like date=START&endDate=END.
        return "date=" + startDate + "&endDate=" + endDate;
    }

    private static String getDate(Calendar cld) {

        // Calendar.MONTH counts from 0, hence the +1. Parts are not zero-padded, so the fifth day
        // of March reads 5-3 followed by the year.
        String currentDate = cld.get(Calendar.DAY_OF_MONTH) + "-"
                + (cld.get(Calendar.MONTH) + 1) + "-"
                + cld.get(Calendar.YEAR);

        return currentDate;
    }

    public void getCurrentWeekDate(int integer) {

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Moves to the Monday of the current week, since Monday was just set as the first day.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        // Offsets from that Monday in days, for example 7 for the next week's Monday or -7 for the
        // previous.
        calendar.add(Calendar.DAY_OF_WEEK, integer);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        String startDate = formatter.format(calendar.getTime());

        // The end date is the sixth day after the start, covering a seven-day week.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        String endDate = formatter.format(calendar.getTime());

        System.out.println("Start Date = " + startDate);
        System.out.println("End Date = " + endDate);

    }

    public static void slideUp(View view){
        view.setVisibility(View.VISIBLE);
        // Starts one view-height below its place and moves up to its normal position; fill-after
        // holds the end position once the animation finishes.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void slideDown(View view){
        // Visibility is not changed, so the view stays VISIBLE and only its drawing is moved down
        // by its own height.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static String getFileNameWithoutExtension(String uri) {

        String fileName = uri;
        int extPos = fileName.lastIndexOf(".");

        // Requiring a position of at least 1 keeps names starting with a dot whole, and "a.b.pdf"
        // becomes "a.b" because only the last dot counts.
        if (extPos >= 1) {
            fileName = fileName.substring(0, extPos);
        }

        return fileName;
    }

    public static String getFileDateTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US);
        Date resultdate = new Date(time);
        return sdf.format(resultdate);
    }


    public static String getFileSize(File file) {

        DecimalFormat df = new DecimalFormat("#.##");

        // Directories and missing paths both fail this check.
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }

        final double length = file.length();

        // Thresholds are strict, so exactly 1024 bytes gives "1024 B". 1536 bytes gives "1.5 KB"
        // and 2621440 bytes gives "2.5 MB", with at most two decimals.
        if (length > 1024 * 1024) {
            return df.format(length / (1024 * 1024)) + " MB";
        }
        if (length > 1024) {
            return df.format(length / 1024) + " KB";
        }

        return df.format(length) + " B";
    }


    public static boolean isEmpty(String data) {
        // A null argument throws a NullPointerException instead of returning true.
        return data.isEmpty();
    }


}
