package app.core

import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.client.api.actions.ActionId

/**
 * Исполнитель действия:
 *
 * - Отправка запроса на сервер
 * - Перевод ответа в ошибку [ApiException], если поле ошибки в ответе заполнено и
 * маппится в ошибку кода
 * - Подписывание на отмену отправленного запроса
 *
 * Ошибки передаются через [AuthAction.AuthListener.onError]:
 * 1. [ApiException]
 * 2. [ResponseLostException]
 *
 * @param error получение поля ошибки из ответа
 * @param performerFactory ленивая инициализация исполнителя
 */
class ActionExecutor<T : Any>(
    private val error: ErrorSupplier<T>,
    performerFactory: () -> ActionHandle
): AuthAction<T> {

    /**
     * The performer is created on the first execute, not when the executor is constructed.
     */
    val performer by lazy(performerFactory)

    override fun execute(request: Any, listener: AuthAction.AuthListener<T>) {
        val callback = object: RequestCallback {

            override fun onResult(actionId: ActionId?, response: Any?) {
                // If the mapper yields no exception for a non-empty error, the response is still
                // delivered as success.
                @Suppress("UNCHECKED_CAST")
                val error = this@ActionExecutor.error.invoke(response as T?).takeIf { it != ErrorTO.EMPTY }
                val exception = error?.let { toApiException(it) }
                if (exception != null) {
                    listener.onError(exception)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                listener.onResponse(response as T)
            }

            override fun onLost(actionId: ActionId?) {
                listener.onError(ResponseLostException(actionId))
            }
        }
        // The cancel hook is registered after start, so it holds the id of this request.
        val id = performer.start(request, callback)
        listener.onSubscribe {
            // Only IllegalStateException is ignored here; other exceptions from onComplete reach
            // whoever runs the cancel hook.
            try {
                performer.onComplete(id, callback)
            } catch (e: IllegalStateException) {
                // IllegalStateException при отмене не пробрасывается
            }
        }
    }
}
