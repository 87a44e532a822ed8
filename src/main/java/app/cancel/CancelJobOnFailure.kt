package app.cancel

import e.a.q
import l.b

class CancelJobOnFailure(val continuation: q, val job: b) : Function1<Throwable?, kotlin.Unit> {
    override fun invoke(p1: Throwable?) {
        // Cancels the job only when the continuation was cancelled; the failure itself is ignored.
        if (continuation.isCancelled) {
            job.cancel()
        }
    }

}
