/*
 * Checks that raising the live TV fragment's featureFlag shows the premium limit snackbar and
 * resets the flag.
 */
package app.livetv.premium

import android.os.Looper
import android.widget.TextView
import com.google.android.material.R
import com.lempire.iptv.MainActivity
import fr.selleren.atv.scenes.live.LiveTvFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowPremiumLimitActionTest {
    @Test
    fun raisedFlagShowsTheLimitAndIsReset() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity's onCreate placed LiveTvFragment in android.R.id.content.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as LiveTvFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.findViewById<TextView>(R.id.snackbar_text))

        // raise posts its value, so the observer sees it only once the main looper runs below.
        fragment.featureFlag.raise()
        shadowOf(Looper.getMainLooper()).idle()

        val text = activity.findViewById<TextView>(R.id.snackbar_text)!!.text.toString()
        // The snackbar text is the title and message joined by a newline, as Snackbars.show builds
        // it.
        assertEquals("Information\nThe free version's live TV limit is reached.", text)
        assertEquals(false, fragment.featureFlag.value)
    }
}
