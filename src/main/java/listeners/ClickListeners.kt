package listeners

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import models.VodDetailsHeaderItem
import viewholder.BindingViewHolder

/** Click listeners by number; 12: a VOD header's synopsis card, whose click shows the whole synopsis. */
class ClickListeners(private val n: Int, private val holder: BindingViewHolder, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val header = item as VodDetailsHeaderItem
        MaterialAlertDialogBuilder(holder.view.context).setTitle(header.title).setMessage(header.synopsis).show()
    }
}
