/*
 * Builds a rounded background with two states for a view. The pressed state uses the
 * header-clicked color and every other state uses the header-background color, both with 10dp
 * corners.
 */
package com.solleza.marblerun.ui.common

import android.graphics.drawable.GradientDrawable
import android.util.StateSet
import com.solleza.framework.view.ViewBuilder
import com.solleza.marblerun.R

class ButtonBackground : ViewBuilder.Editor {
    override fun edit(target: ViewBuilder) {
        target.setStateListBackground {
            val clicked = GradientDrawable()
            clicked.setCornerRadii(target.getCornerRadii(target.getPixelFromDP(10)))
            clicked.setColor(target.getColorFromID(R.color.headerClicked))
            addState(intArrayOf(android.R.attr.state_pressed), clicked)
            val normal = GradientDrawable()
            normal.setCornerRadii(target.getCornerRadii(target.getPixelFromDP(10)))
            normal.setColor(target.getColorFromID(R.color.headerBackground))
            // The wildcard matches every state and entries are checked in the order they were
            // added, so it has to be added after the pressed entry or it would hide it.
            addState(StateSet.WILD_CARD, normal)
        }
    }
}
