// Stand-in for GreedyGame's obfuscated stored-ad type c.a.b.d.t.a, which no registry here serves.
// Only named by the ad view callback interface com.greedygame.core.adview.a.c_2; it has no members.
package c.a.b.d.t;

public class a {
}
