/*
 * Stand-in for Firebase Installations' local record of an installation; the app's code names only
 * its registration status type.
 */
package com.google.firebase.installations.local;

public class PersistedInstallation {
    public enum RegistrationStatus {
    }
}
