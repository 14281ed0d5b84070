// Stand-in for the GreedyGame ads SDK's OrientationUtils, which no registry here serves.
package lib.common.util.display

import android.content.Context
import android.content.res.Configuration

object OrientationUtils {
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
