package com.zenralix.matrix.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kotlin.Lazy;

public final class MatrixHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Touches the config holder so its static setup has run.
        Lazy client = MatrixHttpConfig.client;
        // A null session always fails. Otherwise the platform's default verifier decides.
        return session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
