/*
 * Assigns PlaceOrderAddActivity's project container and elder-name text fields from the views with
 * ids ll_xiangmu and tv_oldname, and sets them to null on unbind. When no root view is passed, the
 * search starts from the decor view.
 */
package com.garlaza.pension.ui.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaza.pension.R;

public class PlaceOrderAddActivity_ViewBinding implements Unbinder {
  private PlaceOrderAddActivity target;

  @UiThread
  public PlaceOrderAddActivity_ViewBinding(PlaceOrderAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderAddActivity_ViewBinding(PlaceOrderAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type, so the activity's layout
    // must contain both ids.
    target.ll_xiangmu = Utils.findRequiredViewAsType(source, R.id.ll_xiangmu, "field 'll_xiangmu'", LinearLayout.class);
    target.tv_oldname = Utils.findRequiredViewAsType(source, R.id.tv_oldname, "field 'tv_oldname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderAddActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_xiangmu = null;
    target.tv_oldname = null;
  }
}
