package trace

import appcontext.AppContextHolder
import policy.PolicyManager

/** The MPSP page where the app keeps its own start-up marks (the installed version). */
object TracePrefs {
    val page get() = PolicyManager.getInstance(AppContextHolder.getApp()).getPage("trace")
}
