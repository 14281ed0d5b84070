// Stand-in for the GreedyGame ads SDK's UII screen, which no registry here serves. There is no ad
// to show in it, so it reports and closes.
package com.greedygame.core.uii

import android.app.Activity
import android.os.Bundle
import app.commons.log.Logger

class GreedyGameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("UiiMngr", "No UII screen here: no GreedyGame ad to show")
        finish()
    }
}
