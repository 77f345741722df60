/*
 * Connects SettingActivity's annotated fields to views in the layout and routes clicks from six
 * views to onViewClicked. The constructor looks up each view by id and assigns it to the activity.
 * Views that take clicks are also stored locally and given a debouncing listener. unbind reverses
 * this by clearing the activity's view fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.fenlerix.huakede.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including those with no
   * activity field.
   */
  private View relativeHeadView;
  private View relativeNicknameView;
  private View relativeBirthdayView;
  private View btnSureView;
  private View tvModifyPhoneView;
  private View tvModifyPasswordView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // A view with both a field and a click handler is looked up once, then cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.relative_head, "field 'relativeHead' and method 'onViewClicked'");
    target.relativeHead = Utils.castView(view, R.id.relative_head, "field 'relativeHead'", RelativeLayout.class);
    relativeHeadView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one before the main thread
    // has moved on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_nickname, "field 'relativeNickname' and method 'onViewClicked'");
    target.relativeNickname = Utils.castView(view, R.id.relative_nickname, "field 'relativeNickname'", RelativeLayout.class);
    relativeNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", MaterialRadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", MaterialRadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.relativeGender = Utils.findRequiredViewAsType(source, R.id.relative_gender, "field 'relativeGender'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.relativePhone = Utils.findRequiredViewAsType(source, R.id.relative_phone, "field 'relativePhone'", RelativeLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_birthday, "field 'relativeBirthday' and method 'onViewClicked'");
    target.relativeBirthday = Utils.castView(view, R.id.relative_birthday, "field 'relativeBirthday'", RelativeLayout.class);
    relativeBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_sure, tv_modify_phone and tv_modify_password have click handlers but no fields on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "method 'onViewClicked'");
    tvModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_password, "method 'onViewClicked'");
    tvModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.topbar = null;
    target.ivHead = null;
    target.relativeHead = null;
    target.tvNickname = null;
    target.relativeNickname = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.relativeGender = null;
    target.tvPhone = null;
    target.relativePhone = null;
    target.loadedTip = null;
    target.tvBirthday = null;
    target.relativeBirthday = null;

    // Listeners are removed before the references are dropped, so no later click can reach the
    // unbound activity.
    relativeHeadView.setOnClickListener(null);
    relativeHeadView = null;
    relativeNicknameView.setOnClickListener(null);
    relativeNicknameView = null;
    relativeBirthdayView.setOnClickListener(null);
    relativeBirthdayView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvModifyPhoneView.setOnClickListener(null);
    tvModifyPhoneView = null;
    tvModifyPasswordView.setOnClickListener(null);
    tvModifyPasswordView = null;
  }
}
