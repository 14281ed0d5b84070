// Stand-in for the GreedyGame ads SDK's unit measurements, which no registry here serves: the
// load and impression times of an ad unit, in milliseconds.
package com.greedygame.core.adview.modals

class Measurements {
    var loadTime = 0L
    var impressionTime = 0L
}
