package app.sync

class PageLoadTask(
    private val reset: Boolean
) {
    suspend fun run() {
        if (reset) PageRepository.pageCounter = 0
        // Request the next page and advance the counter once it loads: after a reset the first request is page 1.
        PageRepository.loadPage(PageRepository.pageCounter + 1)
        PageRepository.pageCounter++
    }
}
