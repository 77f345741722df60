/*
 * Binds the activity's top bar, article list and loading tip views to its fields when the binding
 * is constructed, and sets those fields back to null on unbind. The one-argument constructor looks
 * the views up under the activity window's decor view. Each binding can be unbound only once.
 */
package com.fenlerix.huakede.ui.popularizationScience;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;

/**
 * Butter Knife binding for PopularizationScienceActivity.
 */
public class PopularizationScienceActivity_ViewBinding implements Unbinder {
  private PopularizationScienceActivity target;

  public PopularizationScienceActivity_ViewBinding(PopularizationScienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopularizationScienceActivity_ViewBinding(PopularizationScienceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    PopularizationScienceActivity target = this.target;
    // A second unbind throws instead of passing quietly, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
    target.loadedTip = null;
  }
}
