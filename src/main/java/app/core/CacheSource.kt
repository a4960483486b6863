package app.core

import java.io.File

/**
 * The app's cache on the device: the folder under which cached data is kept.
 */
class CacheSource(val directory: File)
