/*
 * Fills RefreshAppJob's APP_NAME field from the string resource app_name; the View constructor
 * takes the context from the view and delegates to the Context constructor.
 */
package com.zenvato.qih.job;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.zenvato.qih.R;

public class RefreshAppJob_ViewBinding implements Unbinder {
  @Deprecated
  public RefreshAppJob_ViewBinding(RefreshAppJob target, View source) {
    this(target, source.getContext());
  }

  public RefreshAppJob_ViewBinding(RefreshAppJob target, Context context) {
    target.APP_NAME = context.getResources().getString(R.string.app_name);
  }

  // Only resources are bound, so there is nothing to release.
  public void unbind() {
  }
}
