package callbacks

/** The no-argument callback that AnimationEndListener runs when its animation ends. */
typealias ClickCallback = () -> Unit
