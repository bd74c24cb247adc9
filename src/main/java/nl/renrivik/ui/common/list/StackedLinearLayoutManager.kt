/*
 * A LinearLayoutManager that always uses reverse layout and stacks from the end, so position 0
 * sits at the bottom of a vertical list.
 */
package nl.renrivik.ui.common.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

open class StackedLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context, attrs: AttributeSet, defStyleAtt: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAtt, defStyleRes)


    init {
        reverseLayout = true
        stackFromEnd = true
    }
}
