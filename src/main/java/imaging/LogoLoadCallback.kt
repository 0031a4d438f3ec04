package imaging

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.VodDetailsHeaderBinding
import viewholder.BindingViewHolder

/** Hears how a VOD header's logo loads: the title shows when there is no logo to stand for it. */
class LogoLoadCallback(private val holder: BindingViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        (holder.binding as VodDetailsHeaderBinding).title.alpha = 1f
        // Returning false lets Glide still notify its target, as in any failed load.
        return false
    }

    /**
     * Title alpha is left unchanged on success, so the logo stands in for the title.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}
