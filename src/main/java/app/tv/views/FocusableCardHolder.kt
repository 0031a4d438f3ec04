/*
 * Holds a season card. At construction, it gives the card background and both text views colors
 * that depend on the view state, taken from the theme's inverse-surface attributes. onBound wraps
 * the base holder's binding work in a coroutine scope.
 */
package app.tv.views

import com.google.android.material.color.MaterialColors
import databinding.SeasonCardBinding
import kotlinx.coroutines.coroutineScope
import lambdas.CardStateRefresh
import state.FocusedCardState
import ui.UiExtensions
import viewholder.BindingViewHolder

class FocusableCardHolder(
    val focusedCard: FocusedCardState,
    binding: SeasonCardBinding
) : BindingViewHolder(binding, CardStateRefresh(binding)) {
    
    init {
        val card = binding.card
        val color = MaterialColors.getColor(card, com.lempire.iptv.R.attr.colorSurfaceInverse)
        // Entries are matched top to bottom and the first one that fits wins. Focused and selected
        // gives the full color, selected alone gives 0.15 alpha and neither gives 0.0 alpha.
        // Focused without selected matches none of these entries.
        val backgroundColors = android.content.res.ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected, -android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_focused)
            ),
            intArrayOf(
                color,
                UiExtensions.withAlpha(color, 0.15f),
                UiExtensions.withAlpha(color, 0.0f)
            )
        )
        // Here focused alone already matches the first entry, so a focused card shows the
        // on-inverse text color whether or not it is selected.
        val textColors = android.content.res.ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_selected, -android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_focused)
            ),
            intArrayOf(
                MaterialColors.getColor(card, com.lempire.iptv.R.attr.colorOnSurfaceInverse),
                color,
                UiExtensions.withAlpha(color, 0.7f)
            )
        )
        card.setCardBackgroundColor(backgroundColors)
        binding.titleText.setTextColor(textColors)
        binding.detailText.setTextColor(textColors)
    }
    
    /**
     * coroutineScope returns only after super.onBound, and anything it launched in this scope, has
     * finished.
     */
    override suspend fun onBound() {
        // Runs the base binding work inside its own coroutine scope
        coroutineScope {
            super.onBound()
        }
    }
}
