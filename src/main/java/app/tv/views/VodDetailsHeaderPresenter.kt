/*
 * Binds a VodDetailsHeaderItem to the header layout. It fills the texts and the logo and gives the
 * actions row and the header items row adapters that are created once and then refreshed with
 * diffs. It also puts a click listener on the synopsis card. createViewHolder sets each header's
 * height from the screen size.
 */
package app.tv.views

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lempire.iptv.R
import databinding.VodDetailsHeaderBinding
import diff.ActionDiffCallback
import imaging.LogoLoadCallback
import listeners.SynopsisClickListener
import models.VodDetailsHeaderItem
import presenter.BindingPresenter
import ui.UiExtensions
import viewholder.BindingViewHolder

class VodDetailsHeaderPresenter : BindingPresenter(VodDetailsHeaderInflater.instance) {
    companion object {
        /**
         * Because it sits in the companion, one diff callback is shared by every presenter
         * instance.
         */
        val diffCallback = ActionDiffCallback()
    }
    
    override fun BindingViewHolder.bind(value: Any) {
        val headerItem = value as VodDetailsHeaderItem
        val binding = this.binding as VodDetailsHeaderBinding
        val headerItems = binding.headerItems
        // Focus is blocked on the header items row and on all of its children, so D-pad navigation
        // passes over it.
        headerItems.setFocusable(false)
        headerItems.setFocusableInTouchMode(false)
        headerItems.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        binding.providerName.setText(headerItem.providerName)
        val title = headerItem.title
        val titleView = binding.title
        titleView.setText(title)
        // The title text is set but starts fully transparent, and it stays hidden until other code
        // raises its alpha.
        titleView.setAlpha(0.0f)
        val logo = binding.logo
        // Clearing the image first means a reused holder shows no old logo while the new one
        // loads.
        logo.setImageDrawable(null)
        val target = LogoLoadCallback(this)
        UiExtensions.loadImage(logo, headerItem.logoUrl, target)
        binding.synopsis.setText(headerItem.synopsis)
        val actions = binding.actions
        // The adapter is kept in the view's tag under R.id.adapter, so it is created on the first
        // bind and reused on later binds of the same view.
        if (actions.getTag(R.id.adapter) == null) {
            actions.setTag(R.id.adapter, androidx.leanback.widget.ArrayObjectAdapter(VodHeaderActionPresenter()))
        }
        val actionsAdapter = actions.getTag(R.id.adapter) as androidx.leanback.widget.ArrayObjectAdapter
        if (actions.getAdapter() == null) {
            actions.setAdapter(androidx.leanback.widget.ItemBridgeAdapter(actionsAdapter, null))
        }
        val headerItemsGrid = binding.headerItems
        if (headerItemsGrid.getTag(R.id.adapter) == null) {
            headerItemsGrid.setTag(R.id.adapter, androidx.leanback.widget.ArrayObjectAdapter(HeaderItemPresenter()))
        }
        val headerItemsAdapter = headerItemsGrid.getTag(R.id.adapter) as androidx.leanback.widget.ArrayObjectAdapter
        if (headerItemsGrid.getAdapter() == null) {
            headerItemsGrid.setAdapter(androidx.leanback.widget.ItemBridgeAdapter(headerItemsAdapter, null))
        }
        
        // setItems with a diff callback updates the existing adapter in place instead of swapping
        // in a new one.
        headerItemsAdapter.setItems(headerItem.headerItems, UiExtensions.itemDiff)
        
        actionsAdapter.setItems(headerItem.actions, diffCallback)
        
        binding.synopsisCard.setOnClickListener(SynopsisClickListener(this, headerItem))
    }
    
    override fun createViewHolder(binding: ViewBinding): BindingViewHolder {
        val viewHolder = super.createViewHolder(binding as VodDetailsHeaderBinding)
        val root = binding.root
        // The header takes 60% of the screen size
        val maxHeight = (UiExtensions.screenSize(root.context).height * 0.6).toInt()
        root.setLayoutParams(
            androidx.recyclerview.widget.RecyclerView.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                maxHeight
            )
        )
        return viewHolder
    }
}
