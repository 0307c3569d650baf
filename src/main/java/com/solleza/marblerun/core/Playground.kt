/*
 * Runs the game screen as a single Surface that shows one Board at a time and moves through a
 * fixed set of levels. getStateList turns hard-coded configuration strings into BoardState
 * objects, and each string's list position becomes its id. createLevelIdList then builds an
 * ordering that maps a level position to one of those ids. The persisted current-board preference
 * holds the id of the board being played, while currentLevel holds that board's position in the
 * ordering, and setCurrentLevel derives the position from the id. Touches go straight to the
 * current board, loadWithAnimation stores a new id and either resets the board or starts a
 * BoardAnimator, and reload swaps in a fresh Board for the stored id.
 */
package com.solleza.marblerun.core

import android.view.MotionEvent
import com.solleza.framework.events.LongNotifier
import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.framework.graphics.Surface
import com.solleza.framework.utils.ConfigTree
import com.solleza.framework.utils.IntPreference
import com.solleza.marblerun.ui.menu.DeveloperOptions

/**
 * As an object, its properties are initialized top to bottom on first access, and the init block
 * runs after all of them. states must therefore stay above levelIdList and board, which both read
 * it while initializing; moved below them, it would still be null when they run.
 */
object Playground : Surface() {

    /**
     * This is the id-indexed list of every board definition; the position in it is the id passed
     * to getBoardById and stored in currentBoardIndex.
     */
    val states = getStateList()

    var content =
        "bd,fo:1,sz:4/5,#li:0,po:20,(so,lc:0/1,so:0/1,ro:2,co:1/1/2/2/3/3/4/4),(cp,lc:0/3,so:0/3,ro:2,(st,co:1)),(cp," +
                "lc:0/4,so:0/4,ro:3,(st,co:1)),(lp,lc:1/1,so:1/1,ro:0,(st,co:1)),(lp,lc:1/3,so:1/3,ro:0,(st,co:2)),(lp,lc" +
                ":1/4,so:1/4,ro:0,(st,co:2)),(lp,lc:2/1,so:2/1,ro:0,(st,co:2)),(lp,lc:2/3,so:2/3,ro:0,(st,co:3)),(lp,lc:2/4" +
                ",so:2/4,ro:0,(st,co:3)),(ta,lc:3/0,so:3/0,ro:1,(st,co:4)),(mg,lc:3/1,so:3/1,ro:3,va:2,(st,co:2)),(lp,lc:3/" +
                "2,so:3/2,ro:1,(st,co:4)),(mg,lc:3/3,so:3/3,ro:3,va:1,(st,co:2)),(cp,lc:3/4,so:3/4,ro:0,(st,co:4))"

    /**
     * Maps a level position, as used by currentLevel and loadWithAnimation, to a board id in
     * states, with exactly one entry per state.
     */
    val levelIdList = createLevelIdList()
    /**
     * Persisted under the key total-score; nothing in this object reads or changes it.
     */
    var totalScore = IntPreference("total-score",8)
    /**
     * Persists the id of the board in play, not its level position. loadWithAnimation writes it
     * and reload and currentState read it, so a stored value keeps its meaning only while
     * getStateList keeps its order.
     */
    var currentBoardIndex = IntPreference("current-board", 1)

    /**
     * Recomputed on every read from the stored id, so it follows currentBoardIndex even before
     * board is replaced; an id outside states throws.
     */
    val currentState get() = states[currentBoardIndex.get()]

    /**
     * Built from the stored id while the object initializes, but attached to the surface only in
     * init; reload later replaces this reference with a new Board.
     */
    var board = getBoardById(currentBoardIndex.get())
    /**
     * Level position of the board in play; loadWithAnimation compares it with the target to choose
     * between a reset and an animation direction.
     */
    var currentLevel: Int = 0
    var isVisible = true

    /**
     * onBoardChanged is created here, but nothing in this object increases it.
     */
    var onBoardChanged = LongNotifier(0L)
    /**
     * Increased by loadWithAnimation before the board is reset or an animation starts, so
     * listeners are told even when the same level is reloaded.
     */
    var onPlaygroundChanged = LongNotifier(0L)

    init {

        val background = ComponentGroup(this@Playground)
        background.addImage(4, 3) { scale(1.1f * ratio) }
        addComponent(background)
        addComponent(board)
        // Runs after every property initializer, so levelIdList and currentBoardIndex already
        // exist. It aligns currentLevel with the stored board id; without this call currentLevel
        // would stay 0 even when a later board was saved.
        setCurrentLevel()
    }

    // Inserts each board index at the position given by its "li" entry
    fun createLevelIdList() = mutableListOf<Int>().also { result ->
        for((index, boardState) in states.withIndex()) {
            // MutableList.add(position, element) shifts later entries, so the final order depends
            // on the insertion sequence. For example, positions 0, 0, 1 for ids 0, 1, 2 give [0],
            // then [1, 0], then [1, 2, 0]. A position greater than the list's current size throws
            // IndexOutOfBoundsException, so each entry may only name a position already reachable
            // at that point.
            result.add(ConfigTree.fromString(boardState.default).getInt("li", index), index)
        }
    }

    /**
     * Creates a new Board on every call, bound to this surface and the state at that id. Nothing
     * is cached, so the caller that keeps the result decides which board is live. An id outside 0
     * until states.size throws IndexOutOfBoundsException.
     */
    fun getBoardById(id: Int) = Board(this@Playground, states[id])

