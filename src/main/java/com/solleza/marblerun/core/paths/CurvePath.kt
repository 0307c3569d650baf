/*
 * Builds a curved track tile from its config node and routes marbles across it. create turns the
 * node's children into the tile's item, then draws two component groups: one at the path's plane
 * and one two planes above, so item parts can sit under and over the track. The rotation picks
 * which two adjacent sides the curve joins: 0 is bottom-left, 1 left-top, 2 top-right and 3
 * right-bottom. A marble that enters any other side is destroyed, and save writes the tile back as
 * a cp record.
 */
package com.solleza.marblerun.core.paths

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.items.Adder
import com.solleza.marblerun.core.items.CurveBlocker
import com.solleza.marblerun.core.items.CurveStar
import com.solleza.marblerun.core.items.Multiplicator
import com.solleza.marblerun.core.moves.FromBottomToLeft
import com.solleza.marblerun.core.moves.FromBottomToRight
import com.solleza.marblerun.core.moves.FromLeftToBottom
import com.solleza.marblerun.core.moves.FromLeftToTop
import com.solleza.marblerun.core.moves.FromRightToBottom
import com.solleza.marblerun.core.moves.FromRightToTop
import com.solleza.marblerun.core.moves.FromTopToLeft
import com.solleza.marblerun.core.moves.FromTopToRight
import com.solleza.framework.utils.ConfigTree

class CurvePath(cBoard: Board, cDefinition: ConfigTree) : Path(cBoard, cDefinition)
{
	init
	{
		create()
	}

	override fun create()
	{
		// Each recognised child replaces pItem, so with several item children the last one wins,
		// and unknown names are skipped.
		for (definition in pDefinition.content)
		{
			when (definition.name)
			{
				"ad" -> pItem = Adder(definition, this)
				"mu" -> pItem = Multiplicator(definition, this)
				"cb" -> pItem = CurveBlocker(definition, this)
				"st" -> pItem = CurveStar(definition, this)
			}
		}
		createContent()
	}

	fun createContent()
	{
		pBoard.addComponentGroup {
			addImage(100, pBaseImageId)
			pItem?.drawBottom(this)
			setupContent(this, pPlane)
		}

		pBoard.addComponentGroup {
			pItem?.drawTop(this)
			setupContent(this, pPlane + 2)
		}
	}

	/**
	 * Rotation 0 sends a bottom entry to the left and rotation 3 sends it to the right, while 1
	 * and 2 leave the bottom side closed.
	 */
	override fun arrivedFromBottom(marble: Marble)
	{
		when (pRotation)
		{
			0 -> FromBottomToLeft(this, marble)
			3 -> FromBottomToRight(this, marble)
			else -> marble.destroy(R.id.Bottom)
		}
	}

	override fun arrivedFromLeft(marble: Marble)
	{
		when (pRotation)
		{
			0 -> FromLeftToBottom(this, marble)
			1 -> FromLeftToTop(this, marble)
			else -> marble.destroy(R.id.Left)
		}
	}

	override fun arrivedFromRight(marble: Marble)
	{
		when (pRotation)
		{
			2 -> FromRightToTop(this, marble)
			3 -> FromRightToBottom(this, marble)
			else -> marble.destroy(R.id.Right)
		}
	}

	override fun arrivedFromTop(marble: Marble)
	{
		when (pRotation)
		{
			1 -> FromTopToLeft(this, marble)
			2 -> FromTopToRight(this, marble)
			else -> marble.destroy(R.id.Top)
		}
	}

	override fun save(target: StringBuilder)
	{
		target.append(",(cp")
		savePathParams(target)
		target.append(")")
	}
}
