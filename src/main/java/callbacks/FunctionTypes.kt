package callbacks

/** The Kotlin function types under the names that the recall's lazy factories and icon callbacks give them. */
typealias NoArgFunction<R> = () -> R
typealias TwoArgFunction<P1, P2, R> = (P1, P2) -> R
typealias ThreeArgFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
