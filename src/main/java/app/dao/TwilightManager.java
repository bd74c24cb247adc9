/*
 * Holds four untyped Object fields (callback, state, handler, database) whose contents depend on
 * the constructor used. Each method casts them to the types one particular constructor stores.
 * Lifecycle dispatch relies on a LifecycleRegistry and a Handler, and location lookup on a
 * LocationManager. Keyframe evaluation relies on a reused FrameInfo. Widget layout relies on a
 * match-constraint list, a reused MeasureResult and a WidgetContainer. Calling a method on an
 * instance built by another constructor throws ClassCastException, or NullPointerException where
 * the field was left null.
 */
package app.dao;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.TwilightState;
import androidx.constraintlayout.widget.WidgetMeasurer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.DispatchRunnable;
import androidx.room.RoomDatabase;

import adapter.InsertionAdapter;
import adapter.SharedStatement;

import animation.AnimatedValue;
import keyframe.FrameInfo;
import app.killswitch.RemoteConfigManager;
import measure.MeasureResult;
import app.killswitch2.AppMeta;
import widgets.LayoutWidget;
import widgets.SizeBehavior;
import widgets.WidgetContainer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The three holders carry different objects depending on the constructor used.
public class TwilightManager {
    public static TwilightManager sInstance;
    public Object callback;
    public Object state;
    public Object handler;
    public Object database;

    public TwilightManager(LifecycleOwner provider) {
        this.callback = new LifecycleRegistry(provider);
        // Android's no-argument Handler attaches to the calling thread's Looper, so this
        // constructor must run on a thread that has one. handler stays null, meaning no runnable
        // has been dispatched yet.
        this.state = new Handler();
    }

    /**
     * Favourites DAO variant: database and state are the database, callback the delete by mid and
     * handler the favourite insertion.
     */
    public TwilightManager(RoomDatabase database) {
        this.database = database;
        this.state = database;
        this.callback = new SharedStatement(this, database, 3);
        this.handler = new InsertionAdapter(this, database, 9);
    }

    public TwilightManager(AnimatedValue value) {
        this.callback = new FrameInfo();
        this.handler = value;
    }

    /**
     * Config variant: callback starts as an empty map of defaults.
     */
    public TwilightManager(RemoteConfigManager remoteConfig, AppMeta appMeta) {
        this.handler = remoteConfig;
        this.state = appMeta;
        this.callback = java.util.Collections.emptyMap();
    }

    public TwilightManager(kotlin.ranges.IntRange argumentRange, List[] methodLists, Method method) {
        this.callback = argumentRange;
        this.state = methodLists;
        this.handler = method;
    }

    public TwilightManager(Context context, LocationManager locationManager) {
        // state holds the LocationManager that getLocationForProvider queries through casts.
        this.handler = new TwilightState();
        this.callback = context;
        this.state = locationManager;
    }

    /**
     * This instance serves collectMatchConstrained, measureWidget and layoutWithSize: callback is
     * their list, state their reused result and handler the root container.
     */
    public TwilightManager(WidgetContainer container) {
        this.callback = new ArrayList<>();
        this.state = new MeasureResult();
        this.handler = container;
    }

    // Variant 5 starts with fresh frame info and no value; any other variant holds two empty lists
    public TwilightManager(int variant) {
        // Only the variant-5 instance can use valueForFrame. The empty lists that other variants
        // store would fail its FrameInfo cast.
        if (variant != 5) {
            this.callback = Collections.emptyList();
            this.state = Collections.emptyList();
            return;
        }
        this.callback = new FrameInfo();
        this.handler = null;
    }

    /**
     * Requires the WidgetContainer constructor, whose ArrayList in callback is emptied and rebuilt
     * here. Index 0 of dimensionBehaviors is horizontal and index 1 vertical, as measureWidget
     * reads them. A child is kept when either side is MATCH_CONSTRAINT, for example a FIXED by
     * MATCH_CONSTRAINT child. The container's dependency graph is then flagged for rebuild.
     */
    public final void collectMatchConstrained(WidgetContainer container) {
        ((ArrayList) this.callback).clear();
        int size = container.children.size();
        for (int i5 = 0; i5 < size; i5++) {
            LayoutWidget constraintWidget = (LayoutWidget) container.children.get(i5);
            SizeBehavior[] dimensionBehaviors = constraintWidget.dimensionBehaviors;
            if (dimensionBehaviors[0] == SizeBehavior.MATCH_CONSTRAINT || dimensionBehaviors[1] == SizeBehavior.MATCH_CONSTRAINT) {
                ((ArrayList) this.callback).add(constraintWidget);
            }
        }
        container.dependencyGraph.needsRebuild = true;
    }

