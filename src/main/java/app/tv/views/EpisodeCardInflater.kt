/*
 * Inflates the episode card layout through its binding, exposed as a function of inflater, parent
 * and attach flag.
 */
package app.tv.views

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.EpisodeCardBinding

class EpisodeCardInflater : Function3<LayoutInflater, ViewGroup, Boolean, EpisodeCardBinding> {
    companion object {
        /**
         * The class holds no state, so one shared instance serves all callers.
         */
        val instance = EpisodeCardInflater()
    }
    
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): EpisodeCardBinding {
        return EpisodeCardBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
