/*
 * Declares App, which adds nothing to the base class it extends.
 */
package nl.renrivik

import app.util.ZappApplication as BaseApplication

class App : BaseApplication()
