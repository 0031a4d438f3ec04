/*
 * Inflates the season card layout through its binding, exposed as a function of inflater, parent
 * and attach flag.
 */
package app.tv.views

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.SeasonCardBinding

class SeasonCardInflater : Function3<LayoutInflater, ViewGroup, Boolean, SeasonCardBinding> {
    companion object {
        /**
         * The class holds no state, so one shared instance serves all callers.
         */
        val instance = SeasonCardInflater()
    }
    
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): SeasonCardBinding {
        return SeasonCardBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
