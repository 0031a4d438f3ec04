/*
 * Inflates the vod details footer layout through its binding, exposed as a function of inflater,
 * parent and attach flag.
 */
package app.tv.views

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.VodDetailsFooterBinding

class VodDetailsFooterInflater : Function3<LayoutInflater, ViewGroup, Boolean, VodDetailsFooterBinding> {
    companion object {
        /**
         * The class holds no state, so one shared instance serves all callers.
         */
        val instance = VodDetailsFooterInflater()
    }
    
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VodDetailsFooterBinding {
        return VodDetailsFooterBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
