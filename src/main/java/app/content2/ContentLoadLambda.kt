/*
 * Thin suspend entry point that hands loading to ContentRef.load.
 */
package app.content2

suspend fun contentLoadLambda(contentRef: ContentRef) = contentRef.load()
