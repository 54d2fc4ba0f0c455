package app.navigation

/**
 * The callbacks that app.redpacket.AppNavigator answers as a navigator.
 */
interface Navigator {
    fun onEvent(time: Long, name: String?)

    fun getLabel(): String?

    fun onAction()
}
