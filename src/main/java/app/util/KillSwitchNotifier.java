/*
 * Reacts to three version-check callbacks. Two of them open ZappKillSwitchActivity with an
 * AlertType under the "alertIntent" extra: UPDATE_REQUIRED from onEventSent and END_OF_LIFE from
 * onFlush. The third posts the newest build code as an integer on ZappApplication.appLifecycle.
 * The stored application context starts every activity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.events.EventListener2;
import app.killswitch3.AlertType;
import nl.renrivik.ui.killswitch.ZappKillSwitchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class KillSwitchNotifier implements EventListener2 {
  public final Context context;

  public KillSwitchNotifier(final ZappApplication appContext) {
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    this.context = appContext;
  }

  @Override
  public void onEventSent(final String minimumBuildCode, final String minimumVersionName) {
    Intrinsics.checkNotNullParameter(minimumBuildCode, "minimumBuildCode");
    Intrinsics.checkNotNullParameter(minimumVersionName, "minimumVersionName");
    final Intent intent = new Intent(context, ZappKillSwitchActivity.class);
    intent.putExtra("alertIntent", AlertType.UPDATE_REQUIRED);
    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context
    // such as the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void onFlush() {
    final Intent intent = new Intent(context, ZappKillSwitchActivity.class);
    intent.putExtra("alertIntent", AlertType.END_OF_LIFE);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void onEventTracked(final String newestBuildCode, final String newestVersionName) {
    Intrinsics.checkNotNullParameter(newestBuildCode, "newestBuildCode");
    Intrinsics.checkNotNullParameter(newestVersionName, "newestVersionName");
    // Integer.parseInt throws NumberFormatException for a non-numeric code such as "1.2", and in
    // that case nothing is posted.
    ZappApplication.appLifecycle.postValue(Integer.parseInt(newestBuildCode));
  }
}
