package lambdas

import androidx.viewbinding.ViewBinding
import databinding.SeasonCardBinding

/** A holder's work on its binding once bound, by number; 3: a season card takes on its current state's colours. */
class BindingLambda(private val binding: ViewBinding, private val n: Int) : () -> Unit {
    override fun invoke() {
        if (n == 3) (binding as SeasonCardBinding).card.refreshDrawableState()
    }
}
