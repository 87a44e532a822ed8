/*
 * Completion handler that cancels the Retrofit call only if the coroutine continuation was
 * cancelled.
 */
package app.cancel

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

class CancelJobOnError(val continuation: CancellableContinuation<*>, val job: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (continuation.isCancelled) {
            job.cancel()
        }
    }

}
