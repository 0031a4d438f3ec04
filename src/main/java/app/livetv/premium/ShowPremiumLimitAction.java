/*
 * Resets the fragment's feature flag, then shows an information snackbar saying the premium live
 * TV limit was exceeded. invoke builds a fresh instance through create and runs invokeSuspend
 * right away with Unit. The body has no suspension point, so it finishes in that one call.
 */
package app.livetv.premium;

import continuations.ContinuationRef;
import core.RuntimeChecks;
import fr.selleren.atv.scenes.live.LiveTvFragment;
import lambdas.SuspendBlock;
import scopes.TaskScope;
import styles.SnackbarOption;
import ui.Snackbars;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowPremiumLimitAction extends SuspendBlock implements Function2 {
    public final LiveTvFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowPremiumLimitAction) create((TaskScope) scope, (ContinuationRef) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Checks the incoming result before any UI work, so a failed resume stops here before the
        // flag is reset or anything is shown.
        RuntimeChecks.throwOnFailure(result);
        LiveTvFragment fragment = this.fragment;
        fragment.featureFlag.reset();
        String title = fragment.getString(com.lempire.iptv.R.string.information);
        String message = fragment.getString(com.lempire.iptv.R.string.snack_message_premium_livetv_exceed);
        // The trailing 4 is the default-argument mask of the snackbar helper
        Snackbars.show(fragment, title, message, false, SnackbarOption.DEFAULT, 4);
        return Unit.INSTANCE;
    }

    public ShowPremiumLimitAction(LiveTvFragment fragment, ContinuationRef continuation) {
        // Arity 2 matches the two Function2 arguments, the scope and the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        // The value argument is ignored; each run gets its own instance bound to the same
        // fragment.
        return new ShowPremiumLimitAction(fragment, continuation);
    }
}
