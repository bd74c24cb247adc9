/*
 * Routes ad item status changes to one of two handlers, chosen by a kind value set at
 * construction.
 */
package com.bitmovin.player.core.ads2;

public final class SwitchingStateListener implements AdItemStatusCallback {
  public final int kind;
  public final Object target;

  public SwitchingStateListener(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override // com.bitmovin.player.core.ads2.AdItemStatusCallback
  public final void onStatusChanged(AdItemController adItemController, AdItemStatus adItemStatus) {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      // Kind 0 forwards to DefaultAdScheduler, and any other value to ProgressiveAdPlayer. The
      // target must be of the matching type, or the cast throws ClassCastException.
      case 0:
        DefaultAdScheduler.forwardAdItemStatus((DefaultAdScheduler) obj, adItemController, adItemStatus);
        return;
      default:
        ProgressiveAdPlayer.onAdItemStatusChanged((ProgressiveAdPlayer) obj, adItemController, adItemStatus);
        return;
    }
  }
}
