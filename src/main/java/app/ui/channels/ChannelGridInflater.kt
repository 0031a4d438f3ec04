/*
 * Exposes the channel grid fragment binding's inflate call as a singleton function, so the
 * inflater can be passed around as a plain value.
 */
package app.ui.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentChannelGridBinding

object ChannelGridInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentChannelGridBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentChannelGridBinding =
            FragmentChannelGridBinding.inflate(inflater, container, attachToParent)
}
