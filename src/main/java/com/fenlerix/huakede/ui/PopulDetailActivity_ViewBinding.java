/*
 * Butter Knife binding for PopulDetailActivity. The constructor finds the title bar and web view
 * container by id under the given root view and writes them into the activity's fields, and unbind
 * sets them back to null.
 */
package com.fenlerix.huakede.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.fenlerix.huakede.R;

public class PopulDetailActivity_ViewBinding implements Unbinder {
  private PopulDetailActivity target;

  public PopulDetailActivity_ViewBinding(PopulDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PopulDetailActivity_ViewBinding(PopulDetailActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", QMUIWebViewContainer.class);
  }

  @Override
  public void unbind() {
    PopulDetailActivity target = this.target;
    // unbind works once only: the first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webviewContainer = null;
  }
}
