/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up each annotated view in
 * the source view and assigns it to the matching activity field. It also installs click listeners
 * on the eye button and the submit button, and both listeners call onViewClicked. unbind reverses
 * this by clearing the fields and listeners, so the views no longer reference the activity.
 */
package com.fenlerix.huakede.ui.setting.modifyPassword;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View mIvShowPasswordView;

  private View btnSubmitView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // With only an activity given, the lookup root is the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing or a view has the wrong type. A layout
    // lacking one of these ids therefore fails at bind time rather than later.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.mEtPassword, "field 'mEtPassword'", AppCompatEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.mEtNewPassword, "field 'mEtNewPassword'", AppCompatEditText.class);
    target.mEtConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.mEtConfirmNewPassword, "field 'mEtConfirmNewPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.mIvShowPassword, "field 'mIvShowPassword' and method 'onViewClicked'");
    target.mIvShowPassword = Utils.castView(view, R.id.mIvShowPassword, "field 'mIvShowPassword'", AppCompatImageView.class);
    // The view is kept so that unbind can remove its listener.
    mIvShowPasswordView = view;
    // Both clickable views route to the same onViewClicked, where the switch on the view id
    // decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mEtPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmNewPassword = null;
    target.mIvShowPassword = null;
    target.loadedTip = null;

    mIvShowPasswordView.setOnClickListener(null);
    mIvShowPasswordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
