/*
 * The launcher activity, which puts the live TV fragment in the content view.
 */
package com.lempire.iptv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import fr.selleren.atv.scenes.live.LiveTvFragment

/** The launcher activity: shows the live TV screen. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragment, so only a first
        // creation adds one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LiveTvFragment()).commit()
        }
    }
}
