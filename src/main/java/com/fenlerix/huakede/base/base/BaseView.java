/*
 * Callbacks a presenter uses to drive the loading and error feedback on its screen.
 */
package com.fenlerix.huakede.base.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg, int code);

    void completeTip();
}
