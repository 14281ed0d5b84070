// Stand-in for GreedyGame's obfuscated renderable type com.greedygame.mystique2.b, which no
// registry here serves. Only named by com.greedygame.core.adview.a.c_2; it has no members.
package com.greedygame.mystique2;

public class b {
}
