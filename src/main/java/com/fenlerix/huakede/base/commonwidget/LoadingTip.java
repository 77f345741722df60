/*
 * A centred spinner-and-text bar that starts hidden; setLoadingTip switches it between a loading
 * text, a logging-in text and hidden.
 */
package com.fenlerix.huakede.base.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlerix.huakede.R;

/**
 * Shows a spinner with "loading" or "logging in", or nothing once finished.
 */
public class LoadingTip extends LinearLayout {
    public enum LoadStatus {
        loading, login, finish
    }

    private final TextView textView;

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        textView = new TextView(context);
        addView(textView);
        // Stays hidden until the first setLoadingTip call; GONE means it takes no room in the
        // layout.
        setVisibility(GONE);
    }

    public void setLoadingTip(LoadStatus status) {
        if (status == LoadStatus.finish) {
            setVisibility(GONE);
        } else {
            // Any status other than finish shows the bar: login picks logging_in and loading picks
            // loading.
            textView.setText(status == LoadStatus.login ? R.string.logging_in : R.string.loading);
            setVisibility(VISIBLE);
        }
    }
}
