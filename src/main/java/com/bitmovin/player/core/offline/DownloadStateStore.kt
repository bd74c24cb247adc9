/*
 * Holds a download's state, completed task count and completed task weight in memory, each backed
 * by its own file and read from it at construction. A change updates the field first and then
 * writes that one value to its file. An IOException is printed rather than thrown, so the
 * in-memory value can run ahead of the file. reload clears all three files and reads the fields
 * again.
 */
package com.bitmovin.player.core.offline

import android.util.Log
import com.bitmovin.player.core.download.state.DownloadState
import com.bitmovin.player.core.download.state.DownloadStateFile
import com.bitmovin.player.core.download.state.IntegerStateFile
import java.io.File
import java.io.IOException

internal class DownloadStateStore(
    completedTasksFile: File,
    completedTaskWeightFile: File,
    offlineStateFile: File,
) {

    private val offlineStateStorage = DownloadStateFile(offlineStateFile)
    private val completedTasksStorage = IntegerStateFile(completedTasksFile)
    private val completedTaskWeightStorage = IntegerStateFile(completedTaskWeightFile)

    private var state: DownloadState = offlineStateStorage.readState()
    private var completedTaskCount: Int = completedTasksStorage.readValue()
    private var completedTaskWeight: Int = completedTaskWeightStorage.readValue()

    fun getState(): DownloadState = state

    /**
     * Deletes before reading, so the fields take whatever the storage classes return when their
     * file is absent.
     */
    fun reload() {
        offlineStateStorage.delete()
        completedTasksStorage.delete()
        completedTaskWeightStorage.delete()

        state = offlineStateStorage.readState()
        completedTaskCount = completedTasksStorage.readValue()
        completedTaskWeight = completedTaskWeightStorage.readValue()
    }

    fun setState(state: DownloadState) {
        this.state = state
        try {
            offlineStateStorage.writeState(state)
        } catch (e: IOException) {
            Log.d("Bitmovin", "Could not store download manager state")
            e.printStackTrace()
        }
    }

    /**
     * The add and the write happen under the same lock, so concurrent calls neither lose an
     * increment nor write out of order; adding 3 and then 5 to 0 stores 8.
     */
    fun addCompletedTaskWeight(weight: Int) = synchronized(this) {
        completedTaskWeight += weight
        saveCompletedTaskWeight()
    }

    fun getCompletedTaskWeight(): Int = completedTaskWeight

    fun getCompletedTaskCount(): Int = completedTaskCount

    fun incrementCompletedTaskCount() = synchronized(this) {
        completedTaskCount += 1
        saveCompletedTaskCount()
    }

    private fun saveCompletedTaskWeight() {
        try {
            completedTaskWeightStorage.writeValue(completedTaskWeight)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun saveCompletedTaskCount() {
        try {
            completedTasksStorage.writeValue(completedTaskCount)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
