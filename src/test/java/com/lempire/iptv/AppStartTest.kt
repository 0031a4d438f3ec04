/*
 * Starts MainActivity under Robolectric and asserts that the fragment in the content container is
 * a LiveTvFragment in the RESUMED state. It then prints the application, activity and fragment
 * state, followed by the fragment's whole view tree.
 */
package com.lempire.iptv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import fr.selleren.atv.scenes.live.LiveTvFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: also the README's start command, which prints what the screen holds. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsWithLiveTvResumed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast throws if another fragment type occupies the container, which fails the test.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as LiveTvFragment
        assertEquals(Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
        println("${RuntimeEnvironment.getApplication().javaClass.name} started ${activity.javaClass.name}")
        println("fragment ${fragment.javaClass.name}: ${fragment.lifecycle.currentState}")
        print(fragment.requireView(), "  ")
    }

    /**
     * Prints depth-first, one line per view, with two more spaces of indent for each level;
     * resource id names are shown only when an id is set, and TextView text is quoted.
     */
    private fun print(view: View, indent: String) {
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        println(indent + view.javaClass.name + id + ((view as? TextView)?.let { " \"${it.text}\"" } ?: ""))
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { print(group.getChildAt(it), "$indent  ") } }
    }
}
