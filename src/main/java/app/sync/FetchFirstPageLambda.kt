/*
 * Loads page 0 of films through FilmRepository.loadPage, which saves the response.
 */
package app.sync

private suspend fun fetchFirstPage() {
    FilmRepository.loadPage(0)
}
