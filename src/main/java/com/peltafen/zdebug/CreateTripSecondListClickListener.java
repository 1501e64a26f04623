/*
 * Calls CreateTripFragment.onDistanceDisplayClick with the stored fragment, the stored list and
 * the clicked view. The list is kept by reference, so the handler reads it as it stands at click
 * time, not at creation.
 */
package com.peltafen.zdebug;

import android.view.View;

import java.util.ArrayList;

final class CreateTripSecondListClickListener implements View.OnClickListener {
  private final CreateTripFragment fragment;
  private final ArrayList list;

  private CreateTripSecondListClickListener(CreateTripFragment fragment, ArrayList list) {
    super();
    this.fragment = fragment;
    this.list = list;
  }

  public static View.OnClickListener create(CreateTripFragment fragment, ArrayList list) {
    return new CreateTripSecondListClickListener(fragment, list);
  }

  @Override
  public final void onClick(View view) {
    CreateTripFragment.onDistanceDisplayClick(this.fragment, this.list, view);
  }
}
