/*
 * Hands each click to CreateTripFragment.onUserTripClick along with the captured fragment and
 * list. It is built only through create, and the list is held by reference, so the handler gets
 * its contents at click time.
 */
package com.peltafen.zdebug;

import android.view.View;

import java.util.ArrayList;

final class CreateTripThirdListClickListener implements View.OnClickListener {
  private final CreateTripFragment fragment;
  private final ArrayList list;

  private CreateTripThirdListClickListener(CreateTripFragment fragment, ArrayList list) {
    super();
    this.fragment = fragment;
    this.list = list;
  }

  public static View.OnClickListener create(CreateTripFragment fragment, ArrayList list) {
    return new CreateTripThirdListClickListener(fragment, list);
  }

  @Override
  public final void onClick(View view) {
    CreateTripFragment.onUserTripClick(this.fragment, this.list, view);
  }
}
