package com.zenvato.qih.favorite;

import android.app.PendingIntent;

import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.google.android.exoplayer2.ui.PlayerControlView;

import io.reactivex.functions.Action;

/**
 * create only stores the entry, player view and intent; run() later passes those same references to
 * startPlayback, so nothing plays until run() is called.
 */
final class FavoriteRunAction implements Action {
  private final FavoriteViewModel viewModel;

  private final MediaEntry holder;

  private final PlayerControlView playerView;

  private final PendingIntent intent;

  private FavoriteRunAction(FavoriteViewModel viewModel, MediaEntry holder,
      PlayerControlView playerView, PendingIntent intent) {
    this.viewModel = viewModel;
    this.holder = holder;
    this.playerView = playerView;
    this.intent = intent;
  }

  public static Action create(FavoriteViewModel viewModel, MediaEntry holder,
      PlayerControlView playerView, PendingIntent intent) {
    return new FavoriteRunAction(viewModel, holder, playerView, intent);
  }

  @Override
  public void run() throws Exception {
    viewModel.startPlayback(holder, playerView, intent);
  }
}
