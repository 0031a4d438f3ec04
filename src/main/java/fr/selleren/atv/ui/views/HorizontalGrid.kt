package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.HorizontalGridView

/** The app's horizontal grid for layouts. */
class HorizontalGrid(context: Context, attrs: AttributeSet?) : HorizontalGridView(context, attrs)
