/*
 * A builder for a RelativeLayout with only the shared group operations.
 */
package com.solleza.framework.view

import android.widget.RelativeLayout

class RelativeLayoutBuilder(override val view: RelativeLayout) : ViewGroupBuilder(view)
