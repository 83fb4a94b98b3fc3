/*
 * Lets the live-room listener reach the product details activity it launches rooms from; both
 * aliases below are that one listener type.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

/**
 * The product screen whose live rooms a play button opens ([LiveRoomClickListener]).
 */
interface LiveRoomLambda {
    val activity: CommunityProductDetailsActivity
}

/** The "watch live" text button: opens the room, or lets the user pick one of several. */
typealias PlayButtonListener = LiveRoomClickListener

/** The tap on the small player: the same as [PlayButtonListener]. */
typealias PlayButton2Listener = LiveRoomClickListener
