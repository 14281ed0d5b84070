// Stand-in for the GreedyGame ads SDK's DestroyEvent, which no registry here serves: what an ad
// unit tells its observers when it is destroyed.
package app.adunit

class DestroyEvent
