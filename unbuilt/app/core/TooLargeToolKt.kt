/*
 * Starts TooLargeTool logging for the application, with a bundle size formatter and a logger named
 * "TooLargeTool".
 */
package app.core

import android.app.Application
import com.gu.toolargetool.TooLargeTool

fun TooLargeTool.setupLogging(application: Application) {
    TooLargeTool.startLogging(application, BundleSizeFormatter(), LoggerAdapter(LoggerFactory.createLogger("TooLargeTool")))
}
