package fr.selleren.atv.scenes.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.livetv.premium.ShowPremiumLimitAction
import app.ui.channels.ChannelGridInflater
import scopes.TaskScope

/** The live TV screen; while it is started, a raised featureFlag shows the premium live TV limit. */
class LiveTvFragment : Fragment() {
    @JvmField
    val featureFlag = OneShotFlag()
    private val scope = TaskScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to the fragment, so the limit shows only while it is started. A
        // flag raised earlier is delivered on start, and the initial false is ignored.
        featureFlag.observe(this) { raised -> if (raised) scope.launch(ShowPremiumLimitAction(this, null)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChannelGridInflater(inflater, container, false).root

    /** A flag that, once raised, stays raised until it is reset. */
    class OneShotFlag : MutableLiveData<Boolean>(false) {
        /**
         * Any thread may call this. Observers see true on a later main-thread pass, so the limit
         * shows after raise() returns.
         */
        fun raise() = postValue(true)

        fun reset() {
            // setValue must be called on the main thread.
            value = false
        }
    }
}
