/*
 * Binds OldManSelectActivity's list view field to the view with id swipe_target and clears it
 * again on unbind. The one-argument constructor searches from the activity's decor view.
 */
package com.garlaza.pension.ui.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaza.pension.R;

public class OldManSelectActivity_ViewBinding implements Unbinder {
  private OldManSelectActivity target;

  @UiThread
  public OldManSelectActivity_ViewBinding(OldManSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldManSelectActivity_ViewBinding(OldManSelectActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such view or if it is not a ListView.
    target.mlist = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldManSelectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlist = null;
  }
}
