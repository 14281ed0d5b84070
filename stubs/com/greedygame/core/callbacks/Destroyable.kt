// Stand-in for the GreedyGame ads SDK's Destroyable, which no registry here serves: what releases
// itself when the SDK is destroyed.
package com.greedygame.core.callbacks

interface Destroyable {
    fun onDestroy()
}
