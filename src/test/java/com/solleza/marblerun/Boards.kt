package com.solleza.marblerun

/**
 * Small boards made for the tests.
 */
object Boards {
    /**
     * A source on the bottom left sends two marbles of colour 1 right over a star, up a curve
     * with a star, through a multiplicator into the target: 2 x 2 + 1 points, then 1.
     */
    fun run(target: Int) = "bd,fo:1,sz:3/3,po:$target,(so,lc:0/0,so:0/0,ro:2,co:0/0/0/0/0/0/1/1)," +
        "(lp,lc:1/0,so:1/0,ro:0,(st,co:1)),(cp,lc:2/0,so:2/0,ro:1,(st,co:1))," +
        "(lp,lc:2/1,so:2/1,ro:1,(mu,va:2)),(ta,lc:2/2,so:2/2,ro:3)"
}
