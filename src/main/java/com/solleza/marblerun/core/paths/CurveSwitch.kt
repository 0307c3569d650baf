/*
 * Builds a curve tile that a signal flips between two rotations, and animates the flip. enabled
 * holds the switch state: receiveSignal toggles it and reset restores it from the on parameter.
 * Per-image blocks move progress toward 1 or 0 and spin a wheel. realRotation reads progress to
 * pick the exit: the base rotation when off, one quarter turn more when on, and none while the
 * track is mid-turn. The arrivedFrom methods then route marbles like a plain curve, using that
 * effective rotation.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.core.items.CurveBlocker
import com.solleza.marblerun.core.items.Multiplicator
import com.solleza.marblerun.core.items.Star
import com.solleza.marblerun.core.moves.FromBottomToLeft
import com.solleza.marblerun.core.moves.FromBottomToRight
import com.solleza.marblerun.core.moves.FromLeftToBottom
import com.solleza.marblerun.core.moves.FromLeftToTop
import com.solleza.marblerun.core.moves.FromRightToBottom
import com.solleza.marblerun.core.moves.FromRightToTop
import com.solleza.marblerun.core.moves.FromTopToLeft
import com.solleza.marblerun.core.moves.FromTopToRight

class CurveSwitch(cBoard: Board, cDefinition: ConfigTree) : Path(cBoard, cDefinition)
{
	var enabled: Boolean = pDefinition.getBool("on", false)

	var angle: Float = 180f
	/**
	 * Starting at the end value that matches enabled means a tile loaded as on shows its turned
	 * track with no opening animation.
	 */
	var progress: Float = if (enabled) 1f else 0f

	/**
	 * Kotlin runs the property initialisers above before this block, so enabled and progress
	 * already hold their definition values when create builds the content.
	 */
	init
	{
		create()
	}

	override fun create()
	{
		for (definition in pDefinition.content)
		{
			pItem = when (definition.name)
			{
				"mu" -> Multiplicator(definition, this)
				"cb" -> CurveBlocker(definition, this)
				"st" -> Star(definition, this)
				else -> null
			}
		}
		createContent()
	}

	override fun reset()
	{
		enabled = pDefinition.getBool("on", false)
	}

	fun createContent()
	{
		pBoard.addComponentGroup {
			addImage(400, 150)
			createWheel(this)

			addImage(400, 152)
			createPath(this)

			addImage(400, pSymbol + 203) {
				move(0.35f, -0.35f)
				scale(0.25f)
				rotate(getReversePathRotation())
			}

			pItem?.drawBottom(this)
			setupContent(this, pPlane)
		}

		pBoard.addComponentGroup {
			pItem?.drawTop(this)
			setupContent(this, pPlane + 2)
		}
	}

	fun createPath(target: ComponentGroup)
	{
		target.addImage(100, 21)
		{
			if (enabled)
			{
				if (progress < 1f)
					// Example: with a loopTime of 100, each run adds 0.3, so progress goes 0.3,
					// 0.6, 0.9 and then clamps at 1, turning the track image from 0 to 90 degrees.
					progress = minOf(progress + 0.003f * cSurface.loopTime, 1f)
			}
			if (!enabled)
			{
				if (progress > 0f)
					progress = maxOf(progress - 0.003f * cSurface.loopTime, 0f)
			}
			rotate(progress * 90)
		}
	}

	fun createWheel(target: ComponentGroup)
	{
		target.addImage(100, 12)
		{
			scale(0.7f)

			if (enabled)
			{
				// The wheel turns one way while enabled and the other way while off, at 0.01
				// degrees per unit of loopTime, and wraps to stay within one full turn.
				angle -= 0.01f * cSurface.loopTime
				if (angle <= 0)
					angle += 360
			}
			else
			{
				angle += 0.01f * cSurface.loopTime
				if (angle >= 360)
					angle -= 360
			}

			rotate(angle)
			rotate(progress * 90)
		}
	}

	override fun receiveSignal(bIteration: Int, transmission: Int)
	{
		Sound.switch.play()
		enabled = !enabled
	}

	override fun getSymbolPosition(): Position
	{
		val position = pPosition.copy()

		when (pRotation)
		{
			0 -> position.move(0.35f * pSize, -0.35f * pSize)
			1 -> position.move(-0.35f * pSize, -0.35f * pSize)
			2 -> position.move(-0.35f * pSize, 0.35f * pSize)
			3 -> position.move(0.35f * pSize, 0.35f * pSize)
		}

		return position
	}

	/**
	 * The value -1 matches no arm in the arrivedFrom methods, so a marble that reaches a turning
	 * switch is destroyed. Example: pRotation 3 with enabled gives 4, which wraps to 0.
	 */
	val realRotation: Int
		get()
		{
			// while the switch is still turning there is no usable exit
			if (progress > 0.1f && progress < 0.9f)
				return -1

			var rotation: Int = pRotation
			if (enabled)
				rotation++
			if (rotation > 3)
				rotation = 0
			return rotation
		}

	override fun arrivedFromBottom(marble: Marble)
	{
		when (realRotation)
		{
			0 -> FromBottomToLeft(this, marble)
			3 -> FromBottomToRight(this, marble)
			else -> marble.destroy(R.id.Bottom)
		}
	}

	override fun arrivedFromLeft(marble: Marble)
	{
		when (realRotation)
		{
			0 -> FromLeftToBottom(this, marble)
			1 -> FromLeftToTop(this, marble)
			else -> marble.destroy(R.id.Left)
		}
	}

	override fun arrivedFromRight(marble: Marble)
	{
		when (realRotation)
		{
			2 -> FromRightToTop(this, marble)
			3 -> FromRightToBottom(this, marble)
			else -> marble.destroy(R.id.Right)
		}
	}

	override fun arrivedFromTop(marble: Marble)
	{
		when (realRotation)
		{
			1 -> FromTopToLeft(this, marble)
			2 -> FromTopToRight(this, marble)
			else -> marble.destroy(R.id.Top)
		}
	}

	override fun save(target: StringBuilder)
	{
		target.append(",(cs")
		savePathParams(target)
		target.append("," + pDefinition.getParam("on", "0"))
		target.append("," + pDefinition.getParam("sy", "0"))
		target.append(")")
	}

}
