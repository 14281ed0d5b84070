// Stand-in for the GreedyGame ads SDK's Observable, which no registry here serves: holds a value,
// hands it out with get(), and gives it to each observer on notifyObservers().
package app.commons.observable

class Observable<T> {
    private var value: T? = null
    private val observers = ArrayList<(T?) -> Unit>()

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
    }

    fun addObserver(observer: (T?) -> Unit) {
        observers.add(observer)
    }

    fun notifyObservers() {
        // A copy, so an observer may add another while being told.
        for (observer in ArrayList(observers)) {
            observer(value)
        }
    }
}
