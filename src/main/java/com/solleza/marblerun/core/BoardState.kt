/*
 * Groups the persisted preferences for one board, each keyed by a shared prefix plus the id again,
 * so id 3 gives keys like board-3-solved-3; content starts from the supplied default.
 */
package com.solleza.marblerun.core

import com.solleza.framework.utils.BooleanPreference
import com.solleza.framework.utils.IntPreference
import com.solleza.framework.utils.LongPreference
import com.solleza.framework.utils.StringPreference

class BoardState(val id:Int, val default:String){
    val prefix = "board-$id"
    val content     = StringPreference ("$prefix-current-$id", default)
    val solved      = LongPreference   ("$prefix-solved-$id", 0)
    val helped      = BooleanPreference("$prefix-helped-$id", false)
    val helpedOn    = BooleanPreference("$prefix-help-on-$id", false)
    val points      = IntPreference    ("$prefix-points-$id", 0)
}
