/*
 * Runnable that plays or pauses the given player, chosen by the kind value fixed at construction.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.Player;

public final class PlayerActionTask implements Runnable {
  public final int kind;
  public final Player player;

  public PlayerActionTask(Player player, int i) {
    this.kind = i;
    this.player = player;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.kind;
    Player player = this.player;
    switch (i) {
      // Kind 0 plays; any other value pauses.
      case 0:
        AdItemKt.playNow(player);
        return;
      default:
        AdItemKt.pauseNow(player);
        return;
    }
  }
}