    /**
     * Returns null in three cases: the provider is disabled, it has no last known fix, or the
     * lookup throws. An example of the last is a SecurityException when location permission is
     * missing; such exceptions are logged at debug level and not rethrown.
     */
    public final Location getLocationForProvider(String str) {
        Location location;
        try {
            if (!((LocationManager) this.state).isProviderEnabled(str)) {
                return null;
            }
            location = ((LocationManager) this.state).getLastKnownLocation(str);
            return location;

        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
            return null;
        }
    }

    /**
     * Copies the seven frame arguments into the single FrameInfo held in callback and passes it to
     * getValue. The same object is refilled on every call, so a caller that keeps it sees the next
     * call's values.
     */
    public final Object valueForFrame(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        FrameInfo frameInfo = (FrameInfo) this.callback;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearProgress = linearProgress;
        frameInfo.interpolatedProgress = interpolatedProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }

    /**
     * Loads the widget's behaviors and current size into the shared MeasureResult, lets the
     * measurer fill in the measured size and baseline, then copies them back onto the widget. A
     * MATCH_CONSTRAINT side is reported as FIXED only when dimensionRatio is positive and that
     * side's matchConstraintDefaults entry is 4. With a ratio of 0 it stays MATCH_CONSTRAINT.
     */
    public final boolean measureWidget(int measureStrategy, LayoutWidget widget, WidgetMeasurer measurer) {
        MeasureResult measure = (MeasureResult) this.state;
        SizeBehavior[] behaviors = widget.dimensionBehaviors;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        ((MeasureResult) this.state).verticalDimension = widget.getHeight();
        MeasureResult current = (MeasureResult) this.state;
        // needsSolverPass is cleared before measuring, so the returned flag reflects only what the
        // measurer sets on this call. measureStrategy is reset to 0 after measuring.
        current.needsSolverPass = false;
        current.measureStrategy = measureStrategy;
        boolean horizontalMatch = current.horizontalBehavior == SizeBehavior.MATCH_CONSTRAINT;
        boolean verticalMatch = current.verticalBehavior == SizeBehavior.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        int[] matchDefaults = widget.matchConstraintDefaults;
        if (horizontalRatio && matchDefaults[0] == 4) {
            current.horizontalBehavior = SizeBehavior.FIXED;
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            current.verticalBehavior = SizeBehavior.FIXED;
        }
        measurer.measure(widget, current);
        widget.setWidth(((MeasureResult) this.state).measuredWidth);
        widget.setHeight(((MeasureResult) this.state).measuredHeight);
        MeasureResult result = (MeasureResult) this.state;
        widget.hasBaseline = result.measuredHasBaseline;
        widget.baselineDistance = result.measuredBaseline;
        widget.hasBaseline = result.measuredBaseline > 0;
        result.measureStrategy = 0;
        return result.needsSolverPass;
    }

    public final void postDispatchRunnable(Lifecycle.Event event) {
        // Runs the previously created runnable directly before replacing it, so the earlier event
        // is dispatched before the new one. The new runnable is posted at the front of the Handler
        // queue and kept in handler for the next call.
        DispatchRunnable lastRunnable = (DispatchRunnable) this.handler;
        if (lastRunnable != null) {
            lastRunnable.run();
        }
        DispatchRunnable runnable = new DispatchRunnable((LifecycleRegistry) this.callback, event);
        this.handler = runnable;
        ((Handler) this.state).postAtFrontOfQueue(runnable);
    }

    // Lays out with the given size while the minimum size is temporarily cleared
    public final void layoutWithSize(WidgetContainer container, int optimizationLevel, int width, int height) {
        // The minimums are saved before being cleared so they can be restored after sizing. A
        // negative saved value comes back as 0: minWidth -10 becomes 0, while 48 stays 48.
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        // Layout runs on the container stored by the constructor, which may differ from the one
        // passed in. Only the stored container receives the new optimization level.
        WidgetContainer root = (WidgetContainer) this.handler;
        root.optimizationLevel = optimizationLevel;
        root.layout();
    }

    /**
     * This version ignores frameInfo and returns handler: the AnimatedValue, or null for variant
     * 5. The class and this method are not final, so a subclass can override it to compute a value
     * from the frame.
     */
    public Object getValue(FrameInfo frameInfo) {
        return this.handler;
    }
}
