// Stand-in for GreedyGame's obfuscated general interstitial callbacks
// com.greedygame.core.interstitial.general.a, which no registry here serves. Only extended by
// com.greedygame.core.i.a.c; none of its callbacks is called, so it declares none.
package com.greedygame.core.interstitial.general;

public interface a {
}
