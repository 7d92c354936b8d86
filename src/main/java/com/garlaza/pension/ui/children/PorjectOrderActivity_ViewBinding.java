/*
 * Connects the project-order screen's total text and its project container to views found in the
 * window, and clears them on unbind.
 */
package com.garlaza.pension.ui.children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaza.pension.R;

public class PorjectOrderActivity_ViewBinding implements Unbinder {
  private PorjectOrderActivity target;

  @UiThread
  public PorjectOrderActivity_ViewBinding(PorjectOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PorjectOrderActivity_ViewBinding(PorjectOrderActivity target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException naming the field if the view is absent or not a
    // TextView.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // The container must be a LinearLayout, or binding fails the same way.
    target.ll_xiangmu = Utils.findRequiredViewAsType(source, R.id.ll_xiangmu, "field 'll_xiangmu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PorjectOrderActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;
    target.ll_xiangmu = null;
  }
}
