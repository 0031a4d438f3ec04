/*
 * Binds VodDetailsHeaderPresenter in a plain RecyclerView through ItemBridgeAdapter and checks the
 * header's texts, rows, height, clicks, rebinding and logo fallback. show keeps a single item at
 * position 0, so a second show rebinds the same holder.
 */
package app.tv.views

import android.os.Looper
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lempire.iptv.MainActivity
import com.lempire.iptv.R
import databinding.VodDetailsHeaderBinding
import models.VodDetailsHeaderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import viewholder.BindingViewHolder
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class VodDetailsHeaderPresenterTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // leanback 1.0.0's grids take no item with RecyclerView.LayoutParams, which the presenter sets on its header
    private val grid = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null }
    private val items = ArrayObjectAdapter(VodDetailsHeaderPresenter())
    /**
     * Labels of the actions whose run has been called, in click order.
     */
    private val clicked = ArrayList<String>()

    /**
     * Each item has two header texts and two actions, Play and Trailer; their labels carry the
     * title, and each run records its own label.
     */
    private fun item(title: String, logoUrl: String?) = VodDetailsHeaderItem(
        title, "Provider of $title", logoUrl, "The whole synopsis of $title", listOf("2024", "$title HD"),
        listOf("Play", "Trailer").map { label -> VodDetailsHeaderItem.Action("$label $title") { clicked += "$label $title" } }
    )

    private fun show(item: VodDetailsHeaderItem): VodDetailsHeaderBinding {
        // Replacing position 0 keeps a single item, so the header is rebound rather than a second
        // one added.
        if (items.size() == 0) items.add(item) else items.replace(0, item)
        if (grid.adapter == null) {
            grid.adapter = ItemBridgeAdapter(items)
            activity.setContentView(grid)
        }
        // Runs the pending layout so the header's holder exists before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle()
        val holder = grid.getChildViewHolder(grid.getChildAt(0)) as ItemBridgeAdapter.ViewHolder
        return (holder.viewHolder as BindingViewHolder).binding as VodDetailsHeaderBinding
    }

    /**
     * Both rows' children are read as TextViews, which the header texts and the action buttons
     * are.
     */
    private fun VodDetailsHeaderBinding.rowTexts() =
        listOf(headerItems, actions).map { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }

    @Test
    fun bindsTheHeaderAndItsRows() {
        val binding = show(item("Dune", null))

        assertEquals(listOf("Dune", "Provider of Dune", "The whole synopsis of Dune"),
            listOf(binding.title, binding.providerName, binding.synopsis).map { it.text.toString() })
        assertEquals(listOf(listOf("2024", "Dune HD"), listOf("Play Dune", "Trailer Dune")), binding.rowTexts())
        // The header's height is 60 percent of the screen height, cut to an int.
        assertEquals((activity.resources.displayMetrics.heightPixels * 0.6).toInt(), binding.root.layoutParams.height)
        binding.actions.getChildAt(1).performClick()
        assertEquals(listOf("Trailer Dune"), clicked)
        binding.synopsisCard.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("The whole synopsis of Dune", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The row adapters sit in each row's R.id.adapter tag. After rebinding with another item
        // they are the same objects, now holding the new texts.
        val rowAdapters = listOf(binding.headerItems, binding.actions).map { it.getTag(R.id.adapter) }
        val again = show(item("Heat", null))
        assertSame(binding, again)
        assertEquals(rowAdapters, listOf(again.headerItems, again.actions).map { it.getTag(R.id.adapter) })
        assertEquals(listOf(listOf("2024", "Heat HD"), listOf("Play Heat", "Trailer Heat")), again.rowTexts())
    }

    @Test
    fun titleShowsOnlyWhenTheLogoFails() {
        // A real 4 by 4 PNG, so Glide can decode it; the path with .missing appended makes the
        // load fail.
        val logo = File.createTempFile("logo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", logo)

        assertEquals(1f, titleAlphaOnceLoaded(show(item("Dune", logo.path + ".missing"))))
        assertEquals(0f, titleAlphaOnceLoaded(show(item("Heat", logo.path))))
    }

    /**
     * Glide loads off the main thread, so this polls every 20 ms, idling the looper for its
     * callbacks. It stops when the title shows, a logo drawable is set or 10 seconds pass.
     */
    private fun titleAlphaOnceLoaded(binding: VodDetailsHeaderBinding): Float {
        val deadline = System.currentTimeMillis() + 10_000
        while (binding.title.alpha == 0f && binding.logo.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return binding.title.alpha
    }
}
