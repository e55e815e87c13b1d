/*
 * Opens a date-only picker limited to tomorrow through seven days from today, and writes the
 * chosen day into a SuperTextView. The range comes from currentYear, currentMonth and currentDay,
 * each parsed from the current time with its own SimpleDateFormat; formatDate builds the full
 * timestamp that setDateText then cuts down.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 简单时间工具类
 */
public class DateUtils {
    /**
     * 显示日期选择器，起始日期为明天，选中后把日期写到item上
     */
    public static void showDatePicker(Context mContext, SuperTextView item) {
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based while the MM pattern gives 1 to 12, hence the minus one;
        // a day past month end rolls over under the default lenient Calendar, so day 31 plus one
        // in a 31-day month becomes day 1 of the next month.
        startDate.set(currentYear(), currentMonth() - 1, currentDay() + 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear(), currentMonth() - 1, currentDay() + 7);

        TimePickerBuilder pvTime = new TimePickerBuilder(mContext,
                (date, v) -> setDateText(item, date, v));
        pvTime.setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "").setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false).setDividerColor(0xFF24AD9D)
                .setContentTextSize(20)
                .isCyclic(false).setRangDate(startDate, endDate).build().show();

    }

    private static void setDateText(SuperTextView item, Date date, View v) {
        // The first ten characters of the yyyy-MM-dd HH:mm:ss text are the yyyy-MM-dd date part,
        // dropping the space and time.
        item.setRightString(formatDate(date).substring(0, 10));
    }

    public static String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 获取现在时间
     * @return 返回多少毫秒
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 获取年
     */
    public static int currentYear() {
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(now()));
    }

    /**
     * 获取月
     */
    public static int currentMonth() {
        return Integer.parseInt(new SimpleDateFormat("MM").format(now()));
    }

    /**
     * 获取日
     */
    public static int currentDay() {
        return Integer.parseInt(new SimpleDateFormat("dd").format(now()));
    }
}
