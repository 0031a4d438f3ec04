package diff

import androidx.leanback.widget.DiffCallback
import models.VodDetailsHeaderItem

/** Diffs a VOD header's actions: the same action when their labels match. */
class ActionDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as VodDetailsHeaderItem.Action).label == (newItem as VodDetailsHeaderItem.Action).label

    /**
     * Data class equality compares the run lambda too, so an action with a fresh lambda counts as
     * changed.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
