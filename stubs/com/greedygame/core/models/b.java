// Stand-in for GreedyGame's obfuscated model type com.greedygame.core.models.b, which no registry
// here serves. Only named by com.greedygame.core.j.b; it has no members.
package com.greedygame.core.models;

public class b {
}
