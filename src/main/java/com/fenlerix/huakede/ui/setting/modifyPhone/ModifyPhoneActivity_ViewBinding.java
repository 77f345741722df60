/*
 * Looks up the views of ModifyPhoneActivity's layout and assigns them to its annotated fields. It
 * also sends clicks on the get-code and confirm buttons to onViewClicked. unbind undoes this: it
 * nulls the fields, removes the listeners and refuses to run twice.
 */
package com.fenlerix.huakede.ui.setting.modifyPhone;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View viewBtnGetCode;

  private View viewBtnSure;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // This form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing from the layout or the view has a different
    // type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", AppCompatEditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mEtVerificationCode, "field 'mEtVerificationCode'", AppCompatEditText.class);
    View view;
    // The get-code button serves as both a field and a click target, so it is found once, cast for
    // the field, and kept in viewBtnGetCode for unbind.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    viewBtnGetCode = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field; only its listener is set, and the view is kept for removal.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.loadedTip = null;
    target.mPhone = null;
    target.mEtVerificationCode = null;
    target.btnGetCode = null;

    // Removing the listeners leaves the views holding no reference back to the activity.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
