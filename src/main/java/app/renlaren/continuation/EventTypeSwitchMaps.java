/*
 * Builds three lookup tables, each sized to its enum's number of constants, that map a constant's
 * ordinal to a fixed case number starting at 1. A switch can index a table by ordinal and branch
 * on the small number, so the case numbers stay fixed even if an enum's declaration order changes.
 * Constants that are not listed, or that are absent when the class loads, keep the array default
 * of 0, which matches no case.
 */
package app.renlaren.continuation;

import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation;

import tracking.Environment;
import tracking.EventType;

/**
 * Ordinal lookup tables for switches over the event type, orientation and environment enums.
 */
public abstract class EventTypeSwitchMaps {
    /**
     * Index by EventType.ordinal(): PAGE_VIEW gives 1, CLICK gives 2, and so on up to
     * RECOMMENDATION_CHOICE, which gives 17.
     */
    public static final int[] $SwitchMap$nb$EventType;
    /**
     * Index by ScreenOrientation.ordinal(): LANDSCAPE gives 1 and PORTRAIT gives 2.
     */
    public static final int[] $SwitchMap$kb$Orientation;
    /**
     * Index by Environment.ordinal(): DEV gives 1, PREPROD gives 2 and PROD gives 3.
     */
    public static final int[] $SwitchMap$nb$Environment;

    static {
        int[] eventTypes = new int[EventType.values().length];
        // Each entry sits in its own try block. If a constant is missing from the enum at runtime,
        // the NoSuchFieldError skips only that entry and the rest are still filled.
        try {
            eventTypes[EventType.PAGE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_WAYPOINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_SEEK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_RESUME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_COMPLETE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_BUFFERING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_BUFFERING_COMPLETE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_LOAD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_LOAD_COMPLETE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_START.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_FULLSCREEN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_WINDOWED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.STREAM_STOP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.RECOMMENDATION_OFFER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.RECOMMENDATION_CHOICE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been attempted, so readers never see a
        // half-filled table.
        $SwitchMap$nb$EventType = eventTypes;
        int[] orientations = new int[ScreenOrientation.values().length];
        try {
            orientations[ScreenOrientation.LANDSCAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[ScreenOrientation.PORTRAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kb$Orientation = orientations;
        int[] environments = new int[Environment.values().length];
        try {
            environments[Environment.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            environments[Environment.PREPROD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            environments[Environment.PROD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nb$Environment = environments;
    }
}
