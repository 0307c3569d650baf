/*
 * Checks how the items on a tile change the score and signal other tiles when a marble passes.
 * Each test builds a one-row bench from a definition string, sends marbles in from a side with
 * route or enter, and then reads the board's points, a tile's flags or the marble's exit side.
 * Signals and transported marbles take time to arrive, so some checks call bench.frames first.
 */
package com.solleza.marblerun

import com.solleza.marblerun.R.id.Bottom
import com.solleza.marblerun.R.id.Center
import com.solleza.marblerun.R.id.Left
import com.solleza.marblerun.R.id.Right
import com.solleza.marblerun.core.paths.CurveSwitch
import com.solleza.marblerun.core.paths.Transporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemTest {

    @Test
    fun starCountsOnceForAMarbleOfItsColour() {
        val bench = Bench("bd,sz:1/1,(lp,lc:0/0,so:0/0,ro:0,(st,co:1))")
        bench.route(Left, 2)
        assertEquals(0, bench.board.pointsCurrent)
        // Only now do marbles of the star's colour 1 pass, and two of them still give 1 point, so
        // the star counts once.
        bench.route(Left, 1)
        bench.route(Left, 1)
        assertEquals(1, bench.board.pointsCurrent)

        // With co:0 the star scores for a marble of colour 3 as well.
        val anyColour = Bench("bd,sz:1/1,(lp,lc:0/0,so:0/0,ro:0,(st,co:0))")
        anyColour.route(Right, 3)
        assertEquals(1, anyColour.board.pointsCurrent)
    }

    @Test
    fun doubleCurveStarsCountOnTheCurveTheyLieOn() {
        // the first star lies on the bottom-left curve, turned a quarter clockwise with each rotation
        for ((rotation, colour) in listOf(0 to 1, 1 to 2, 2 to 2, 3 to 1)) {
            val bench = Bench("bd,sz:1/1,(dc,lc:0/0,so:0/0,ro:$rotation,(st,co:1),(st,co:2))")
            bench.route(Bottom, colour)
            assertEquals("rotation $rotation", 1, bench.board.pointsCurrent)
        }
    }

    @Test
    fun adderAndMultiplicatorCountOncePerRun() {
        val bench = Bench("bd,sz:2/1,(lp,lc:0/0,so:0/0,ro:0,(ad,va:3)),(lp,lc:1/0,so:1/0,ro:0,(mu,va:2))")
        // The marble crosses both tiles and leaves on the Right. The adder gives 0 + 3 = 3 and the
        // multiplicator doubles that to 6.
        assertEquals(Right, bench.route(Left))
        assertEquals(6, bench.board.pointsCurrent)
        // A second marble in the same run leaves the score at 6, so neither item counts again.
        bench.route(Left)
        assertEquals(6, bench.board.pointsCurrent)

        // The board is reset and gets one frame before the next marble is sent. The score is 6
        // after that marble as well.
        bench.board.reset()
        bench.frames(1)
        bench.route(Left)
        assertEquals(6, bench.board.pointsCurrent)
    }

    @Test
    fun switchesAndButtonsSignalTheTilesWithTheirSymbol() {
        val bench = Bench("bd,sz:4/1,(lp,lc:0/0,so:0/0,ro:0,(sw,sy:1,on:0)),(lp,lc:1/0,so:1/0,ro:0,(bu,sy:2,co:2))," +
            "(cs,lc:2/0,so:2/0,ro:3,on:0,sy:1),(cs,lc:3/0,so:3/0,ro:3,on:0,sy:2)")
        val symbol1 = bench.path(2, 0) as CurveSwitch
        val symbol2 = bench.path(3, 0) as CurveSwitch

        // a marble from the left flips the switch, which signals symbol 1; the button wants colour 2
        bench.route(Left, 1)
        // 60 frames give the signal time to reach the curve switch with symbol 1 before its
        // enabled flag is read.
        bench.frames(60)
        assertTrue(symbol1.enabled)
        assertFalse(symbol2.enabled)

        // the flipped switch now reacts to marbles from the right only; the button signals symbol 2
        bench.route(Left, 2)
        bench.frames(60)
        assertTrue(symbol1.enabled)
        assertTrue(symbol2.enabled)
    }

    @Test
    fun curveBlockerHoldsTheMarbleUntilASignalOpensIt() {
        val bench = Bench("bd,sz:1/1,(cp,lc:0/0,so:0/0,ro:0,(cb,sy:1,on:1))")
        // A marble entering from Bottom is held at the Center and is not being destroyed.
        val marble = bench.enter(Bottom)
        assertEquals(Center, bench.exit(marble))
        assertFalse(marble.destroying)

        // a signal of an earlier board iteration is dropped
        bench.path().receiveSignal(bench.board.bIteration - 1, 0)
        assertEquals(Center, bench.exit(marble))

        // A signal that carries the current bIteration opens the blocker, and the held marble goes
        // on to Left.
        bench.path().receiveSignal(bench.board.bIteration, 0)
        assertEquals(Left, bench.exit(marble))
    }

    @Test
    fun transporterSendsAStoredMarbleOutAtTheOtherEnd() {
        val bench = Bench("bd,sz:2/1,(tr,lc:0/0,so:0/0,ro:0,co:0,sy:1),(tr,lc:1/0,so:1/0,ro:2,co:1,sy:1)")
        val entry = bench.path(0, 0) as Transporter
        val exit = bench.path(1, 0) as Transporter
        bench.enter(Left, 3)
        var count = 0
        // Frames run while the exit transporter holds something. The cap of 100 frames keeps the
        // loop finite if nothing is ever sent.
        while (exit.sContent > 0 && count++ < 100) bench.frames(1)
        // The entry transporter keeps the marble it took in, and the exit is empty.
        assertEquals(1, entry.sContent)
        assertEquals(0, exit.sContent)
        // Exactly one marble is left on the board, and it has colour 3, the colour it entered
        // with.
        val sent = bench.board.bMarbels.single()
        assertEquals(3, sent.mColor)
        // The marble that was sent out leaves the exit tile on its Right side.
        assertEquals(Right, bench.exit(sent))
    }
}
