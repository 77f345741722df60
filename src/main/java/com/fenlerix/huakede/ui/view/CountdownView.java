/*
 * Text view that counts seconds down next to a fixed text and calls a listener when it reaches
 * zero. The setters return the view for chaining and are meant to run before timeStart. timeStart
 * applies the background, shows the full time and posts a tick to the main-thread handler every
 * second; timeEnd cancels the pending tick. Time left is computed from uptime since the start, so
 * a late tick does not make the count drift.
 */
package com.fenlerix.huakede.ui.view;

import android.content.Context;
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

    public enum BgStyle { FILL }

    public interface CountdownEndListener {
        void countdownEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GradientDrawable bg = new GradientDrawable();
    private int maxTime;
    private long startTime;
    /**
     * With this empty default, showTime still appends the space, giving for example "3 ".
     */
    private String concatStr = "";
    private CountdownEndListener endListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Time left comes from elapsed uptime, not from a count of ticks. Integer division
            // rounds the elapsed seconds down: with maxTime 5, a tick 2300 ms after the start
            // gives 5 - 2 = 3.
            int timeLeft = maxTime - (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
            // At zero or below nothing more is posted, so ticking stops and the listener, if one
            // is set, runs once per timeStart.
            if (timeLeft > 0) {
                showTime(timeLeft);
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

    /** FILL, the only style: the background is filled with the colour. */
    public CountdownView setBgStyle(BgStyle style) {
        return this;
    }

    public CountdownView setBgColor(int color) {
        bg.setColor(color);
        return this;
    }

    public CountdownView setBgCorner(int corner) {
        // The corner is given in dp: at density 2, a corner of 4 becomes an 8-pixel radius.
        bg.setCornerRadius(corner * getResources().getDisplayMetrics().density);
        return this;
    }

    public CountdownView setEndListener(CountdownEndListener listener) {
        endListener = listener;
        return this;
    }

    public void timeStart() {
        setBackground(bg);
        // A pending tick is removed first so that calling timeStart again restarts the count
        // without two tick chains running.
        handler.removeCallbacks(tick);
        startTime = SystemClock.uptimeMillis();
        showTime(maxTime);
        handler.postDelayed(tick, 1000);
    }

    public void timeEnd() {
        handler.removeCallbacks(tick);
    }

    private void showTime(int timeLeft) {
        setText(timeLeft + " " + concatStr);
    }
}
