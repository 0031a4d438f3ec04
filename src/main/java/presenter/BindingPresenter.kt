/*
 * Base for leanback presenters built on view bindings. It inflates each holder's binding, lets the
 * subclass fill it through bind, then runs the holder's onBound work on the main thread.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import viewholder.BindingViewHolder

/** A leanback Presenter whose views come from a binding's inflate function. */
abstract class BindingPresenter(private val inflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding) : Presenter() {
    private val scope = MainScope()

    /**
     * The default holder's bound work does nothing; subclasses override this to give it some.
     */
    open fun createViewHolder(binding: ViewBinding) = BindingViewHolder(binding) {}

    /** Shows the item in the holder's binding. */
    abstract fun BindingViewHolder.bind(value: Any)

    /**
     * The view is inflated detached, since leanback's grid adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder =
        createViewHolder(inflater(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val holder = viewHolder as BindingViewHolder
        holder.bind(item)
        // With Main.immediate on the main thread, onBound starts right after bind, before this
        // method returns.
        scope.launch(Dispatchers.Main.immediate) { holder.onBound() }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}
