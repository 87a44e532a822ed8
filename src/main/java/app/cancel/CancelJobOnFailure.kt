/*
 * Handler that cancels the Retrofit call when invoked after its continuation was cancelled; the
 * cause is ignored.
 */
package app.cancel

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

class CancelJobOnFailure(val continuation: CancellableContinuation<*>, val job: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (continuation.isCancelled) {
            job.cancel()
        }
    }

}
