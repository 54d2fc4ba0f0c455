/*
 * Stand-in for the ad-analytics library's Firebase channel reporter, which can't be had here. MApp lists
 * it in TrackerContext.providers; nothing in the app calls it, so it has no members.
 */
package reporters;

public final class FirebaseSdk {
}
