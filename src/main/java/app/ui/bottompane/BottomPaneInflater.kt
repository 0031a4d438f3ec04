/*
 * Wraps the generated bottom pane binding's inflate call in a singleton function value, usable
 * wherever a three-argument inflater function is expected.
 */
package app.ui.bottompane

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentBottomPaneBinding

object BottomPaneInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentBottomPaneBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentBottomPaneBinding =
            FragmentBottomPaneBinding.inflate(inflater, container, attachToParent)
}
