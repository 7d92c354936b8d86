/*
 * Fills the two @BindView fields of AssessmetActivity by looking up the swipe layout and the list
 * by id under a root view, and clears them in unbind. The one-argument constructor takes the
 * window's decor view as that root, so the layout must be set before binding. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.garlaza.pension.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaza.pension.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class AssessmetActivity_ViewBinding implements Unbinder {
  private AssessmetActivity target;

  @UiThread
  public AssessmetActivity_ViewBinding(AssessmetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmetActivity_ViewBinding(AssessmetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mlist = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mlist = null;
  }
}
