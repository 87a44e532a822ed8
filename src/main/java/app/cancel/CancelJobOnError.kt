package app.cancel

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

class CancelJobOnError(val continuation: CancellableContinuation<*>, val job: Call<*>) : Function1<Throwable?, kotlin.Unit> {
    override fun invoke(p1: Throwable?) {
        // Only a cancelled continuation cancels the job; other errors leave it running.
        if (continuation.isCancelled) {
            job.cancel()
        }
    }

}
