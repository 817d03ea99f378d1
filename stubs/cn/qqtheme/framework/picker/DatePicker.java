// Stand-in for the unserved AndroidPicker library: a dialog with year/month/day wheels kept inside a date range; "确定" hands the date ("1990", "05", "07") to the OnYearMonthDayPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The three wheels are built on each show from the stored range and selection, and a negative
 * selected year means the range's start year. Changing the year recomputes the month bounds and
 * then the day bounds, and changing the month recomputes the days, each clamping the kept value
 * into range. With resetWhileWheel the value passed is 0, so the clamp lands on the lowest allowed
 * month or day. For example, with a range starting 1990-05-07, turning to 1990 offers months 05–12
 * and, in May, days 07–31.
 */
public class DatePicker extends BasePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    };

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear = -1, selectedMonth = 1, selectedDay = 1;
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
    }

    /** true: the three wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** true: turning a wheel sets the wheels after it back to their first value; false: they keep theirs. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearWheel = makeWheel();
        monthWheel = makeWheel();
        dayWheel = makeWheel();
        monthWheel.setFormatter(TWO_DIGITS);
        dayWheel.setFormatter(TWO_DIGITS);
        addColumn(layout, yearWheel, "年");
        addColumn(layout, monthWheel, "月");
        addColumn(layout, dayWheel, "日");

        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setWrapSelectorWheel(false);
        yearWheel.setValue(selectedYear < 0 ? startYear : selectedYear);
        updateMonths(selectedMonth);
        updateDays(selectedDay);

        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(resetWhileWheel ? 0 : monthWheel.getValue());
                updateDays(resetWhileWheel ? 0 : dayWheel.getValue());
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(resetWhileWheel ? 0 : dayWheel.getValue());
            }
        });
        return layout;
    }

    private void addColumn(LinearLayout layout, NumberPicker wheel, String unit) {
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(wheel, params);
        TextView label = new TextView(activity);
        label.setText(unit);
        layout.addView(label);
    }

    /** Months of the chosen year that lie in the range; keeps {@code month} if it is one of them. */
    private void updateMonths(int month) {
        int year = yearWheel.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        monthWheel.setMinValue(min);
        monthWheel.setMaxValue(max);
        monthWheel.setWrapSelectorWheel(false);
        monthWheel.setValue(Math.max(min, Math.min(max, month)));
    }

    /** Days of the chosen month that lie in the range; keeps {@code day} if it is one of them. */
    private void updateDays(int day) {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = (year == startYear && month == startMonth) ? startDay : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        dayWheel.setMinValue(min);
        dayWheel.setMaxValue(max);
        dayWheel.setWrapSelectorWheel(false);
        dayWheel.setValue(Math.max(min, Math.min(max, day)));
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(yearWheel.getValue()),
                    TWO_DIGITS.format(monthWheel.getValue()), TWO_DIGITS.format(dayWheel.getValue()));
        }
    }
}
