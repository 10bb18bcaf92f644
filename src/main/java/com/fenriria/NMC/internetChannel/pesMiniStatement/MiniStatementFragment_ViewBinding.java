/*
 * Binds the mini statement fragment's RecyclerView on construction and clears it on unbind; one
 * binding object serves one view lifetime.
 */
package com.fenriria.NMC.internetChannel.pesMiniStatement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class MiniStatementFragment_ViewBinding implements Unbinder {
  private MiniStatementFragment target;

  @UiThread
  public MiniStatementFragment_ViewBinding(MiniStatementFragment target, View source) {
    this.target = target;

    // Throws if rv_mini_statements is missing from source or is not a RecyclerView, so the layout
    // and this id must change together.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mini_statements, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniStatementFragment target = this.target;
    // A second unbind therefore throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
