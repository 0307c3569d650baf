package com.solleza.framework.graphics

/**
 * A step that a component runs once a frame, with the procedure as the action's receiver, until
 * its progress reaches 1.
 */
class Procedure(val action: Procedure.() -> Unit) {

    var pProgress = 0f
    private var pProgressBefore = 0f

    /**
     * Overshoot counts, so a progress of 1.2 is finished too.
     */
    fun finished() = pProgress >= 1f

    fun finish() {
        pProgress = 1f
    }

    /**
     * Called before each run of the action, so revert can undo that frame's step.
     */
    fun prepare() {
        pProgressBefore = pProgress
    }

    fun revert() {
        // Goes back only one step, to the value saved by the last prepare.
        pProgress = pProgressBefore
    }
}
