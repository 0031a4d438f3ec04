package listeners

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import models.VodDetailsHeaderItem
import viewholder.BindingViewHolder

/** A click on a VOD header's synopsis card shows the whole synopsis. */
class SynopsisClickListener(private val holder: BindingViewHolder, private val header: VodDetailsHeaderItem) : View.OnClickListener {
    override fun onClick(view: View) {
        // The holder's view context ties the dialog to the hosting activity.
        MaterialAlertDialogBuilder(holder.view.context).setTitle(header.title).setMessage(header.synopsis).show()
    }
}