    /**
     * All touch input goes to whichever Board the board field references at that moment, so after
     * reload touches reach the new board.
     */
    override fun onTouch(position: Position, event: MotionEvent) {
        board.onTouch(position, event)
    }

    /**
     * Scans every position without breaking, so if more than one level passes the contains check,
     * the last one wins. If none passes, currentLevel keeps its previous value.
     */
    fun setCurrentLevel() {
        for ((index, level) in levelIdList.withIndex()) {
            if(currentBoardIndex.contains(level))
                currentLevel = index
        }
    }

    fun onButtonNextClicked() {
        // The press is ignored unless the x and y of bOffset add up to exactly 0f; a board at
        // offset 0/0 passes.
        if (board.bOffset.x + board.bOffset.y == 0f) {
            // Wraps to the first level after the last one. With the 30 states defined below,
            // currentLevel 29 gives 0 and currentLevel 5 gives 6.
            val nextIndex = if (currentLevel < levelIdList.size - 1) currentLevel + 1 else 0
            loadWithAnimation(nextIndex)

        }
    }

    fun reload() {
        // The outgoing board is flagged through cDeath rather than removed here. The flag is set
        // before the field is reassigned because afterwards nothing in this object still refers to
        // that board.
        board.cDeath = true
        // currentLevel is left untouched, since the stored id, and so the level, stays the same.
        board = getBoardById(currentBoardIndex.get())
        addComponent(board)
    }

    /**
     * Takes a level position, not a board id, and stores levelIdList[levelId] as the current
     * board, so an out-of-range position throws before anything changes. The method does not
     * update currentLevel or board itself, so during the comparisons below currentLevel still
     * holds the level being left.
     */
    fun loadWithAnimation(levelId: Int) {
        currentBoardIndex.set(levelIdList[levelId])
        onPlaygroundChanged.increase()

        // Choosing the level already in play resets the existing board instead of animating.
        if (currentLevel == levelId) {
            board.reset()
        } else {
            // Direction follows the move: forward comes from the bottom in landscape and from the
            // right otherwise, and backward comes from the top or the left. The comparison uses
            // raw positions, so wrapping from level 29 to 0 through the next button counts as
            // backward: 29 > 0 picks fromTop or fromLeft.
            if(DeveloperOptions.landscape.contains(true)) {
                if (currentLevel < levelId)
                    BoardAnimator().fromBottom()
                else
                    BoardAnimator().fromTop()
            } else {
                if (currentLevel < levelId)
                    BoardAnimator().fromRight()
                else
                    BoardAnimator().fromLeft()
            }
        }
    }

