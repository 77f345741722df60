package com.fenlerix.huakede.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the seconds left followed by a text (e.g. "3 跳过"), ticking each second on the main
 * thread, and calls the end listener at zero.
 */
public class CountdownView extends AppCompatTextView {

    public enum BgStyle { FILL, STROKE }

    public interface CountdownEndListener {
        void countdownEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GradientDrawable bg = new GradientDrawable();
    private int maxTime;
    private int timeLeft;
    private long startTime;
    private String concatStr = "";
    private BgStyle bgStyle = BgStyle.FILL;
    private int bgColor;
    private CountdownEndListener endListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeLeft = maxTime - (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
            if (timeLeft > 0) {
                showTime();
                handler.postDelayed(this, 1000);
            } else if (endListener != null) {
                endListener.countdownEnd();
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView setMaxTime(int seconds) {
        maxTime = seconds;
        return this;
    }

    public CountdownView setConcatStr(String str) {
        concatStr = str;
        return this;
    }

    public CountdownView setBgStyle(BgStyle style) {
        bgStyle = style;
        return this;
    }

    public CountdownView setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public CountdownView setBgCorner(int corner) {
        bg.setCornerRadius(corner * getResources().getDisplayMetrics().density);
        return this;
    }

    public CountdownView setEndListener(CountdownEndListener listener) {
        endListener = listener;
        return this;
    }

    public void timeStart() {
        if (bgStyle == BgStyle.FILL) {
            bg.setColor(bgColor);
        } else {
            bg.setColor(Color.TRANSPARENT);
            bg.setStroke(2, bgColor);
        }
        setBackground(bg);
        handler.removeCallbacks(tick);
        timeLeft = maxTime;
        startTime = SystemClock.uptimeMillis();
        showTime();
        handler.postDelayed(tick, 1000);
    }

    public void timeEnd() {
        handler.removeCallbacks(tick);
    }

    private void showTime() {
        setText(timeLeft + " " + concatStr);
    }
}
