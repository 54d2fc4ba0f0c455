package policy

/**
 * What the ad-policy fetch asks for: the server address, GET or POST, the timeout, the request
 * parameters, and what runs once a fetched policy is stored.
 */
class AdRequestConfig() {
    var url: String = ""
    var useGet = false
    @JvmField var timeoutMillis = 0L
    /** Set by the debug policy screen: the policy it loads stays in force, nothing is fetched. */
    @JvmField var debugEnabled = false
    @JvmField var logEnabled = false
    var callback: (() -> Unit)? = null
    val params = LinkedHashMap<String, String>()

    constructor(other: AdRequestConfig) : this() {
        url = other.url
        useGet = other.useGet
        timeoutMillis = other.timeoutMillis
        debugEnabled = other.debugEnabled
        logEnabled = other.logEnabled
        callback = other.callback
        params.putAll(other.params)
    }

    fun put(key: String, value: String?) {
        if (value != null) params[key] = value
    }
}
