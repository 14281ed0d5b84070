// Stand-in for the GreedyGame ads SDK's ad asset, which no registry here serves: whether its link
// leads out of the app.
package app.adunit.model

class Asset(val isExternalLink: Boolean)
