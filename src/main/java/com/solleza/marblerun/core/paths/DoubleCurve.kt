/*
 * Builds a tile with two curves that each can carry a star item, and routes marbles along the
 * curve that matches their entry side. create keeps up to two stars, and createContent draws the
 * second one in a half-turned group. Each arrivedFrom call first tags the marble with its line
 * through setLine, then starts the move. When the move reaches its middle, onMove50Percent uses
 * that tag so only the item on the marble's curve reacts.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Item
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.items.CurveStar
import com.solleza.marblerun.core.moves.FromBottomToLeft
import com.solleza.marblerun.core.moves.FromBottomToRight
import com.solleza.marblerun.core.moves.FromLeftToBottom
import com.solleza.marblerun.core.moves.FromLeftToTop
import com.solleza.marblerun.core.moves.FromRightToBottom
import com.solleza.marblerun.core.moves.FromRightToTop
import com.solleza.marblerun.core.moves.FromTopToLeft
import com.solleza.marblerun.core.moves.FromTopToRight

class DoubleCurve(cBoard: Board, cDefinition: ConfigTree) : Path(cBoard, cDefinition)
{
	var pItem2: Item? = null

	init
	{
		create()
	}

	override fun create()
	{
		for (definition in pDefinition.content)
		{
			when (definition.name)
			{
				"st" -> addItem(CurveStar(definition, this))
			}
		}
		createContent()
	}

	/**
	 * The first star fills pItem and every later one goes to pItem2, so a third star replaces the
	 * second.
	 */
	fun addItem(creation: Item)
	{
		if (pItem == null)
			pItem = creation
		else pItem2 = creation
	}

	fun createContent()
	{
		pBoard.addComponentGroup {
			addImage(100, 28)

			pItem?.drawBottom(this)
			// The nested group's rotate(180f) procedure puts the second item half a turn from the
			// first, on the opposite curve.
			addComponentGroup {
				pItem2?.drawBottom(this)
				addProcedure {
					rotate(180f)
				}
			}

			setupContent(this, pPlane)
		}

		pBoard.addComponentGroup {
			pItem?.drawTop(this)
			addComponentGroup {
				pItem2?.drawTop(this)
				addProcedure {
					rotate(180f)
				}
			}

			setupContent(this, pPlane + 2)
		}
	}

	fun setLine(source: Int, marble: Marble)
	{
		// Rotations 0 and 2 give the same tracks, as do 1 and 3, but a half turn swaps the items.
		// Line 1 is the curve of the first item: bottom-left in 0, left-top in 1, top-right in 2
		// and right-bottom in 3.
		if (pRotation == 0 || pRotation == 2)
		{
			marble.mLine = if ((source == R.id.Bottom || source == R.id.Left) == (pRotation == 0))
				1
			else 2
		}
		else
		{
			marble.mLine = if ((source == R.id.Bottom || source == R.id.Right) == (pRotation == 3))
				1
			else 2
		}
	}

	override fun arrivedFromBottom(marble: Marble)
	{
		setLine(R.id.Bottom, marble)

		// Both curves are always present, so only the pairing of sides depends on rotation, and
		// the else branch only catches a rotation outside 0 to 3.
		when (pRotation)
		{
			0, 2 -> FromBottomToLeft(this, marble)
			1, 3 -> FromBottomToRight(this, marble)
			else -> marble.destroy(R.id.Bottom)
		}
	}

	override fun arrivedFromLeft(marble: Marble)
	{
		setLine(R.id.Left, marble)

		when (pRotation)
		{
			0, 2 -> FromLeftToBottom(this, marble)
			1, 3 -> FromLeftToTop(this, marble)
			else -> marble.destroy(R.id.Left)
		}
	}

	override fun arrivedFromRight(marble: Marble)
	{
		setLine(R.id.Right, marble)

		when (pRotation)
		{
			0, 2 -> FromRightToTop(this, marble)
			1, 3 -> FromRightToBottom(this, marble)
			else -> marble.destroy(R.id.Right)
		}
	}

	override fun arrivedFromTop(marble: Marble)
	{
		setLine(R.id.Top, marble)

		when (pRotation)
		{
			0, 2 -> FromTopToRight(this, marble)
			1, 3 -> FromTopToLeft(this, marble)
			else -> marble.destroy(R.id.Top)
		}
	}

	override fun save(target: StringBuilder)
	{
		target.append(",(dc")
		savePathParams(target)
		pItem2?.save(target)
		target.append(")")
	}

	override fun reset()
	{
		pItem?.reset()
		pItem2?.reset()
	}

	override fun onMove50Percent(move: Move)
	{
		if (move.marble.mLine == 1)
			pItem?.onPassed(move)
		else pItem2?.onPassed(move)
	}
}
