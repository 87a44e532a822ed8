package app.cancel

import e.a.q
import l.b

class CancelJobOnError(val continuation: q, val job: b) : Function1<Throwable?, kotlin.Unit> {
    override fun invoke(p1: Throwable?) {
        // Only a cancelled continuation cancels the job; other errors leave it running.
        if (continuation.isCancelled) {
            job.cancel()
        }
    }

}
