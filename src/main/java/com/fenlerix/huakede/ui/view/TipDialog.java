/*
 * A dialog that shows one tip text from R.layout.dialog_tip and a close button that dismisses it.
 * Both setContent overloads, one for a string resource and one for text, return the dialog so it
 * can be chained into show().
 */
package com.fenlerix.huakede.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.huakede.R;

/**
 * 提示框：一段提示文字和“知道了”按钮
 */
public class TipDialog extends Dialog {
    private final TextView tvContent;

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_tip);
        tvContent = findViewById(R.id.tv_tip_content);
        // The listener is attached in the constructor, so every instance dismisses itself from
        // this button without any setup by the caller.
        findViewById(R.id.tv_tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TipDialog setContent(int resId) {
        tvContent.setText(resId);
        return this;
    }

    public TipDialog setContent(CharSequence text) {
        tvContent.setText(text);
        return this;
    }
}
