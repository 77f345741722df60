/*
 * Connects HomeActivity's 27 view fields to the ids in its layout and attaches a debouncing click
 * listener to 14 views, each forwarding the clicked view to onViewClicked. The constructor
 * resolves every id once under the given root. Each clickable view is also stored in a private
 * field here, so unbind can detach its listener after the activity's fields are cleared. unbind
 * nulls all 27 fields and all 14 stored views, and it may run only once.
 */
package com.fenlerix.huakede.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.fenlerix.huakede.R;

/**
 * Binds HomeActivity's views and routes its clicks to onViewClicked; relative_quit and
 * relative_submit are click-only.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private HomeActivity target;

  /**
   * One stored reference per clicked view, fourteen in all; they exist only so unbind can remove
   * each listener.
   */
  private View mIvAvatarView;
  private View relativeSexView;
  private View relativeAgeView;
  private View relativeSetView;
  private View tvVoiceView;
  private View btnStartView;
  private View tvSingOrContView;
  private View tvDetectionTypeView;
  private View relativeSideslipView;
  private View tvRecordView;
  private View tvPopularizationView;
  private View relativeVersionView;
  private View relativeQuitView;
  private View relativeSubmitView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once as a plain View, then cast for the field and saved here, so
    // the field, the listener and the stored reference all name the same object.
    view = Utils.findRequiredView(source, R.id.mIvAvatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.mIvAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    mIvAvatarView = view;
    // All fourteen listeners call the same onViewClicked with the clicked view as the argument;
    // nothing else distinguishes them here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as tvName and tvSex get a field but no listener, and so no stored
    // reference either.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // relativeSex, relativeAge and relativeSet follow the clickable pattern: field, stored
    // reference and listener.
    view = Utils.findRequiredView(source, R.id.relative_sex, "field 'relativeSex' and method 'onViewClicked'");
    target.relativeSex = Utils.castView(view, R.id.relative_sex, "field 'relativeSex'", RelativeLayout.class);
    relativeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_age, "field 'relativeAge' and method 'onViewClicked'");
    target.relativeAge = Utils.castView(view, R.id.relative_age, "field 'relativeAge'", RelativeLayout.class);
    relativeAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_set, "field 'relativeSet' and method 'onViewClicked'");
    target.relativeSet = Utils.castView(view, R.id.relative_set, "field 'relativeSet'", RelativeLayout.class);
    relativeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType checks the class, so drawerLayout must be a DrawerLayout in the
    // layout or binding throws here; the same holds for navView and qmuiWindowInset.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // vLinear is bound through findRequiredView without a type, so any view class at this id is
    // accepted.
    target.vLinear = Utils.findRequiredView(source, R.id.v_linear, "field 'vLinear'");
    // Text views can be click targets too; tvVoice is cast to TextView and still gets the shared
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // btnStart is the only click target bound with the Button type.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qmuiWindowInset = Utils.findRequiredViewAsType(source, R.id.qmui_window_inset, "field 'qmuiWindowInset'", QMUIWindowInsetLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The description string carries the Java field name tvSingOrCont, which appears in the
    // exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_singOrCont, "field 'tvSingOrCont' and method 'onViewClicked'");
    target.tvSingOrCont = Utils.castView(view, R.id.tv_singOrCont, "field 'tvSingOrCont'", TextView.class);
    tvSingOrContView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detectionType, "field 'tvDetectionType' and method 'onViewClicked'");
    target.tvDetectionType = Utils.castView(view, R.id.tv_detectionType, "field 'tvDetectionType'", TextView.class);
    tvDetectionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relativeShow = Utils.findRequiredViewAsType(source, R.id.relative_show, "field 'relativeShow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_sideslip, "field 'relativeSideslip' and method 'onViewClicked'");
    target.relativeSideslip = Utils.castView(view, R.id.relative_sideslip, "field 'relativeSideslip'", RelativeLayout.class);
    relativeSideslipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description string is used only in the exception text; it does not affect which view is
    // found.
    target.image_small_head = Utils.findRequiredViewAsType(source, R.id.image_small_head, "field 'image_small_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_popularization, "field 'tvPopularization' and method 'onViewClicked'");
    target.tvPopularization = Utils.castView(view, R.id.tv_popularization, "field 'tvPopularization'", TextView.class);
    tvPopularizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // relativeVersion is the last view that gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.relative_version, "field 'relativeVersion' and method 'onViewClicked'");
    target.relativeVersion = Utils.castView(view, R.id.relative_version, "field 'relativeVersion'", RelativeLayout.class);
    relativeVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // This id gets a listener but no field, so relativeQuitView is the only reference this binding
    // keeps to it, and its description names only the method.
    view = Utils.findRequiredView(source, R.id.relative_quit, "method 'onViewClicked'");
    relativeQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as relative_quit: click-only, and reachable for cleanup only through
    // relativeSubmitView.
    view = Utils.findRequiredView(source, R.id.relative_submit, "method 'onViewClicked'");
    relativeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so the binding counts as unbound even if a
    // later step fails.
    this.target = null;

    // All 27 fields assigned in the constructor are nulled, so the activity must not use them
    // after unbinding.
    target.mIvAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.relativeSex = null;
    target.tvAge = null;
    target.relativeAge = null;
    target.tvPhone = null;
    target.relativeSet = null;
    target.drawerLayout = null;
    target.linearTop = null;
    target.tvTemp = null;
    target.vLinear = null;
    target.tvVoice = null;
    target.navView = null;
    target.btnStart = null;
    target.qmuiWindowInset = null;
    target.tvVersion = null;
    target.tvSingOrCont = null;
    target.tvDetectionType = null;
    target.relativeShow = null;
    target.relativeSideslip = null;
    target.image_small_head = null;
    target.tvRecord = null;
    target.tvPopularization = null;
    target.relativeVersion = null;
    target.relative = null;
    target.tv_unit = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null; relativeQuitView and relativeSubmitView have no field at all, so this is the only way
    // to reach them.
    mIvAvatarView.setOnClickListener(null);
    mIvAvatarView = null;
    relativeSexView.setOnClickListener(null);
    relativeSexView = null;
    relativeAgeView.setOnClickListener(null);
    relativeAgeView = null;
    relativeSetView.setOnClickListener(null);
    relativeSetView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    tvSingOrContView.setOnClickListener(null);
    tvSingOrContView = null;
    tvDetectionTypeView.setOnClickListener(null);
    tvDetectionTypeView = null;
    relativeSideslipView.setOnClickListener(null);
    relativeSideslipView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvPopularizationView.setOnClickListener(null);
    tvPopularizationView = null;
    relativeVersionView.setOnClickListener(null);
    relativeVersionView = null;
    relativeQuitView.setOnClickListener(null);
    relativeQuitView = null;
    relativeSubmitView.setOnClickListener(null);
    relativeSubmitView = null;
  }
}
