/*
 * Connects the home screen's menu grid and its banner to their views, and clears both on unbind.
 */
package com.garlaza.pension.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaza.pension.R;
import com.garlaza.pension.widget.CustomGridView;
import com.stx.xhb.xbanner.XBanner;

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target, View source) {
    this.target = target;

    target.gv_main = Utils.findRequiredViewAsType(source, R.id.gv_main, "field 'gv_main'", CustomGridView.class);
    // The banner field is bound to the id xb_banner, so the layout id and the field name differ.
    target.banner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'banner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_main = null;
    target.banner = null;
  }
}
