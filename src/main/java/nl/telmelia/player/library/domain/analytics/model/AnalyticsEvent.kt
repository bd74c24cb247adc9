/*
 * Defines the analytics events that a PlayerPageTracker logs through logEvent, grouped under
 * sealed classes so that a when over them can be exhaustive. Playback and click events carry a
 * player position, with no unit set here, while button events carry none.
 */
package nl.telmelia.player.library.domain.analytics.model

sealed class AnalyticsEvent {

    sealed class PlaybackEvent(val position: Double) : AnalyticsEvent() {
        class StartEvent(position: Double) : PlaybackEvent(position)

        class StopEvent(position: Double) : PlaybackEvent(position)

        class PauseEvent(position: Double) : PlaybackEvent(position)

        class ResumeEvent(position: Double) : PlaybackEvent(position)

        class TimeEvent(position: Double) : PlaybackEvent(position)

        class CompleteEvent(position: Double) : PlaybackEvent(position)

        /**
         * The position passed up is the seek target, so position reads as where the seek ends and
         * seekFrom keeps where it started.
         */
        class SeekingEvent(val seekFrom: Double, to: Double) : PlaybackEvent(to)

        class BufferingEvent(position: Double) : PlaybackEvent(position)

        class BufferingCompleteEvent(position: Double) : PlaybackEvent(position)

        class LoadEvent(position: Double) : PlaybackEvent(position)

        class LoadCompleteEvent(position: Double) : PlaybackEvent(position)
    }

    sealed class ClickEvent(val position: Double) : AnalyticsEvent() {

        class FullscreenEvent(position: Double) : ClickEvent(position)

        class WindowedEvent(position: Double) : ClickEvent(position)
    }

    sealed class ButtonEvent : AnalyticsEvent() {

        object SettingsEvent: ButtonEvent()
    }
}
