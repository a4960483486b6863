/*
 * Tracks a request's lifecycle: not yet sent, answered with a response, or lost with no response.
 */
package app.core

internal sealed class RequestState {

    data class Performed<Request, Response>(
        val request: Request,
        val response: Response
    ) : RequestState()

    data class Lost<Request>(
        val request: Request
    ) : RequestState()

    class Initial : RequestState()
}
