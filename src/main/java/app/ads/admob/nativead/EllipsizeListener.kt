package app.ads.admob.nativead

import android.view.ViewTreeObserver
import android.widget.TextView

// Cuts the text down to three lines, ending with "..." once it has been laid out.
internal class EllipsizeListener(private val textView: TextView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes this run once, even though setting the text triggers
        // another layout.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (textView.lineCount > 3) {
            // Index 2 is the third line. If it ends at 120, the first 117 characters plus "..."
            // fill 120.
            val lineEndIndex = textView.layout.getLineEnd(2)
            val text = "${textView.text.subSequence(0, lineEndIndex - 3)}..."
            textView.text = text
        }
    }
}
