package app.tv.views

import databinding.VodHeaderActionBinding
import models.VodDetailsHeaderItem
import presenter.BindingPresenter
import viewholder.BindingViewHolder

/** A VOD header's action button: the action's label on it; a click runs the action. */
class VodHeaderActionPresenter : BindingPresenter(VodHeaderActionInflater.instance) {
    override fun BindingViewHolder.bind(value: Any) {
        // Items must be VodDetailsHeaderItem.Action, or the cast throws. Rebinding a holder
        // replaces the previous click listener.
        val action = value as VodDetailsHeaderItem.Action
        val button = (binding as VodHeaderActionBinding).root
        button.text = action.label
        button.setOnClickListener { action.run() }
    }
}
