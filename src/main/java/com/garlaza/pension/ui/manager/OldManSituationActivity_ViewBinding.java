/*
 * Fills OldManSituationActivity's list and swipe layout fields from its view tree and nulls them
 * on unbind. The single-argument constructor looks them up under the window's decor view.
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

public class OldManSituationActivity_ViewBinding implements Unbinder {
  private OldManSituationActivity target;

  @UiThread
  public OldManSituationActivity_ViewBinding(OldManSituationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldManSituationActivity_ViewBinding(OldManSituationActivity target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a view of the wrong type ends binding with an
    // error naming the field.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mlist = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldManSituationActivity target = this.target;
    // Guards against a second unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops the activity's references to its views.
    target.swipeToLoadLayout = null;
    target.mlist = null;
  }
}
