/*
 * Suspends on ContentRef.load, which logs rather than throws failures.
 */
package app.main

import app.content2.ContentRef

suspend fun contentRefreshLambda(contentRef: ContentRef) = contentRef.load()
