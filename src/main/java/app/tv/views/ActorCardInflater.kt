/*
 * Inflates the actor card layout through its binding, exposed as a function of inflater, parent
 * and attach flag.
 */
package app.tv.views

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ActorCardBinding

class ActorCardInflater : Function3<LayoutInflater, ViewGroup, Boolean, ActorCardBinding> {
    companion object {
        /**
         * The class holds no state, so one shared instance serves all callers.
         */
        val instance = ActorCardInflater()
    }
    
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ActorCardBinding {
        return ActorCardBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
}
