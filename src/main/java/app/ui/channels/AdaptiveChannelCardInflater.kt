/*
 * Exposes the adaptive channel card binding's inflate call as a singleton function object.
 */
package app.ui.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.AdaptiveChannelCardBinding

object AdaptiveChannelCardInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdaptiveChannelCardBinding {
    /**
     * Passes all three arguments through unchanged, so the binding's inflate handles null
     * containers and attachment.
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): AdaptiveChannelCardBinding =
            AdaptiveChannelCardBinding.inflate(inflater, container, attachToParent)
}
