/*
 * Robolectric tests of the framework pieces on their own: ConfigTree parsing and writing, Notifier
 * and IntPreference telling their receivers, and the Playground surface running procedures on the
 * uptime clock. Each test sets App.context first, since preferences read it.
 */
package com.solleza.marblerun

import android.os.Looper
import com.solleza.framework.App
import com.solleza.framework.events.Notifier
import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Location
import com.solleza.framework.utils.ConfigTree
import com.solleza.framework.utils.IntPreference
import com.solleza.marblerun.core.Playground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FrameworkTest {

    @Before
    fun setContext() {
        App.context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun configTreeReadsNamesParamsAndNestedTrees() {
        // The space around po:8 is expected to be trimmed.
        val tree = ConfigTree.fromString("bd, po:8 ,sz:4/5,fi:true,(so,co:1/2,(st,co:3)),(lp,ro:1)")
        assertEquals("bd", tree.name)
        // the comma after a nested tree adds an empty param, which toString skips
        assertEquals(listOf("po:8", "sz:4/5", "fi:true", ""), tree.params)
        assertEquals(8, tree.getInt("po", 0))
        assertEquals(7, tree.getInt("pa", 7))
        val size = tree.getLocation("sz", Location())
        assertEquals(listOf(4, 5), listOf(size.x, size.y))
        assertFalse(tree.getBool("fi", true))
        assertEquals(listOf("so", "lp"), tree.content.map { it.name })
        assertEquals(3, tree.content[0].content[0].getInt("co", 0))
        assertEquals(1, tree.content[1].getInt("ro", 0))
        // The expected text lists the params sorted by key and leaves out the empty one.
        assertEquals("bd,fi:true,po:8,sz:4/5,(so,co:1/2,(st,co:3)),(lp,ro:1)", tree.toString())
    }

    @Test
    fun notifierTellsItsReceiversAndPreferencesKeepTheValue() {
        val notifier = Notifier("a")
        val told = mutableListOf<String>()
        notifier.addReceiver { told.add(it) }
        notifier.set("b")
        // a comes from registering and b from the change.
        assertEquals(listOf("a", "b"), told)
        assertTrue(notifier.contains("b"))

        val preference = IntPreference("test-int", 5)
        val values = mutableListOf<Int>()
        preference.addReceiver { values.add(it) }
        preference.set(5)
        preference.decrease(2)
        // There is no entry for set(5), so the test expects an unchanged value not to be told
        // again; then 5 - 2 = 3.
        assertEquals(listOf(5, 3), values)
        // A new instance with the same key reads the stored 3, not its default.
        assertEquals(3, IntPreference("test-int", 5).get())
    }

    @Test
    fun surfaceRunsProceduresWithTheClockAndDropsDeadComponents() {
        Playground.onSurfaceChanged(null, 100, 200)
        // 200 / 100.
        assertEquals(2f, Playground.ratio)
        val group = ComponentGroup(Playground)
        var runs = 0
        group.addProcedure { runs++; pProgress += Playground.loopTime * 0.001f }
        Playground.addComponent(group)
        Playground.onDrawFrame(null)
        // Moves the main looper's clock, and with it uptimeMillis, on by 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Playground.onDrawFrame(null)
        assertEquals(250, Playground.loopTime)
        assertEquals(2, runs)
        // 0.25 is 250 × 0.001 from the second frame, so the test expects the first frame to add
        // nothing.
        assertEquals(0.25f, group.cProcedures.single().pProgress, 0.0001f)

        // The root drops a dead child before drawing, so the procedure runs no more. The second
        // frame shows that the child stays gone.
        group.cDeath = true
        Playground.onDrawFrame(null)
        Playground.onDrawFrame(null)
        assertEquals(2, runs)
    }
}
