/*
 * Adapts a plain function to ResultHandler, forwarding each result unchanged.
 */
package app.core

internal class FunctionResultHandler(private val handleResult: (Any?) -> Unit) : ResultHandler {
    override fun handle(result: Any?) {
        handleResult(result)
    }
}
