/*
 * Builds the about page as a full-size vertical layout that shows itself only while the parent's
 * overlay notifier contains this page's name. Below a ChildHeader, a weighted scroll view holds
 * general text, a list of icon-and-text rows, a libraries section and an impressum. A footer shows
 * the version and the build time. Whenever the overlay changes away from this page, onLoad is
 * increased, and the scroll view's receiver on onLoad scrolls back to offset 0.
 */
package com.solleza.marblerun.ui.about

import com.solleza.framework.events.LongNotifier
import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.framework.view.ViewGroupBuilder
import com.solleza.marblerun.BuildConfig
import com.solleza.marblerun.R
import com.solleza.marblerun.ui.Activity
import com.solleza.marblerun.ui.common.ChildHeader
import com.solleza.marblerun.ui.common.Component

class About(val parent: Activity) : Component(), FrameLayoutBuilder.Editor {
	companion object {
    	/**
    	 * Key looked up in the parent's overlay notifier; the page is visible only while the
    	 * overlay contains this string.
    	 */
    	val name = "about"
    }
    // increased each time the page is hidden, so the scroll view jumps back to the top
    val onLoad = LongNotifier(0L)
    
    override fun edit(target: FrameLayoutBuilder) {
    	target.run {
            addLinearLayout {
				addReceiver(parent.overlay) {
                	// This runs on every overlay change, not only on the step from shown to
                	// hidden. Every change that leaves this page out bumps onLoad again, which
                	// only repeats a scroll to 0.
                	if(parent.overlay.contains(name)) {
                    	setVisible(true)
                    } else {
                    	setVisible(false)
                        onLoad.increase()
                    }
                }
                setOrientationVertical()
                setSizeMatchParent()
                add(ChildHeader(parent))
                // The scroll reset happens while the page is hidden, so the page is already at the
                // top when it is shown again.
                addScrollView {
                	addReceiver(onLoad) {
                    	scroll(0)
                    }
                    // Weight 1 makes the scroll view fill the height between the ChildHeader and
                    // the 60 dp footer, so only the text area scrolls.
                    setLayoutWeight(1.0f)
                	addLinearLayout {
                    	setOrientationVertical()
                        setPaddingsDP(10,10)
                    	addText(this, R.string.info_general)
                        addInfos(this)
                    	addHeaderText(this, R.string.libs_header)
                        addText(this, R.string.licenses_hint)
                        addText(this, R.string.licenses_text1)
                        addText(this, R.string.licenses_text2)
                    	addHeaderText(this, R.string.impressum_header)
                        addText(this, R.string.impressum_text)
                    }
                }
                addFooter(this)
            }
        }
    }
    
    /**
     * Adds eleven icon-and-text rows in the order they are listed here, which is also their
     * display order.
     */
    fun addInfos(target: LinearLayoutBuilder) {
		addInfoLine(target, R.drawable.info_source, R.string.info_source)
		addInfoLine(target, R.drawable.info_target, R.string.info_target)
		addInfoLine(target, R.drawable.info_curve_with_star, R.string.info_curve)
		addInfoLine(target, R.drawable.info_line_fixed, R.string.info_line_fixed)
		addInfoLine(target, R.drawable.info_multiplicator, R.string.info_multiplicator)
		addInfoLine(target, R.drawable.info_brusher, R.string.info_brusher)
		addInfoLine(target, R.drawable.info_switch, R.string.info_switch)
		addInfoLine(target, R.drawable.info_curve_blocker, R.string.info_curve_blocker)
		addInfoLine(target, R.drawable.info_curve_switch, R.string.info_curve_switch)
		addInfoLine(target, R.drawable.info_transporter,R.string.info_transporter)
		addInfoLine(target, R.drawable.info_color_bumber, R.string.info_color_bumber)
    }
    
    /**
     * Body text uses the header background color as its text color, since it is drawn on the page
     * rather than on a header bar.
     */
    fun addText(target: ViewGroupBuilder, textId: Int) {
    	target.addTextView {
            setTextId(textId)
            setFontId(R.font.momo)
            setTextSizeSP(16)
            setTextColorID(R.color.headerBackground)
        }
    }
    
    /**
     * Adds one horizontal row with an 80 dp image and its text. The 10 dp top margin separates
     * consecutive rows, and the image's 10 dp right margin keeps the text off the icon.
     */
    fun addInfoLine(target: LinearLayoutBuilder, imageId: Int, textId: Int) {
    	target.addLinearLayout {
        	setOrientationHorizontal()
            // Top gravity aligns the start of a long text with the top of the 80 dp icon instead
            // of centring it.
            setGravityTop()
            setMarginsDP(0, 10,0,0)
            addImageView {
            	setDrawableId(imageId)
                setSizeDP(80)
                setMarginsDP(0, 5, 10, 0)
            }
        	addText(this, textId)
        }
    }

    /**
     * Adds a 60 dp bar with the version label and BuildConfig.VERSION_NAME on the left and
     * BuildConfig.buildTime after a filler.
     */
    fun addFooter(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            setOrientationHorizontal()
            setHeightDP(60)
            setPaddingsDP(10,5)
            setGravityCenterVertical()
            addTextView {
                setTextColorID(R.color.white)
                setFontId(R.font.momo)
                setTextSizeSP(18)
                setTextId(R.string.app_version)
                setMarginsDP(0, 0, 10, 0)
            }
            addTextView {
                setTextColorID(R.color.white)
                setFontId(R.font.momo)
                setTextSizeSP(18)
                setText(BuildConfig.VERSION_NAME)
                setMarginsDP(0, 0, 10, 0)
            }
            // The filler is placed between the version pair and the build time, splitting the row
            // into two groups.
            addFiller()
            addTextView {
                setTextColorID(R.color.white)
                setFontId(R.font.momo)
                setTextSizeSP(18)
                setText(BuildConfig.buildTime)
                setMarginsDP(0, 0, 10, 0)
            }
        }
    }
}
