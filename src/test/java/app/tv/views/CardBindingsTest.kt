/*
 * Robolectric checks of how the inflaters attach their roots and of the season card's focus and
 * selection colours, run against an activity set up from MainActivity.
 */
package app.tv.views

import android.R.attr.state_focused
import android.R.attr.state_selected
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.bottompane.BottomPaneInflater
import app.ui.channels.AdaptiveChannelCardInflater
import app.ui.channels.ChannelGridInflater
import com.google.android.material.color.MaterialColors
import com.lempire.iptv.MainActivity
import com.lempire.iptv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.FocusedCardState

@RunWith(RobolectricTestRunner::class)
class CardBindingsTest {
    /**
     * Each test gets a fresh activity, since JUnit makes a new instance for each test method.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun inflatersAddTheRootOnlyWhenAsked() {
        val parent = FrameLayout(activity)
        val inflaters: List<(LayoutInflater, ViewGroup, Boolean) -> ViewBinding> = listOf(
            ActorCardInflater.instance, EpisodeCardInflater.instance, SeasonCardInflater.instance,
            VodDetailsFooterInflater.instance, VodDetailsHeaderInflater.instance, VodHeaderActionInflater.instance,
            BottomPaneInflater, AdaptiveChannelCardInflater, ChannelGridInflater
        )
        // Each inflater runs twice: detached, the root has no parent; attached, it becomes a child
        // of parent.
        for (inflate in inflaters) {
            assertNull(inflate(activity.layoutInflater, parent, false).root.parent)
            assertSame(parent, inflate(activity.layoutInflater, parent, true).root.parent)
        }
        // Only the attached calls add children, so the count is one per inflater, nine here.
        assertEquals(inflaters.size, parent.childCount)
    }

    @Test
    fun seasonCardColoursFollowFocusAndSelection() {
        val binding = SeasonCardInflater.instance(activity.layoutInflater, FrameLayout(activity), false)
        // The holder is built only so its onBound can be run at the end.
        val holder = FocusableCardHolder(FocusedCardState(), binding)
        val inverse = MaterialColors.getColor(binding.card, R.attr.colorSurfaceInverse)
        val onInverse = MaterialColors.getColor(binding.card, R.attr.colorOnSurfaceInverse)
        // The inverse surface colour with the given alpha, used for the faded states.
        fun alpha(alpha: Int) = Color.argb(alpha, Color.red(inverse), Color.green(inverse), Color.blue(inverse))
        val background = binding.card.cardBackgroundColor
        val text = binding.titleText.textColors

        // The fallback 1 is returned only when no entry matches the states, so a missing state
        // entry fails the comparison.
        assertEquals(inverse, background.getColorForState(intArrayOf(state_focused, state_selected), 1))
        assertEquals(alpha(38), background.getColorForState(intArrayOf(state_selected), 1))
        // With no state set, the inverse colour is fully transparent.
        assertEquals(alpha(0), background.getColorForState(intArrayOf(), 1))
        assertEquals(onInverse, text.getColorForState(intArrayOf(state_focused), 1))
        assertEquals(inverse, text.getColorForState(intArrayOf(state_selected), 1))
        assertEquals(alpha(179), text.getColorForState(intArrayOf(), 1))
        // Both texts share one ColorStateList instance, not just equal colours.
        assertSame(text, binding.detailText.textColors)
        // onBound is a suspend function, hence runBlocking; it only has to run without throwing.
        runBlocking { holder.onBound() }
    }
}
