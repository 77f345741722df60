/*
 * Connects LoginActivity's annotated fields to views in its layout and routes their clicks to
 * onViewClicked. The constructor looks up each view by id, checks its class and assigns it to the
 * activity field. The five clickable views also get a debouncing listener and are kept in this
 * class's own fields. unbind reverses both steps, nulling the activity's fields and detaching the
 * listeners, and may run only once.
 */
package com.fenlerix.huakede.ui.login;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginActivity target;

  /**
   * These five view fields are held apart from the activity's fields so unbind can still detach
   * their listeners after nulling the activity's references.
   */
  private View btnLoginView;

  private View mTvRegisterAccountView;

  private View mTvForgetPasswordView;

  private View btnGetCodeView;

  private View btnChangeWayView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent or the view has another class, naming
    // the field in the message.
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mEtVerificationCode, "field 'mEtVerificationCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", QMUIRoundButton.class);
    btnLoginView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRegisterAccount, "field 'mTvRegisterAccount' and method 'onViewClicked'");
    target.mTvRegisterAccount = Utils.castView(view, R.id.mTvRegisterAccount, "field 'mTvRegisterAccount'", AppCompatTextView.class);
    mTvRegisterAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line3, loadedTip, mPhone, mEtVerificationCode and touchFixTv get no listener; onViewClicked
    // has no case for them.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.mTvForgetPassword, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.mTvForgetPassword, "field 'mTvForgetPassword'", AppCompatTextView.class);
    mTvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_way, "field 'btnChangeWay' and method 'onViewClicked'");
    target.btnChangeWay = Utils.castView(view, R.id.btn_change_way, "field 'btnChangeWay'", Button.class);
    btnChangeWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.touchFixTv = Utils.findRequiredViewAsType(source, R.id.touch_fix_tv, "field 'touchFixTv'", QMUISpanTouchFixTextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null; LoginActivity's timer callbacks check
    // btnGetCode for that case.
    target.mEtVerificationCode = null;
    target.btnLogin = null;
    target.mTvRegisterAccount = null;
    target.line3 = null;
    target.mTvForgetPassword = null;
    target.loadedTip = null;
    target.mPhone = null;
    target.btnGetCode = null;
    target.btnChangeWay = null;
    target.touchFixTv = null;

    // The anonymous listeners hold the activity as target, so removing them drops the views'
    // references to it.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    mTvRegisterAccountView.setOnClickListener(null);
    mTvRegisterAccountView = null;
    mTvForgetPasswordView.setOnClickListener(null);
    mTvForgetPasswordView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnChangeWayView.setOnClickListener(null);
    btnChangeWayView = null;
  }
}
