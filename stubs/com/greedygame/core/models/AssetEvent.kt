// Stand-in for the GreedyGame ads SDK's AssetEvent, which no registry here serves: an ad unit's
// asset events. No assets are fetched here, so it has no members.
package com.greedygame.core.models

class AssetEvent
