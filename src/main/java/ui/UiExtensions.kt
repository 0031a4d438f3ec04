package ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.leanback.widget.DiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import kotlin.math.roundToInt

object UiExtensions {
    /** The colour with its alpha set to the fraction. */
    fun withAlpha(color: Int, fraction: Float): Int = ColorUtils.setAlphaComponent(color, (fraction * 255).roundToInt())

    /** Loads the image at url into the view with Glide; the callback hears how the load ends. */
    fun loadImage(view: ImageView, url: String?, callback: RequestListener<Drawable>) {
        // Glide ties the request to the view, so a new load into the same view replaces the
        // previous one.
        Glide.with(view).load(url).listener(callback).into(view)
    }

    /** Diffs items that are their own content, such as header item texts. */
    val itemDiff = object : DiffCallback<Any>() {
        // Equal values count as one item, so two equal texts in a row cannot be told apart.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    fun screenSize(context: Context): Size = context.resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }
}
