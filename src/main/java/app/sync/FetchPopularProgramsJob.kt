/*
 * Refreshes the popular-program list by delegating to PopularProgramRepository.
 */
package app.sync

class FetchPopularProgramsJob {
    suspend fun execute() {
        PopularProgramRepository.refreshPopularPrograms()
    }
}
