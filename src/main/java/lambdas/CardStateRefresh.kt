package lambdas

import databinding.SeasonCardBinding

/** A season card holder's work once bound: the card takes on its current state's colours. */
class CardStateRefresh(private val binding: SeasonCardBinding) : () -> Unit {
    override fun invoke() {
        // This makes the card re-read its state lists, so its colours follow focus and selection.
        binding.card.refreshDrawableState()
    }
}
