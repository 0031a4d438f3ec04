/*
 * Hand-written view bindings: each class holds a layout's root and the child views callers use,
 * and most also get a companion that inflates their layout. That companion extends BindingInflate
 * with the layout id and a function that casts the root and looks up its children. A call such as
 * SeasonCardBinding.inflate(inflater, parent, false) therefore inflates, optionally attaches and
 * binds in one step.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.HorizontalGridView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.lempire.iptv.R
import fr.selleren.atv.ui.views.HorizontalGrid

// The app's view bindings, as view binding generates them: the root and the views looked up.

/** A binding's inflate: the layout inflated detached, then added to the parent only when asked. */
open class BindingInflate<B>(private val layout: Int, private val bind: (View) -> B) {
    /**
     * A null parent is allowed only when attachToParent is false; with true, parent!! throws.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): B {
        // Inflating against the parent without attaching still gives the root layout params
        // generated by that parent.
        val root = inflater.inflate(layout, parent, false)
        // The root goes in as the parent's last child.
        if (attachToParent) parent!!.addView(root)
        return bind(root)
    }
}

class ActorCardBinding(private val rootView: MaterialCardView) : ViewBinding {
    override fun getRoot() = rootView
    /**
     * The layout's root must be a MaterialCardView, or the cast throws ClassCastException.
     */
    companion object : BindingInflate<ActorCardBinding>(R.layout.actor_card, { ActorCardBinding(it as MaterialCardView) })
}

class EpisodeCardBinding(private val rootView: MaterialCardView) : ViewBinding {
    override fun getRoot() = rootView
    companion object : BindingInflate<EpisodeCardBinding>(R.layout.episode_card, { EpisodeCardBinding(it as MaterialCardView) })
}

class SeasonCardBinding(
    private val rootView: MaterialCardView,
    val card: MaterialCardView,
    val titleText: MaterialTextView,
    val detailText: MaterialTextView
) : ViewBinding {
    override fun getRoot() = rootView
    companion object : BindingInflate<SeasonCardBinding>(R.layout.season_card, {
        val card = it as MaterialCardView
        /**
         * card and the root are the same view, and a layout without titleText or detailText makes
         * the !! lookups throw.
         */
        SeasonCardBinding(card, card, card.findViewById(R.id.titleText)!!, card.findViewById(R.id.detailText)!!)
    })
}

class VodDetailsFooterBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot() = rootView
    companion object : BindingInflate<VodDetailsFooterBinding>(R.layout.vod_details_footer, { VodDetailsFooterBinding(it as FrameLayout) })
}

/**
 * headerItems and actions are the two horizontal rows of the header. title is what
 * LogoLoadCallback brings back into view, and synopsisCard is the view whose click
 * SynopsisClickListener handles.
 */
class VodDetailsHeaderBinding(
    private val rootView: ConstraintLayout,
    val actions: HorizontalGridView,
    val headerItems: HorizontalGrid,
    val logo: AppCompatImageView,
    val providerName: MaterialTextView,
    val synopsis: MaterialTextView,
    val synopsisCard: MaterialCardView,
    val title: MaterialTextView
) : ViewBinding {
    override fun getRoot() = rootView
}

class VodHeaderActionBinding(private val rootView: MaterialButton) : ViewBinding {
    override fun getRoot() = rootView
}

class FragmentBottomPaneBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot() = rootView
    companion object : BindingInflate<FragmentBottomPaneBinding>(R.layout.fragment_bottom_pane, { FragmentBottomPaneBinding(it as FrameLayout) })
}

class AdaptiveChannelCardBinding(private val rootView: MaterialCardView) : ViewBinding {
    override fun getRoot() = rootView
    companion object : BindingInflate<AdaptiveChannelCardBinding>(R.layout.adaptive_channel_card, { AdaptiveChannelCardBinding(it as MaterialCardView) })
}

class FragmentChannelGridBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot() = rootView
    companion object : BindingInflate<FragmentChannelGridBinding>(R.layout.fragment_channel_grid, { FragmentChannelGridBinding(it as FrameLayout) })
}
