package app.sync

class PageLoadTask(
    private val reset: Boolean
) {
    suspend fun run() {
        if (reset) PageRepository.pageCounter = 0
        // Pre-increment: after a reset the first request is page 1.
        PageRepository.loadPage(++PageRepository.pageCounter)
    }
}
