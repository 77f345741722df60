package com.fenlerix.huakede.base.countDown;

import android.os.CountDownTimer;

/**
 * Counts down on the main thread and reports each tick and the end to its CountDownInter.
 */
public class CountDownUtil {
    private final CountDownTimer timer;

    public CountDownUtil(long millisInFuture, long countDownInterval, final CountDownInter inter) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                inter.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                inter.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancle() {
        timer.cancel();
    }
}