    /**
     * Builds every BoardState from the hard-coded definitions, and each string's position in the
     * list becomes its BoardState id. Inserting or reordering entries therefore changes which
     * board a stored current-board value or an li position refers to.
     */
    fun getStateList(): List<BoardState> {

        val list: MutableList<String> = mutableListOf()
        list.apply {
            add("bd,fo:1,sz:4/5,po:8,(so,lc:0/3,so:0/3,ro:2,co:3/0/0/0/4/0/0/0),(lp,lc:1/2,so:2/2,ro:1,(st,co:3)),(lp,lc:1/3,so:1/3,ro:0,fi:1,(st,co:3)),(ta,lc:2/0,so:2/0,ro:1),(lp,lc:2/1,so:2/1,ro:1,fi:1,(st,co:3)),(bc,lc:2/3,so:2/3,ro:0),(cp,lc:2/4,so:2/4,ro:3,(st,co:4)),(cp,lc:3/3,so:3/3,ro:1,(st,co:3)),(cp,lc:3/4,so:3/4,ro:0,(st,co:4))")
            add("bd,fo:1,sz:4/5,po:21,(cp,lc:0/0,so:0/0,ro:2,(st,co:4)),(cp,lc:0/1,so:0/1,ro:3,(st,co:4)),(so,lc:0/3,so:0/3,ro:2),(cp,lc:1/0,so:1/0,ro:1,(mu,va:2)),(bc,lc:1/1,so:1/1,ro:0),(cp,lc:1/2,so:1/2,ro:3,(st,co:3)),(lp,lc:1/3,so:1/3,ro:0),(bc,lc:1/4,so:2/3,ro:0),(lp,lc:2/1,so:2/1,ro:0,fi:1,(st,co:2)),(cp,lc:2/2,so:2/2,ro:1,(st,co:2)),(cp,lc:2/4,so:2/4,ro:3,(st,co:2)),(ta,lc:3/1,so:3/1,ro:0),(cp,lc:3/3,so:3/3,ro:1,(st,co:1)),(cp,lc:3/4,so:3/4,ro:0,(st,co:1))")
            add("bd,fo:1,sz:4/5,po:20,(so,co:1/1/2/2/3/3/4/4,lc:0/1,so:0/1,ro:2),(mg,lc:0/2,so:3/1,ro:3,(st,co:2),va:2),(cp,lc:0/3,so:0/3,ro:2,(st,co:1)),(cp,lc:0/4,so:0/4,ro:3,(st,co:1)),(lp,lc:1/0,so:2/4,ro:0,(st,co:3)),(lp,lc:1/1,so:1/1,ro:0,(st,co:1)),(lp,lc:1/4,so:1/4,ro:0,(st,co:2)),(lp,lc:2/0,so:2/3,ro:0,(st,co:3)),(lp,lc:2/1,so:2/1,ro:0,(st,co:2)),(lp,lc:2/2,so:1/3,ro:0,(st,co:2)),(ta,lc:3/0,so:3/0,ro:1),(lp,lc:3/2,so:3/2,ro:1,(st,co:4)),(mg,lc:3/3,so:3/3,ro:3,(st,co:2),va:1),(cp,lc:3/4,so:3/4,ro:0,(st,co:4))")
            add("bd,fo:1,sz:4/5,po:27,(ta,lc:0/1,so:0/1,ro:2),(so,co:1/1/3/3/3/4/4/4,lc:0/2,so:0/2,ro:2),(lp,lc:1/1,so:1/2,ro:0,(ad,va:2)),(lp,lc:1/2,so:1/1,ro:0,(mu,va:2)),(cp,lc:1/3,so:1/3,ro:2,(st,co:1)),(cp,lc:1/4,so:1/4,ro:3,(st,co:1)),(cp,lc:2/1,so:2/1,ro:1,(st,co:4)),(bc,lc:2/2,so:2/2,ro:0,(st,co:4)),(bc,lc:2/3,so:2/3,ro:0,(st,co:3)),(cp,lc:2/4,so:2/4,ro:0,(st,co:1)),(cp,lc:3/2,so:3/2,ro:1,(st,co:4)),(cp,lc:3/3,so:3/3,ro:0,(st,co:3))")
            add("bd,fo:1,sz:4/5,po:30,(so,co:1/1/2/2/3/3/4/4,lc:0/0,so:0/0,ro:1),(lp,lc:0/1,so:0/1,ro:1,(st,co:2)),(cs,lc:0/2,so:0/2,ro:2,on:1,sy:3),(lp,lc:0/3,so:0/3,ro:1,(st,co:2)),(cp,lc:0/4,so:0/4,ro:3,(st,co:2)),(cs,lc:1/1,so:3/2,ro:0,on:0,sy:3),(lp,lc:1/2,so:1/2,ro:0,(st,co:1)),(bc,lc:1/3,so:2/2,ro:1,(st,co:3)),(lp,lc:1/4,so:1/4,ro:0,(sw,sy:3,on:1,co:0)),(cp,lc:2/0,so:2/0,ro:2,(st,co:2)),(lp,lc:2/1,so:2/1,ro:1,(st,co:1)),(lp,lc:2/3,so:2/3,ro:1,(st,co:3)),(cp,lc:2/4,so:2/4,ro:0,(st,co:4)),(cp,lc:3/0,so:3/0,ro:1,(st,co:4)),(lp,lc:3/1,so:3/1,ro:1,(st,co:4)),(lp,lc:3/3,so:3/3,ro:1,(mu,va:2)),(ta,lc:3/4,so:3/4,ro:3)")
            add("bd,fo:1,sz:4/5,po:22,(so,lc:0/0,so:0/0,ro:1,co:1/1/2/2/4/4/4/4),(mg,lc:0/1,so:0/1,ro:1),(cp,lc:0/2,so:0/2,ro:3,(st,co:2)),(cp,lc:0/3,so:0/3,ro:2,(st,co:1)),(cp,lc:0/4,so:0/4,ro:3,(st,co:4)),(br,co:3,lc:1/0,so:1/1,ro:0),(cp,lc:1/2,so:1/2,ro:1,(st,co:1)),(cp,lc:1/4,so:1/4,ro:0,(st,co:3)),(ta,lc:2/0,so:2/0,ro:1),(bc,lc:1/3,so:2/1,ro:0,(st,co:2)),(cb,lc:2/2,so:2/2,ro:1,co:2),(bc,lc:2/3,so:2/3,ro:0,(st,co:2)),(cp,lc:2/4,so:2/4,ro:3),(bc,lc:3/0,so:1/3,ro:0,(sw,sy:1,on:0)),(cp,lc:3/1,so:3/1,ro:1,(cb,sy:1,on:1)),(cp,lc:3/2,so:3/2,ro:0,(mu,va:2)),(cp,lc:3/3,so:3/3,ro:1),(cp,lc:3/4,so:3/4,ro:0,(cb,sy:1,on:1))")
            add("bd,fo:1,sz:4/5,po:15,(cp,lc:0/0,so:1/2,ro:0,(st,co:4)),(cp,lc:0/1,so:0/1,ro:2,(mu,va:2)),(cp,lc:0/2,so:0/2,ro:3,(st,co:4)),(so,co:2/0/0/0/3/3/3/3,lc:0/3,so:0/3,ro:2),(ta,lc:1/0,so:1/0,ro:1),(bc,lc:1/1,so:1/1,ro:0,(sw,sy:1,on:1)),(cp,lc:1/4,so:1/4,ro:3,(st,co:2)),(bc,lc:2/1,so:2/3,ro:0),(br,co:4,lc:2/2,so:2/2,ro:1),(cp,lc:2/4,so:2/4,ro:0,(st,co:2)),(mg,lc:3/0,so:2/1,ro:0),(cp,lc:3/1,so:3/1,ro:1,(cb,sy:1,on:1)),(lp,lc:3/2,so:3/2,ro:1,(st,co:3)),(cp,lc:3/3,so:3/3,ro:0,(st,co:3)),(cb,lc:3/4,so:1/3,ro:0,co:2)")
            add("bd,fo:1,sz:4/5,po:21,(tr,lc:0/0,so:0/0,ro:1,co:8,sy:1),(lp,lc:0/1,so:0/1,ro:1,(sw,sy:2,on:1,co:4)),(cp,lc:0/2,so:0/2,ro:3,(mu,va:2)),(so,co:2/2/2/1/1/1/3/3,lc:0/3,so:0/3,ro:2),(bc,lc:1/0,so:2/2,ro:2,(st,co:4)),(cp,lc:1/1,so:1/1,ro:2,(st,co:3)),(cp,lc:1/4,so:1/4,ro:3,(st,co:2)),(bc,lc:2/0,so:1/3,ro:0,(st,co:1)),(cp,lc:2/1,so:2/1,ro:1,(st,co:3)),(cp,lc:2/3,so:2/3,ro:0,(st,co:1)),(br,co:4,lc:2/4,so:2/4,ro:0),(bc,lc:3/0,so:1/2,ro:1,(st,co:2)),(ta,lc:3/1,so:3/1,ro:1),(cp,lc:3/2,so:3/2,ro:0,(cb,sy:2,on:1)),(tr,lc:3/4,so:3/4,ro:0,co:0,sy:1)")
            add("bd,fo:1,sz:4/5,po:15,(mg,lc:0/1,so:0/1,ro:1,va:1),(cp,lc:0/2,so:0/2,ro:3,(st,co:1)),(bc,lc:0/3,so:1/2,ro:0,(bu,sy:2,co:1)),(tr,lc:1/0,so:0/0,ro:1,co:3,sy:2),(mg,lc:1/1,so:1/1,ro:0,va:1),(so,co:1/3/2/3/2/3/2/3,lc:1/4,so:1/4,ro:3),(cp,lc:2/3,so:2/3,ro:0,(st,co:1)),(cb,lc:2/4,so:1/3,ro:1,co:1),(cp,lc:3/0,so:2/1,ro:1,(st,co:1)),(ta,lc:3/2,so:3/2,ro:0),(bc,lc:3/3,so:2/2,ro:1,(st,co:1))")
            add("bd,fo:1,sz:4/5,po:21,(cp,lc:0/0,so:0/0,ro:2,(st,co:1)),(mg,lc:0/2,so:0/2,ro:1,va:1),(lp,lc:0/3,so:0/3,ro:1,(st,co:1)),(cp,lc:0/4,so:0/4,ro:3,(st,co:1)),(lp,lc:1/1,so:1/1,ro:1,(st,co:2)),(ta,lc:1/2,so:3/0,ro:0),(lp,lc:1/3,so:1/3,ro:1,(st,co:2)),(cp,lc:1/4,so:1/4,ro:0,(st,co:2)),(lp,lc:2/0,so:2/0,ro:0,(ad,va:5)),(lp,lc:2/1,so:0/1,ro:1,(sw,sy:2,on:1,co:3)),(lp,lc:2/2,so:2/2,ro:0,(st,co:3)),(bc,lc:2/3,so:1/2,ro:1,(st,co:2)),(cs,lc:3/2,so:1/0,ro:1,on:0,sy:2),(so,co:3/1/2/1/2/1/2/1,lc:3/3,so:3/2,ro:0)")
            add("bd,fo:1,sz:4/5,po:13,(cp,lc:0/0,so:0/0,ro:2),(mg,lc:0/1,so:0/1,ro:1,va:2),(mg,lc:0/2,so:0/2,ro:1,va:2),(lp,lc:0/3,so:0/3,ro:1,(st,co:4)),(cp,lc:0/4,so:0/4,ro:3,(st,co:4)),(cp,lc:1/0,so:1/1,ro:1,(cb,sy:1,on:1)),(bc,lc:1/1,so:1/2,ro:0,(st,co:1)),(lp,lc:1/2,so:2/0,ro:0,(sw,sy:2,on:0,co:3)),(lp,lc:1/3,so:1/3,fi:1,ro:1,(st,co:3)),(lp,lc:1/4,so:1/0,ro:0,(sw,sy:1,on:0,co:0)),(cb,lc:2/1,so:1/4,ro:2,co:3),(cp,lc:2/2,so:2/2,ro:1,(cb,sy:2,on:1)),(lp,lc:2/3,so:2/3,fi:1,ro:1,(st,co:1)),(cb,lc:2/4,so:2/4,ro:2,co:1),(ta,lc:3/0,so:3/0,ro:0),(so,co:4/4/4/1/1/3/3/3,lc:3/1,so:3/4,ro:0)")
            add("bd,fo:1,sz:4/5,po:19,(cp,lc:0/1,so:2/4,ro:3,(st,co:2)),(cp,lc:0/3,so:1/2,ro:2,(st,co:1)),(tr,lc:0/4,so:1/3,ro:3,co:5,sy:2),(so,co:1/3/2/3/2/3/2/3,lc:1/0,so:3/0,ro:1),(bc,lc:1/1,so:2/2,ro:0,(bu,sy:2,co:0)),(lp,lc:1/2,so:3/3,ro:1,(st,co:1)),(cp,lc:1/3,so:3/4,ro:0,(st,co:2)),(ta,lc:2/0,so:2/0,ro:1),(mg,lc:2/1,so:3/2,ro:3,va:2),(lp,lc:2/2,so:2/1,ro:1,(st,co:3)),(lp,lc:2/3,so:2/3,ro:1,(sw,sy:2,on:0,co:1)),(lp,lc:2/4,so:3/1,ro:1,(st,co:1))")
            add("bd,fo:1,sz:4/5,po:16,(mg,lc:0/0,so:0/2,ro:1,va:2),(mg,lc:0/1,so:0/1,ro:1,va:1),(cp,lc:0/2,so:0/0,ro:2,(st,co:2)),(cp,lc:0/3,so:0/3,ro:3,(st,co:1)),(bc,lc:1/1,so:1/1,ro:0,(st,co:1)),(bc,lc:1/2,so:1/2,ro:1,(st,co:2)),(bc,lc:1/3,so:1/3,ro:0,(st,co:2)),(ta,lc:1/4,so:1/4,ro:3),(lp,lc:2/0,so:2/3,ro:0,(st,co:3)),(lp,lc:2/1,so:2/1,ro:0,(st,co:1)),(lp,lc:2/2,so:2/2,ro:0,(st,co:3)),(so,co:1/1/2/2/3/3/4/4,lc:2/3,so:3/1,ro:0),(cp,lc:2/4,so:1/0,ro:1,(mu,va:2)),(cp,lc:3/2,so:3/2,ro:1,(st,co:4)),(cp,lc:3/3,so:3/3,ro:0,(st,co:5))")
            add("bd,fo:1,sz:4/5,po:34,(cp,lc:0/0,so:0/1,ro:2,(mu,va:2)),(lp,lc:0/3,so:0/3,ro:1,(st,co:4)),(cp,lc:1/0,so:1/0,ro:2,(st,co:2)),(so,co:0/0/3/2/3/2/3/2,lc:1/1,so:1/4,ro:3),(cs,lc:1/2,so:0/2,ro:2,on:0,sy:1),(lp,lc:1/3,so:1/3,fi:1,ro:1,(st,co:3)),(so,co:0/0/4/3/2/3/2/3,lc:1/4,so:0/4,ro:3),(lp,lc:2/0,so:2/0,ro:0,(st,co:2)),(lp,lc:2/1,so:2/1,fi:1,ro:0,(st,co:3)),(lp,lc:2/2,so:2/2,ro:0,(st,co:4)),(bc,lc:2/3,so:1/2,ro:0,(bu,sy:1,co:4)),(cp,lc:3/0,so:3/0,ro:1,(st,co:3)),(cp,lc:3/1,so:3/1,ro:0,(st,co:3)),(ta,lc:3/2,so:3/2,ro:0),(bc,lc:3/3,so:1/1,ro:1)")
            add("bd,fo:1,sz:4/5,po:48,(cp,lc:0/0,so:0/0,ro:2,(st,co:4)),(cp,lc:0/1,so:0/1,ro:3,(st,co:4)),(so,co:3/3/3/3/4/4/4/4,lc:0/3,so:0/3,ro:2),(ta,lc:0/4,so:0/4,ro:2),(cp,lc:1/0,so:1/0,ro:1,(st,co:4)),(bc,lc:1/1,so:1/1,ro:1,(st,co:3)),(lp,lc:1/2,so:2/2,ro:1,(mu,va:2)),(bc,lc:1/3,so:2/1,ro:1,(st,co:3)),(mg,lc:1/4,so:1/4,ro:2,va:2),(cp,lc:2/0,so:2/0,ro:2,(st,co:4)),(dc,lc:2/1,so:1/3,ro:0,(st,co:4),(st,co:2)),(lp,lc:2/2,so:1/2,ro:1,(st,co:3)),(bc,lc:2/3,so:2/3,ro:0,(st,co:2)),(cp,lc:2/4,so:2/4,ro:0,(st,co:3)),(cp,lc:3/0,so:3/0,ro:1,(st,co:4)),(cp,lc:3/1,so:3/1,ro:0,(st,co:3)),(so,co:2/2/2/2/4/4/4/4,lc:3/3,so:3/3,ro:0)")
            add("bd,fo:1,sz:4/5,po:17,(ta,lc:0/2,so:0/0,ro:2),(tr,lc:0/3,so:0/2,ro:2,co:0,sy:2),(so,co:0/0/0/0/2/2/3/3,lc:1/0,so:1/3,ro:1),(lp,lc:1/1,so:2/3,ro:1,(st,co:3)),(lp,lc:1/2,so:1/2,ro:0),(lp,lc:1/3,so:1/0,ro:0,(ad,va:8)),(cp,lc:1/4,so:1/4,ro:3,(st,co:3)),(cs,lc:2/0,so:2/0,ro:1,on:1,sy:1),(lp,lc:2/1,so:2/1,ro:1,(st,co:3)),(bc,lc:2/2,so:2/2,ro:2,(sw,sy:1,on:0,co:0)),(cs,lc:2/3,so:2/4,ro:3,on:1,sy:1),(tr,lc:2/4,so:3/4,ro:0,co:3,sy:2),(cp,lc:3/0,so:3/0,ro:1,(st,co:2)),(lp,lc:3/1,so:3/1,ro:3,(st,co:2)),(cp,lc:3/2,so:3/2,ro:0,(st,co:2))")
            add("bd,fo:1,sz:4/5,po:20,(so,co:1/1/3/3/3/4/4/4,lc:0/1,so:0/2,ro:2),(cp,lc:0/4,so:1/3,ro:3,(st,co:3)),(cb,lc:1/2,so:1/2,ro:0,co:3),(lp,lc:1/3,so:2/1,ro:3,(ad,va:9)),(cp,lc:1/4,so:2/4,ro:3,(st,co:1)),(ta,lc:2/1,so:2/0,ro:1),(bc,lc:2/2,so:2/2,ro:1,(sw,sy:2,on:0,co:0)),(mg,lc:2/3,so:2/3,ro:3,va:1),(cp,lc:2/4,so:3/4,ro:0,(cb,sy:2,on:1)),(cp,lc:3/2,so:3/2,ro:1,(st,co:4)),(lp,lc:3/3,so:3/3,ro:1,(st,co:4))")
            add("bd,fo:1,sz:4/5,po:26,(bc,lc:0/1,so:2/3,ro:1,(st,co:1)),(mg,lc:0/2,so:2/2,ro:1,va:1),(ta,lc:1/1,so:0/2,ro:2),(cp,lc:1/2,so:1/2,ro:1,(ad,va:9)),(cs,lc:1/3,so:1/3,ro:2,on:0,sy:2),(cp,lc:1/4,so:1/4,ro:0,(st,co:1)),(cp,lc:2/0,so:2/0,ro:2,(st,co:3)),(so,co:1/1/2/2/3/3/4/4,lc:2/2,so:0/4,ro:2),(lp,lc:2/3,so:2/1,ro:1,(sw,sy:2,on:0,co:0)),(cp,lc:2/4,so:2/4,ro:3,(st,co:3)),(cp,lc:3/0,so:3/0,ro:1,(st,co:4)),(lp,lc:3/1,so:3/1,ro:1,(st,co:1)),(cp,lc:3/2,so:3/2,ro:0,(st,co:4)),(cp,lc:3/3,so:3/3,ro:1,(st,co:2)),(cp,lc:3/4,so:3/4,ro:0,(st,co:2))")
            add("bd,fo:1,sz:4/5,po:22,(so,co:0/0/2/2/3/3/4/4,lc:0/1,so:0/3,ro:2),(ta,lc:0/3,so:0/1,ro:2),(cp,lc:1/1,so:1/1,ro:1,(ad,va:8)),(lp,lc:1/2,so:1/2,ro:1,(st,co:1)),(mg,lc:1/3,so:2/3,ro:2,va:1),(cp,lc:1/4,so:1/4,ro:3,(st,co:1)),(cp,lc:2/0,so:2/0,ro:2,(st,co:3)),(lp,lc:2/1,so:2/1,ro:1,(sw,sy:1,on:1,co:0)),(lp,lc:2/2,so:2/2,ro:1),(bc,lc:2/3,so:1/3,ro:1,(st,co:1)),(br,co:1,lc:2/4,so:2/4,ro:0),(cp,lc:3/0,so:3/0,ro:1,(st,co:3)),(lp,lc:3/1,so:3/1,ro:1,(st,co:2)),(lp,lc:3/2,so:3/2,ro:1,(st,co:2)),(cs,lc:3/3,so:3/3,ro:0,on:0,sy:1),(cp,lc:3/4,so:3/4,ro:0,(st,co:4))")
            add("bd,fo:1,sz:4/5,po:26,(cp,lc:0/0,so:0/0,ro:2,(st,co:2)),(lp,lc:0/1,so:0/1,ro:3,(sw,sy:3,on:0,co:0)),(ta,lc:0/2,so:2/1,ro:1),(bc,lc:0/3,so:2/2,ro:1,(st,co:2)),(mg,lc:0/4,so:1/2,ro:2,(st,co:1),va:1),(cp,lc:1/0,so:0/2,ro:3,(st,co:1)),(cs,lc:1/2,so:3/2,ro:0,on:0,sy:3),(so,co:1/1/2/2/3/3/4/4,lc:1/3,so:1/1,ro:1),(cp,lc:1/4,so:3/4,ro:0,(st,co:1)),(lp,lc:2/0,so:2/0,fi:1,ro:0,(st,co:1)),(cp,lc:2/1,so:3/0,ro:1,(st,co:3)),(lp,lc:2/2,so:1/0,ro:0,(ad,va:7)),(lp,lc:2/3,so:2/3,fi:1,ro:1,(st,co:2)),(cp,lc:2/4,so:2/4,ro:3,(st,co:3)),(lp,lc:3/1,so:3/1,ro:1,(st,co:4)),(lp,lc:3/3,so:3/3,ro:1,(st,co:4))")
            add("bd,fo:1,sz:4/5,po:21,(cp,lc:0/2,so:0/2,ro:2,(st,co:4)),(lp,lc:0/3,so:0/3,ro:1,(bu,sy:2,co:4)),(bc,lc:1/0,so:2/2,ro:0),(br,co:4,lc:1/1,so:1/1,ro:0),(tr,lc:1/2,so:0/1,ro:2,co:6,sy:1),(so,co:0/0/1/1/2/2/3/3,lc:1/4,so:2/4,ro:3),(mg,lc:2/0,so:2/1,ro:0,va:2),(ta,lc:2/1,so:0/4,ro:3),(lp,lc:2/2,so:1/2,ro:0,(bu,sy:1,co:0)),(lp,lc:2/3,so:2/3,ro:1,(st,co:2)),(tr,lc:3/0,so:3/0,ro:1,co:6,sy:2),(mg,lc:3/1,so:3/1,ro:3,va:2),(cp,lc:3/2,so:3/2,ro:0,(st,co:4))")
            add("bd,fo:1,sz:4/5,po:16,(cp,lc:0/0,so:0/2,ro:3,(st,co:2)),(cp,lc:0/1,so:0/1,ro:2,(st,co:2)),(cp,lc:0/3,so:0/3,ro:2,(st,co:3)),(so,co:2/4/4/1/1/1/3/3,lc:0/4,so:0/4,ro:3),(tr,lc:1/0,so:1/4,ro:3,co:2,sy:1),(bc,lc:1/1,so:1/1,ro:1,(st,co:1)),(ta,lc:1/2,so:1/0,ro:1),(mg,lc:1/3,so:1/3,ro:3),(cp,lc:2/0,so:2/2,ro:2,(st,co:4)),(br,co:4,lc:2/1,so:2/1,ro:0),(cp,lc:2/3,so:2/3,ro:3,(st,co:4)),(cb,lc:2/4,so:1/2,ro:3,co:2),(tr,lc:3/0,so:3/0,ro:1,co:0,sy:1),(mg,lc:3/1,so:3/1,ro:3),(cp,lc:3/2,so:3/2,ro:0,(st,co:4)),(tr,lc:3/4,so:3/3,ro:0,co:1,sy:1)")
            add("bd,fo:1,sz:4/5,po:25,(ta,lc:0/1,so:0/1,ro:2),(tr,lc:0/3,so:0/3,ro:2,co:1,sy:1),(bc,lc:1/0,so:2/2,ro:0,(st,co:4)),(lp,lc:1/1,so:1/1,ro:0,(st,co:3)),(lp,lc:1/2,so:1/2,ro:0,(st,co:4)),(bc,lc:1/3,so:2/1,ro:0,(sw,sy:2,on:1,co:0)),(mg,lc:1/4,so:2/3,ro:3,va:1),(cp,lc:2/0,so:2/0,ro:2,(st,co:1)),(cp,lc:2/1,so:2/4,ro:3,(st,co:3)),(so,co:1/1/3/3/3/4/4/4,lc:2/2,so:0/2,ro:2),(lp,lc:2/3,so:1/3,ro:0,(ad,va:8)),(cp,lc:3/0,so:3/0,ro:1,(st,co:1)),(cp,lc:3/1,so:3/1,ro:0,(st,co:3)),(cp,lc:3/2,so:3/2,ro:1,(st,co:4)),(lp,lc:3/3,so:3/3,ro:1,(sw,sy:1,on:1,co:0)),(cp,lc:3/4,so:3/4,ro:0,(cb,sy:2,on:1))")
            add("bd,fo:1,sz:4/5,po:32,(lp,lc:0/1,so:0/1,ro:1,(st,co:3)),(cp,lc:0/2,so:0/0,ro:2,(st,co:3)),(cp,lc:0/3,so:1/1,ro:2,(cb,sy:2,on:1)),(so,co:2/3/2/3/2/3/2/3,lc:0/4,so:1/4,ro:3),(cp,lc:1/1,so:3/2,ro:0,(st,co:2)),(bc,lc:1/2,so:1/2,ro:0,(st,co:2)),(lp,lc:1/3,so:1/3,ro:1,(st,co:2)),(cp,lc:1/4,so:0/2,ro:3,(cb,sy:1,on:1)),(lp,lc:2/0,so:2/0,ro:0,(ad,va:9)),(mg,lc:2/1,so:2/1,ro:0,va:2),(so,co:3/2/3/2/3/2/3/2,lc:2/2,so:2/4,ro:3),(lp,lc:2/3,so:1/0,ro:0,(sw,sy:2,on:0,co:0)),(ta,lc:2/4,so:3/0,ro:0),(cp,lc:3/1,so:3/1,ro:1,(st,co:3)),(lp,lc:3/2,so:2/3,ro:1,(st,co:2)),(bc,lc:3/3,so:2/2,ro:1,(sw,sy:1,on:0,co:0))")
            add("bd,fo:1,sz:4/5,po:26,(cp,lc:0/0,so:0/0,ro:2,(st,co:2)),(lp,lc:0/1,so:0/1,ro:1,(st,co:2)),(cs,lc:0/2,so:3/2,ro:0,on:0,sy:3),(lp,lc:0/3,so:0/3,ro:1,(bu,sy:2,co:0)),(so,co:1/1/2/2/3/3/4/4,lc:0/4,so:3/1,ro:1),(cp,lc:1/0,so:1/0,ro:1,(st,co:1)),(mg,lc:1/2,so:1/1,ro:1,(st,co:1),va:1),(lp,lc:1/3,so:1/3,ro:1,(st,co:3)),(lp,lc:1/4,so:2/4,ro:0,(sw,sy:3,on:0,co:0)),(ta,lc:2/0,so:0/4,ro:3),(tr,lc:2/1,so:2/1,ro:0,co:8,sy:2),(lp,lc:2/2,so:2/2,ro:0,(st,co:4)),(cs,lc:2/3,so:0/2,ro:2,on:1,sy:3),(bc,lc:3/0,so:1/2,ro:1,(st,co:3)),(cp,lc:3/1,so:3/4,ro:0,(st,co:4)),(cp,lc:3/2,so:1/4,ro:3,(st,co:4)),(lp,lc:3/3,so:3/3,ro:1,(st,co:4))")
            add("bd,fo:1,sz:4/5,po:22,(ta,lc:0/0,so:0/0,ro:2),(cb,lc:0/1,so:1/1,ro:1,co:3),(cp,lc:0/2,so:0/2,ro:2,(mu,va:2)),(cb,lc:0/4,so:2/4,ro:2,co:2),(mg,lc:1/0,so:1/0,ro:0),(mg,lc:1/1,so:1/2,ro:3),(bc,lc:1/3,so:1/3,ro:1),(cp,lc:1/4,so:1/4,ro:3,(st,co:1)),(cp,lc:2/0,so:2/0,ro:1,(cb,sy:1,on:1)),(bc,lc:2/1,so:2/3,ro:0,(sw,sy:1,on:1)),(lp,lc:2/2,so:2/2,fi:1,ro:1,(st,co:2)),(bc,lc:2/3,so:2/1,ro:1),(cp,lc:2/4,so:0/3,ro:3,(st,co:2)),(cp,lc:3/1,so:3/1,ro:1,(st,co:3)),(br,co:2,lc:3/2,so:3/2,ro:1),(cp,lc:3/3,so:3/3,ro:0,(st,co:2)),(so,co:2/1/4/4/1/2/3/1,lc:3/4,so:3/4,ro:0)")
            add("bd,fo:1,sz:4/5,po:30,(tr,lc:0/1,so:0/3,ro:2,co:8,sy:2),(so,co:1/1/3/3/3/4/4/4,lc:0/2,so:0/2,ro:2),(cp,lc:0/3,so:1/1,ro:3,(st,co:2)),(br,co:2,lc:0/4,so:1/3,ro:0),(cp,lc:1/0,so:1/0,ro:2,(st,co:2)),(bc,lc:1/1,so:2/1,ro:0,(st,co:2)),(mg,lc:1/2,so:2/2,ro:3,va:1),(mg,lc:1/3,so:2/3,ro:3,va:1),(ta,lc:1/4,so:3/4,ro:3),(cp,lc:2/0,so:2/0,ro:1,(st,co:2)),(lp,lc:2/1,so:1/2,ro:0,(st,co:3)),(lp,lc:2/3,so:3/3,ro:1,(bu,sy:1,co:2)),(tr,lc:2/4,so:2/4,ro:3,co:8,sy:1),(cp,lc:3/1,so:3/1,ro:1,(st,co:2)),(lp,lc:3/2,so:3/2,ro:1,(bu,sy:2,co:0))")
            add("bd,fo:1,sz:4/5,po:23,(cp,lc:0/1,so:0/1,ro:3,(st,co:2)),(so,co:1/1/3/3/3/4/4/4,lc:0/2,so:0/4,ro:2),(mg,lc:0/4,so:1/2,ro:1,va:1),(mg,lc:1/0,so:1/0,ro:0,va:1),(bc,lc:1/1,so:1/1,ro:0,(st,co:1)),(lp,lc:1/3,so:2/1,ro:0,(sw,sy:1,on:0,co:0)),(cs,lc:1/4,so:1/4,ro:3,on:1,sy:1),(tr,lc:2/1,so:3/0,ro:0,co:8,sy:2),(br,co:2,lc:2/2,so:2/2,ro:0),(cp,lc:2/3,so:0/0,ro:2,(st,co:2)),(lp,lc:2/4,so:2/4,ro:0,(bu,sy:2,co:2)),(lp,lc:3/0,so:2/0,ro:0,(st,co:2)),(cp,lc:3/1,so:3/1,ro:1,(st,co:2)),(cp,lc:3/2,so:3/2,ro:0,(st,co:2)),(lp,lc:3/3,so:1/3,ro:1,(st,co:2)),(ta,lc:3/4,so:3/4,ro:0)")
            add("bd,fo:1,sz:4/5,po:25,(bc,lc:0/0,so:1/1,ro:2,(st,co:1)),(cp,lc:0/1,so:0/1,ro:2,(st,co:1)),(cp,lc:0/2,so:0/2,ro:3,(st,co:3)),(so,co:4/4/3/3/2/2/1/1,lc:0/3,so:0/3,ro:2),(cp,lc:1/0,so:1/0,ro:2,(st,co:3)),(bc,lc:1/2,so:1/2,ro:1,(st,co:4)),(bc,lc:1/3,so:1/3,ro:1,(st,co:4)),(cp,lc:1/4,so:1/4,ro:3,(st,co:2)),(cp,lc:2/0,so:2/4,ro:0,(st,co:2)),(lp,lc:2/1,so:2/1,ro:0,(bu,sy:2,co:0)),(lp,lc:2/2,so:2/0,ro:2,(sw,sy:1,on:1,co:0)),(ta,lc:2/3,so:2/2,ro:0),(cp,lc:3/0,so:3/0,ro:1,(st,co:2)),(cp,lc:3/1,so:3/1,ro:0,(st,co:2)),(cs,lc:3/2,so:2/3,ro:1,on:0,sy:1),(tr,lc:3/4,so:3/3,ro:0,co:8,sy:2)")
            add("bd,fo:1,sz:4/5,po:25,(cp,lc:0/0,so:0/0,ro:2,(mu,va:2)),(lp,lc:0/1,so:2/0,ro:0,(sw,sy:1,on:0,co:0)),(cp,lc:0/2,so:0/2,ro:3,(st,co:3)),(cp,lc:0/3,so:0/3,ro:2,(st,co:2)),(cp,lc:0/4,so:0/4,ro:3,(st,co:2)),(mg,lc:1/0,so:1/0,ro:0,va:2),(bc,lc:1/1,so:1/1,ro:0,(st,co:4)),(bc,lc:1/2,so:1/3,ro:3),(cp,lc:1/4,so:1/4,ro:0,(st,co:2)),(mg,lc:2/0,so:2/1,ro:0,va:1),(bc,lc:2/1,so:1/2,ro:1,(st,co:2)),(bc,lc:2/2,so:2/2,ro:0,(st,co:3)),(cs,lc:2/3,so:0/1,ro:2,on:0,sy:1),(so,co:2/1/4/4/1/3/3/1,lc:2/4,so:2/4,ro:3),(ta,lc:3/0,so:3/0,ro:0),(cp,lc:3/1,so:3/1,ro:1,(cb,sy:1,on:1)),(cp,lc:3/2,so:3/2,ro:0,(st,co:1)),(cb,lc:3/3,so:2/3,ro:3,co:2)")
        }
        // Ids come from withIndex, so they run from 0 to size minus one with no gaps or
        // duplicates, matching the indexes getBoardById and currentState use.
        val result = mutableListOf<BoardState>()
        for((index, element) in list.withIndex())
            result.add(BoardState(index, element))
        return result
    }
}
