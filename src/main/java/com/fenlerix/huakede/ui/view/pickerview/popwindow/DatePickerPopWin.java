/*
 * Bottom popup with year, month and day NumberPickers. A Builder collects texts, sizes, colours,
 * the year range and a starting "yyyy-MM-dd" date, and build() passes it to the private
 * constructor. The constructor inflates the layout, styles the buttons, sets the picker ranges and
 * values, and wires the listeners. Changing the year or month recomputes how many days the day
 * picker allows. Confirm reports the picked numbers and a zero-padded string to the listener, then
 * dismisses; cancel only dismisses.
 */
package com.fenlerix.huakede.ui.view.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlerix.huakede.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期选择框：年、月、日三个滚轮，确定/取消。
 */
public class DatePickerPopWin extends PopupWindow {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(final Builder builder) {
        // The final true makes the window focusable; MATCH_PARENT by WRAP_CONTENT gives a
        // full-width strip sized to its content.
        super(LayoutInflater.from(builder.context).inflate(R.layout.layout_date_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, with outside touch enabled, a tap outside the
        // popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        yearPicker = view.findViewById(R.id.picker_year);
        monthPicker = view.findViewById(R.id.picker_month);
        dayPicker = view.findViewById(R.id.picker_day);
        // The pickers must be direct children of layout_wheels. removeAllViews detaches them so
        // addView can take them back in day, month, year order; a picker with a different parent
        // would make addView throw.
        if (builder.showDayMonthYear) {
            LinearLayout wheels = view.findViewById(R.id.layout_wheels);
            wheels.removeAllViews();
            wheels.addView(dayPicker);
            wheels.addView(monthPicker);
            wheels.addView(yearPicker);
        }
        TextView cancel = view.findViewById(R.id.btn_cancel);
        TextView confirm = view.findViewById(R.id.btn_confirm);
        cancel.setText(builder.textCancel);
        cancel.setTextSize(builder.btnTextSize);
        cancel.setTextColor(builder.colorCancel);
        confirm.setText(builder.textConfirm);
        confirm.setTextSize(builder.btnTextSize);
        confirm.setTextColor(builder.colorConfirm);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // size. The value is converted from sp to pixels: 16 sp at a scale of 2 gives 32 px.
        if (Build.VERSION.SDK_INT >= 29) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.viewTextSize,
                    builder.context.getResources().getDisplayMetrics());
            yearPicker.setTextSize(px);
            monthPicker.setTextSize(px);
            dayPicker.setTextSize(px);
        }

        // dateChose must be set and made of three numeric parts; null, fewer parts or a non-number
        // throws here. "2024-02-29" splits into 2024, 2 and 29.
        String[] date = builder.dateChose.split("-");
        // The minimum and maximum are set before setValue, so the starting value is placed within
        // the final range.
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        yearPicker.setValue(Integer.parseInt(date[0]));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Integer.parseInt(date[1]));
        dayPicker.setMinValue(1);
        // updateDays runs after year and month are set and before the day is, so the day range
        // matches the starting month. For 2024-02 the maximum is 29, so a starting day of 29 is
        // kept.
        updateDays();
        dayPicker.setValue(Integer.parseInt(date[2]));

        // Only the year and month pickers get this listener, since a day change does not alter the
        // range.
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                int day = dayPicker.getValue();
                // The month is 1 to 12, not Calendar's zero-based value. The description is
                // zero-padded, so 2024, 3, 7 gives "2024-03-07"; Locale.US keeps the digits ASCII.
                builder.listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.US, "%d-%02d-%02d", year, month, day));
                dismiss();
            }
        });
    }

    // 日的最大值随所选年月变化
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so that only the date set on the next line counts,
        // and the month is shifted to Calendar's zero-based form. For February the maximum is 28
        // in 2023 and 29 in 2024.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void showPopWin(Activity activity) {
        // The decor view only supplies the window token; Gravity.BOTTOM with zero offsets puts the
        // popup against the bottom edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    /**
     * Fields left unset keep Java defaults: texts are null, and sizes and colours are 0, which
     * makes a colour fully transparent. btnTextSize is in sp, as TextView.setTextSize takes it.
     */
    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm;
        private String textCancel;
        private int btnTextSize;
        private int viewTextSize;
        private int colorCancel;
        private int colorConfirm;
        private int minYear;
        private int maxYear;
        /**
         * When true the wheels read day, month, year; otherwise the layout's own order stays.
         */
        private boolean showDayMonthYear;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showDayMonthYear(boolean showDayMonthYear) {
            this.showDayMonthYear = showDayMonthYear;
            return this;
        }

        // "yyyy-MM-dd"
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
