package app.text

import android.widget.TextView

/** Keeps the text view whose text classification it helps with. */
class TextViewHelper(@JvmField val textView: TextView)
