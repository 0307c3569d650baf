/*
 * Runs one level on a grid of fields. The layout string from the state is parsed once. init
 * creates the fields row by row and then each path. A per-frame procedure applies the offset and
 * scale, and it ends a run once no movement has happened for a second. start, finishRun and reset
 * move the run through playing, over and reset, and each one bumps the playground's change
 * counter. Drags move unfixed paths between empty fields, and save writes the layout back to the
 * state.
 */
package com.solleza.marblerun.core

import android.view.MotionEvent
import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Location
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.actors.Firework
import com.solleza.marblerun.core.paths.BridgeCross
import com.solleza.marblerun.core.paths.Brusher
import com.solleza.marblerun.core.paths.ColorBumber
import com.solleza.marblerun.core.paths.CurvePath
import com.solleza.marblerun.core.paths.CurveSwitch
import com.solleza.marblerun.core.paths.DoubleCurve
import com.solleza.marblerun.core.paths.LinearPath
import com.solleza.marblerun.core.paths.Merge
import com.solleza.marblerun.core.paths.Source
import com.solleza.marblerun.core.paths.Target
import com.solleza.marblerun.core.paths.Transporter
import kotlin.math.abs

/**
 * One level: a grid of fields holding the paths, loaded from the state's stored layout. It runs
 * the marbles, counts the points and takes the player's drags.
 */
class Board(val bPlayground: Playground, val state: BoardState) : ComponentGroup(bPlayground) {

    val bDefinition = ConfigTree.fromString(state.content.get())
    /**
     * Columns and rows; a field is 1 / columns wide.
     */
    val bSize = bDefinition.getLocation("sz", Location()).let { Position(it.x.toFloat(), it.y.toFloat()) }
    val bFields = mutableListOf<Field>()
    val bMarbels = mutableListOf<Marble>()
    var bIteration = 0
    var bSelectedPath: Path? = null
    var bSelectedField: Field? = null
    val bOffset = Position()
    var bScale = 1f
    /**
     * Frame time of the last movement; the run ends once it lies a second back.
     */
    var lastAction = 0L
    val pointsTarget = bDefinition.getInt("po", 0)
    var pointsCurrent = 0
    var playing = false
    private var bRunOver = false
    private val bTouchStart = Position()

    /**
     * No tile moves while a run is on, until reset.
     */
    val movesBlocked get() = playing

    init {
        addProcedure {
            move(bOffset)
            scale(bScale)
            // With lastAction at 5000, the frame starting at 6001 ends the run. bRunOver keeps
            // finishRun from running again in later frames.
            if (playing && !bRunOver && cSurface.loopStart - lastAction > 1000) finishRun()
        }
        // Fields go in row-major order: for sz 3/3 the list holds 0/0, 1/0, 2/0, 0/1 and so on.
        // save writes the paths in this same order.
        for (y in 0 until bSize.y.toInt())
            for (x in 0 until bSize.x.toInt())
                Field(this, x, y).also { bFields.add(it); addComponent(it) }
        for (definition in bDefinition.content) createPath(definition)
    }

    /**
     * The path objects are not kept here, and an unrecognised name creates nothing.
     */
    private fun createPath(definition: ConfigTree) {
        when (definition.name) {
            "so" -> Source(this, definition)
            "ta" -> Target(this, definition)
            "lp" -> LinearPath(this, definition)
            "cp" -> CurvePath(this, definition)
            "dc" -> DoubleCurve(this, definition)
            "cs" -> CurveSwitch(this, definition)
            "mg" -> Merge(this, definition)
            "bc" -> BridgeCross(this, definition)
            "br" -> Brusher(this, definition)
            "cb" -> ColorBumber(this, definition)
            "tr" -> Transporter(this, definition)
        }
    }

    /**
     * Throws NoSuchElementException when the location lies outside the board.
     */
    fun getField(x: Int, y: Int): Field = bFields.first { it.xPos == x && it.yPos == y }

    private fun getFieldAt(position: Position): Field? = bFields.firstOrNull {
        // A point on the edge between two fields matches both, and the first in row order wins.
        abs(it.fPosition.x - position.x) <= it.fSize / 2 && abs(it.fPosition.y - position.y) <= it.fSize / 2
    }

    private fun onChanged() = bPlayground.onBoardChanged.increase()

    fun addPoints(value: Int) {
        pointsCurrent += value
        onChanged()
    }

    fun multiplyPoints(value: Int) {
        pointsCurrent *= value
        onChanged()
    }

    fun start() {
        // A second start during a run does nothing.
        if (playing) return
        playing = true
        // The one-second idle timeout counts from here.
        lastAction = cSurface.loopStart
        for (field in bFields) (field.fPath as? Source)?.start()
        onChanged()
    }

    private fun finishRun() {
        bRunOver = true
        if (pointsCurrent >= pointsTarget) {
            // Only the first solve is timed; later solves keep the stored time.
            if (state.solved.contains(0L)) state.solved.set(System.currentTimeMillis())
            if (pointsCurrent > state.points.get()) {
                // Adds only the improvement: a stored 5 and a current 8 raise the total by 3.
                bPlayground.totalScore.set(bPlayground.totalScore.get() + pointsCurrent - state.points.get())
                state.points.set(pointsCurrent)
            }
            Firework(this).start()
        }
        onChanged()
    }

    /**
     * Ends the run: the marbles of the old iteration fade and each field resets its path.
     */
    fun reset() {
        playing = false
        bRunOver = false
        pointsCurrent = 0
        bIteration++
        onChanged()
    }

    fun toggleHelp() {
        // helped stays true once set, while helpedOn flips with every call.
        state.helped.set(true)
        state.helpedOn.switch()
    }

    fun onTouch(position: Position, event: MotionEvent) {
        if (movesBlocked) return
        // Undoes the board's offset and scale: x 0.3 with offset 0.1 and scale 2 gives 0.1.
        val touch = Position((position.x - bOffset.x) / bScale, (position.y - bOffset.y) / bScale)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val field = getFieldAt(touch) ?: return
                bTouchStart.copyFrom(touch)
                val path = field.fPath
                // An empty field selects that field. A fixed path selects nothing, so later moves
                // do nothing.
                if (path == null) bSelectedField = field
                else if (!path.pFixed) bSelectedPath = path
            }
            MotionEvent.ACTION_MOVE ->
                bSelectedPath?.move(Position(touch.x - bTouchStart.x, touch.y - bTouchStart.y))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bSelectedPath?.let { path ->
                    val target = getFieldAt(path.pField.fPosition.add(path.pDelta))
                    path.snapIn(if (target != null && target.fPath == null) target else path.pField)
                }
                bSelectedPath = null
                bSelectedField = null
                // Runs on every release or cancel, whether or not there was a drag.
                save()
            }
        }
    }

    /**
     * Stores the layout: the board's name and params as read, then each path.
     */
    private fun save() {
        val result = StringBuilder(bDefinition.name)
        // Empty params, such as those left after nested trees, are dropped.
        for (param in bDefinition.params) if (param.isNotEmpty()) result.append(",").append(param)
        for (field in bFields) field.fPath?.save(result)
        state.content.set(result.toString())
    }
}
