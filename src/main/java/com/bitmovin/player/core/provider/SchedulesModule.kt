/*
 * Creates the metadata schedules and merges three of them into one composite timed controller.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.media2.CompositeSchedule
import com.bitmovin.player.core.media2.Scheduler2
import com.bitmovin.player.core.media2.TimedController
import com.bitmovin.player.core.media2.TimedEventQueue
import com.bitmovin.player.core.metadata.MetadataHolder

internal abstract class SchedulesModule {

    companion object {
        /**
         * Each empty-schedule factory builds a new TimedEventQueue. The three schedules passed
         * below are therefore separate instances unless a caller reuses one.
         */
        fun createEmptySchedule(): Scheduler2<MetadataHolder> {
            return TimedEventQueue()
        }

        fun createCompositeSchedule(
            scteSchedule: Scheduler2<MetadataHolder>,
            dateRangeSchedule: Scheduler2<MetadataHolder>,
            eventStreamSchedule: Scheduler2<MetadataHolder>,
        ): TimedController<MetadataHolder> {
            // The composite receives the schedules in this fixed order: SCTE, date range, event
            // stream.
            return CompositeSchedule(
                listOf(
                    scteSchedule,
                    dateRangeSchedule,
                    eventStreamSchedule,
                )
            )
        }

        fun createEmptyDateRangeSchedule(): Scheduler2<MetadataHolder> {
            return TimedEventQueue()
        }

        fun createEmptyEventStreamSchedule(): Scheduler2<MetadataHolder> {
            return TimedEventQueue()
        }
    }
}
