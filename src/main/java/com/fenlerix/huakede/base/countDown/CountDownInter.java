/*
 * Receives the remaining milliseconds on each tick and the final finish from CountDownUtil.
 */
package com.fenlerix.huakede.base.countDown;

public interface CountDownInter {
    void onTick(long millisUntilFinished);

    void onFinish();
}
