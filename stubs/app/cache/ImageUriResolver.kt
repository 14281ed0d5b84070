// Stand-in for the GreedyGame ads SDK's image uri resolver, which no registry here serves: it
// gives the local file an ad image was downloaded to. Nothing is downloaded here, so there is none.
package app.cache

class ImageUriResolver {
    fun resolve(url: String): String? = null
}
