// Stand-in for the GreedyGame ads SDK's unit meta, which no registry here serves: the version of
// the unit an ad was made for.
package app.adunit.model

class UnitMeta(val version: String?)
