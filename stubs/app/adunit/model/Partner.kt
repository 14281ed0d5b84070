// Stand-in for the GreedyGame ads SDK's ad partner, which no registry here serves: the network
// that served an ad, by the name of its PartnerType value.
package app.adunit.model

class Partner(val name: String?)
