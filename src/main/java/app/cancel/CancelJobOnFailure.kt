package app.cancel

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

class CancelJobOnFailure(val continuation: CancellableContinuation<*>, val job: Call<*>) : Function1<Throwable?, kotlin.Unit> {
    override fun invoke(p1: Throwable?) {
        // Cancels the job only when the continuation was cancelled; the failure itself is ignored.
        if (continuation.isCancelled) {
            job.cancel()
        }
    }

}
