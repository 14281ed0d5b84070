// Stand-in for the GreedyGame ads SDK's PlaceholderImageProvider, which no registry here serves:
// the image shown when an ad's big image is missing, a grey square with the given text.
package lib.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

object PlaceholderImageProvider {
    fun placeholder(context: Context, text: String): Bitmap {
        val size = (200 * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.LTGRAY)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.DKGRAY
        paint.textSize = size / 10f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, size / 2f, size / 2f, paint)
        return bitmap
    }
}
