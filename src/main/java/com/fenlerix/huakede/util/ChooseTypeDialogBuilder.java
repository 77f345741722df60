/*
 * Dialog builder with two rows of radio buttons, body or object and single or continuous. Each row
 * is preselected from the ints detectionType and singOrCont in the rbCube preferences. getValue
 * reads the rows back as {type, mode}, with 0 for the first choice and 1 for the second, matching
 * how the stored values preselect. getValue must run only after onCreateContent, which creates the
 * buttons it reads.
 */
package com.fenlerix.huakede.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

/**
 * 测温方式选择框：人体/物体，单次/连续，预选已保存的方式
 */
public class ChooseTypeDialogBuilder extends QMUIDialogBuilder<ChooseTypeDialogBuilder> {
    private RadioButton rbObject;
    private RadioButton rbCont;

    public ChooseTypeDialogBuilder(Context context) {
        super(context);
        setTitle("测温方式");
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        FastSharedPreferences preferences = FastSharedPreferences.get("rbCube");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels, not dp.
        layout.setPadding(60, 20, 60, 20);
        rbObject = addGroup(layout, "人体", "物体", preferences.getInt("detectionType", 0));
        rbCont = addGroup(layout, "单次", "连续", preferences.getInt("singOrCont", 0));
        return layout;
    }

    private RadioButton addGroup(LinearLayout layout, String first, String second, int checked) {
        RadioGroup group = new RadioGroup(layout.getContext());
        group.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton rbFirst = new RadioButton(layout.getContext());
        rbFirst.setText(first);
        RadioButton rbSecond = new RadioButton(layout.getContext());
        rbSecond.setText(second);
        group.addView(rbFirst);
        group.addView(rbSecond);
        (checked == 0 ? rbFirst : rbSecond).setChecked(true);
        layout.addView(group);
        // Only the second button is kept; because the RadioGroup lets just one be checked, its
        // state alone tells which choice is picked.
        return rbSecond;
    }

    public int[] getValue() {
        // Nothing is saved here; the caller decides whether to write the values back to the
        // preferences.
        return new int[]{rbObject.isChecked() ? 1 : 0, rbCont.isChecked() ? 1 : 0};
    }
}
