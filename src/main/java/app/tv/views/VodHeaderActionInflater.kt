/*
 * Inflates the vod header action layout, adds it to the parent when asked, and wraps its root, a
 * single button, in the binding.
 */
package app.tv.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.lempire.iptv.R
import databinding.VodHeaderActionBinding

class VodHeaderActionInflater : Function3<LayoutInflater, ViewGroup, Boolean, VodHeaderActionBinding> {
    companion object {
        val instance = VodHeaderActionInflater()
    }
    
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VodHeaderActionBinding {
        val rootView = inflater.inflate(R.layout.vod_header_action, parent, false)
        if (attachToParent) {
            parent.addView(rootView)
        }
        if (rootView == null) {
            throw NullPointerException("rootView")
        } else {
            // The root of the layout must be a MaterialButton, otherwise this cast throws
            // ClassCastException.
            return VodHeaderActionBinding(rootView as MaterialButton)
        }
    }
}
