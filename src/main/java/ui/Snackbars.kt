package ui

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import styles.SnackbarOption

object Snackbars {
    /**
     * Shows title and message in a snackbar on the fragment's view, long or short; mask is the
     * caller's default-argument mask, and its bit 4 leaves the length at its default, long.
     */
    @JvmStatic
    fun show(fragment: Fragment, title: String, message: String, long: Boolean, option: SnackbarOption, mask: Int) {
        // Bit 4 set means long was not passed, so, for example, mask 4 with long false still gives
        // LENGTH_LONG.
        val length = if (long || mask and 4 != 0) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT
        // requireView throws if the fragment has no view.
        Snackbar.make(fragment.requireView(), "$title\n$message", length).show()
    }
}
