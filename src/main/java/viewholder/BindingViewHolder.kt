package viewholder

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding

/** A leanback view holder on a binding's root; onBound runs the holder's work once its item is bound. */
open class BindingViewHolder(val binding: ViewBinding, private val bound: () -> Unit) : Presenter.ViewHolder(binding.root) {
    /**
     * This is a suspend function, so overrides may wait. The default just runs the bound lambda.
     */
    open suspend fun onBound() = bound()
}
