/*
 * Connects AddMultipleActivity's annotated fields and click methods to its layout through the
 * ButterKnife library and clears them again on unbind. The constructor looks up each required view
 * by id in the given root and assigns it to the activity. It attaches debounced click listeners
 * that forward the select-all and done taps to onClickCheck and onClick. unbind nulls every
 * reference and detaches both listeners, and it may be called only once.
 */
package com.quadelix.audioplayer.mplayer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadelix.audioplayer.mplayer.R;

public class AddMultipleActivity_ViewBinding implements Unbinder {
  private AddMultipleActivity target;

  /**
   * Kept so unbind can detach the listener from the done view, which has no field on the activity.
   */
  private View doneView;

  private View selectAllView;

  @UiThread
  public AddMultipleActivity_ViewBinding(AddMultipleActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMultipleActivity_ViewBinding(final AddMultipleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.selectAllChecbox = Utils.findRequiredViewAsType(source, R.id.select_all_checkbox, "field 'selectAllChecbox'", CheckBox.class);
    // Looked up once and used for both the selectAll field and the click handler.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClickCheck'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", LinearLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMultipleActivity target = this.target;
    // A second unbind is rejected because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvCounter = null;
    target.bottomBar = null;
    target.mSearchView = null;
    target.selectAllChecbox = null;
    target.selectAll = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
