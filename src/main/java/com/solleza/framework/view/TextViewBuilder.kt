/*
 * A builder for a TextView that turns resource ids into text, colour and font.
 */
package com.solleza.framework.view

import android.util.TypedValue
import android.widget.TextView

class TextViewBuilder(override val view: TextView) : ViewBuilder(view) {

    fun setText(text: String) {
        view.text = text
    }

    fun setTextId(id: Int) = view.setText(id)

    /**
     * Sizes in sp follow the user's font scale, unlike dp.
     */
    fun setTextSizeSP(size: Int) = view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())

    fun setTextColorID(id: Int) = view.setTextColor(getColorFromID(id))

    fun setFontId(id: Int) {
        view.typeface = view.resources.getFont(id)
    }

    fun setIncludeFontPadding(include: Boolean) {
        view.includeFontPadding = include
    }
}
