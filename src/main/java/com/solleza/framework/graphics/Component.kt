/*
 * Base drawable element with a 4x4 model matrix, an opacity and a list of per-frame procedures.
 * Each draw copies the parent's matrix, merges procedures queued since the last frame, drops
 * finished ones and runs the rest, then calls onDrawed for subclasses.
 */
package com.solleza.framework.graphics

import android.opengl.Matrix

open class Component(val cSurface: Surface) {

	var cDeath = false
	var cParent: ComponentGroup? = null

	var runPrepare: Boolean = false
	var onPrepare: () -> Unit = {}

	fun prepare() {
		if (this.runPrepare) {
			this.onPrepare()
		}
	}

	fun onPrepare(block: () -> Unit) {
		runPrepare = true
		onPrepare = block
	}

	var cProcedures = mutableListOf<Procedure>()
	/**
	 * Additions are queued here so addProcedure can be called while draw iterates cProcedures
	 * without a ConcurrentModificationException.
	 */
	var cProceduresNew = mutableListOf<Procedure>()

	var cOpacity: Float = 1.0f

	var cPlane = 1

	var cMatrix = FloatArray(16)

	/**
	 * The lowest opacity along the parent chain wins, e.g. 0.8 under a parent resolving to 0.5
	 * gives 0.5.
	 */
	fun realOpacity(): Float {
		return if (cParent != null)
			Math.min(cOpacity, cParent!!.realOpacity())
		else cOpacity
	}

	open fun draw() {
		if (cParent != null) {
			cMatrix = cParent!!.cMatrix.clone()
		}

		if (cProceduresNew.size > 0) {
			cProcedures.addAll(cProceduresNew)
			cProceduresNew.clear()
		}

		val itr = cProcedures.listIterator()
		while (itr.hasNext()) {
			val procedure = itr.next()

			// Progress at or above 1 marks a procedure finished, so one added with startPos 1
			// never runs.
			if (procedure.pProgress >= 1f) {
				itr.remove()
				continue
			}

			procedure.prepare()

			procedure.action(procedure)
		}

		onDrawed()
	}

	open fun onDrawed() {
	}

	fun move(target: Position) {
		Matrix.translateM(cMatrix, 0, target.x, target.y, 0f)
	}

	fun move(target: Location) {
		Matrix.translateM(cMatrix, 0, target.x.toFloat(), target.y.toFloat(), 0f)
	}

	fun move(xPos: Float, yPos: Float) {
		Matrix.translateM(cMatrix, 0, xPos, yPos, 0f)
	}

	fun rotate(angle: Float) {
		if (angle == 0f) {
			return
		}

		Matrix.rotateM(cMatrix, 0, angle, 0f, 0f, -1f)

	}

	fun scale(size: Float) {
		// Negative sizes clamp to 0, and the z scale is always 0.
		val size2 = Math.max(0f, size)
		scale(size2, size2)
	}

	fun scale(sizeX: Float, sizeY: Float) {
		val sizeX2 = Math.max(0f, sizeX)
		val sizeY2 = Math.max(0f, sizeY)
		Matrix.scaleM(cMatrix, 0, sizeX2, sizeY2, 0f)
	}

	fun addProcedure(startPos: Float = 0f, action: Procedure.() -> Unit) {
		val procedure = Procedure(action)
		procedure.pProgress = startPos
		cProceduresNew.add(procedure)
	}

	fun addProcedure(value: Procedure) {
		cProceduresNew.add(value)
	}
}
