// Stand-in for the GreedyGame ads SDK's registry of server-to-server ads, which no registry here
// serves: the S2S ads in use, by session id.
package app.adunit.s2s

import app.adunit.model.Ad

object S2SAdRegistry {
    val ads = HashMap<String, Ad>()
}
