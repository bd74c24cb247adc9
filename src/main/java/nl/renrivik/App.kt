package nl.renrivik

import base.BaseApplication

/**
 * Behaviour is inherited entirely from BaseApplication.
 */
class App : BaseApplication()
