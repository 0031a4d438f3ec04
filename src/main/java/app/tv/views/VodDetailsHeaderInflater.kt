/*
 * Inflates the vod details header layout and adds it to the parent when asked. It then looks up
 * the seven required child views in a fixed order and builds the binding from them. The first view
 * that is missing stops the process with an exception naming its id.
 */
package app.tv.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.HorizontalGridView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.lempire.iptv.R
import databinding.VodDetailsHeaderBinding
import fr.selleren.atv.ui.views.HorizontalGrid

class VodDetailsHeaderInflater : Function3<LayoutInflater, ViewGroup, Boolean, VodDetailsHeaderBinding> {
    companion object {
        val instance = VodDetailsHeaderInflater()
    }
    
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VodDetailsHeaderBinding {
        // Inflating with attach set to false and calling addView afterwards makes sure the
        // returned view is the inflated layout itself, not the parent.
        val rootView = inflater.inflate(R.layout.vod_details_header, parent, false)
        if (attachToParent) {
            parent.addView(rootView)
        }
        // viewId always holds the id currently being looked up, so after a failed lookup it names
        // exactly the view that was missing.
        var viewId = R.id.actions
        val actions = ViewBindings.findChildViewById(rootView, R.id.actions) as HorizontalGridView?
        if (actions != null) {
            viewId = R.id.headerItems
            val headerItems = ViewBindings.findChildViewById(rootView, R.id.headerItems) as HorizontalGrid?
            if (headerItems != null) {
                viewId = R.id.logo
                val logo = ViewBindings.findChildViewById(rootView, R.id.logo) as AppCompatImageView?
                if (logo != null) {
                    viewId = R.id.providerName
                    val providerName = ViewBindings.findChildViewById(rootView, R.id.providerName) as MaterialTextView?
                    if (providerName != null) {
                        viewId = R.id.synopsis
                        val synopsis = ViewBindings.findChildViewById(rootView, R.id.synopsis) as MaterialTextView?
                        if (synopsis != null) {
                            viewId = R.id.synopsisCard
                            val synopsisCard = ViewBindings.findChildViewById(rootView, R.id.synopsisCard) as MaterialCardView?
                            if (synopsisCard != null) {
                                viewId = R.id.title
                                val title = ViewBindings.findChildViewById(rootView, R.id.title) as MaterialTextView?
                                if (title != null) {
                                    // All seven lookups succeeded at this point. The root must be
                                    // a ConstraintLayout, otherwise this cast throws.
                                    return VodDetailsHeaderBinding(
                                        rootView as ConstraintLayout,
                                        actions,
                                        headerItems,
                                        logo,
                                        providerName,
                                        synopsis,
                                        synopsisCard,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without a logo view
        // stops at that check, and the message ends with the logo's full resource name. If
        // attachToParent was true, the root has already been added to the parent by this point.
        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
    }
}
