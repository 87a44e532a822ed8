package com.quamevo.libs

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job

/**
 * An activity whose requests end with it.
 */
open class CancelableActivities : AppCompatActivity() {
    val cancelables: MutableList<Job> = mutableListOf()

    override fun onDestroy() {
        cancelables.forEach { it.cancel() }
        cancelables.clear()
        super.onDestroy()
    }
}

/**
 * A fragment whose requests end with its view.
 */
open class CancelableFragments : Fragment() {
    val jobs: MutableList<Job> = mutableListOf()

    override fun onDestroyView() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        super.onDestroyView()
    }
}
