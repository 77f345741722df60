/*
 * Butter Knife binding for SplashActivity. It finds the countdown view, relative layout, image and
 * linear layout by id under the root view and writes them into the activity's fields. It also
 * routes clicks on the linear layout to onViewClicked. unbind nulls the four fields and removes
 * that click listener.
 */
package com.fenlerix.huakede.ui.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerix.huakede.R;
import com.fenlerix.huakede.ui.view.CountdownView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept here so unbind can still detach the listener after the activity's linear field has been
   * cleared.
   */
  private View linearView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is searched, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountdownView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The view is looked up once and then cast, so the same instance serves as both the field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'onViewClicked'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = view;
    // Butter Knife's debouncing listener filters out rapid repeat taps, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownView = null;
    target.relative = null;
    target.image = null;
    target.linear = null;

    linearView.setOnClickListener(null);
    linearView = null;
  }
}
