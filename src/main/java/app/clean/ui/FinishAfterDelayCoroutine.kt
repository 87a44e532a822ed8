/*
 * Suspends for one second, then finishes the activity; the caller chooses the coroutine scope it
 * runs in.
 */
package app.clean.ui

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay

class FinishAfterDelayCoroutine(private val activity: AppCompatActivity){
    suspend fun run () {
        delay(1000)
        activity.finish()
    }
}
