/*
 * Shows each header item of a leanback row as plain text in a MaterialTextView built in code, with
 * no layout to inflate.
 */
package app.tv.views

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.google.android.material.textview.MaterialTextView

/** One header item of a VOD header, as text. */
class HeaderItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = Presenter.ViewHolder(MaterialTextView(parent.context))

    /**
     * Any item type works, since its toString becomes the text.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder.view as MaterialTextView).text = item.toString()
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}
