package com.zaldetix.security;

import java.security.Principal;
import java.security.cert.Certificate;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * This is the class that is called by the underlying SSL infrastructure to verify that the host
 * is legitimate.  At this point, since we are dealing with client-to-client communication,
 * we are not checking anything and return 'true'.  However, we need to extract the SSL information
 * and display it.  So we will list out all information that we can extract from the SSLSession
 * to confirm that the appropriate objects have been created correctly.
 */
public class DefaultHostNameVerifier implements HostnameVerifier {

    private boolean debug;

    /** 
     * Indicates whether the DefaultHostnameVerifier will emit debugging output.
     * Default is false.
     */
    public boolean isDebug() {
        return debug;
    }

    /** 
     * Indicates whether the DefaultHostnameVerifier will emit debugging output.
     * Default is false.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean verify(String hostIP, SSLSession sslSession) {
        // Debug tracing goes to standard output, with CR-LF line endings hard-coded in the
        // pattern.
        if (debug) System.out.printf("DefaultHostNameVerifier.verify(hostIP = %s, SSLSession sslSession)\r\n", hostIP);

        String        csuite          = sslSession.getCipherSuite();
        long          creationTime    = sslSession.getCreationTime();
        long          lastAccessTime  = sslSession.getLastAccessedTime();
        Certificate[] localCerts      = sslSession.getLocalCertificates();
        // The peer fields start as null because they are filled only inside the try block, where
        // the session may throw SSLPeerUnverifiedException.
        Certificate[] peerCerts       = null;
        Principal     localPrincipal  = sslSession.getLocalPrincipal();
        Principal     peerPrincipal   = null;

        listCertificates("Local Certificates", localCerts);

        String localPrincipalName = (localPrincipal == null) ? "No Principal Sent" : localPrincipal.getName();
        // This stays empty when the peer is unverified, and then it only prefixes the peer
        // heading.
        String peerPrincipalName = "";

        // try to list the peer certificates if they exist
        try {
            // The peer principal and the peer certificates are fetched together, so an unverified
            // peer skips both the name and the listing.
            peerPrincipal = sslSession.getPeerPrincipal();
            peerPrincipalName = peerPrincipal.getName();
            peerCerts = sslSession.getPeerCertificates();

            if (peerCerts != null) {
                listCertificates(peerPrincipalName + " Peer Certificates", peerCerts);
            }
        }
        catch (SSLPeerUnverifiedException spue) {
            // The exception is printed and not rethrown, so execution still continues to the debug
            // summary and the return.
            spue.printStackTrace();
        }

        if (debug) {
            System.out.printf("\t%20s %20s %20s %20s\r\n", "Cipher Suite", "Creation Time", "Last Access Time", "Local Principal Name");
            System.out.printf("\t%20s %20s %20s %20s\r\n", csuite, new Date(creationTime).toString(), new Date(lastAccessTime).toString(), localPrincipalName);
        }

        // The result depends neither on the host name nor on anything read from the session.
        return true;
    }

    private void listCertificates(String name, Certificate[] certificates) {
        // Nothing is printed unless debug is on, and a null array is skipped rather than iterated.
        if (!debug || certificates == null) return;

        System.out.printf("\t%25s\r\n", name);
        // This label already ends in a line break, so the heading is followed by a blank line.
        System.out.printf("\t%25s\r\n", "Type\r\n");

        for (Certificate certificate : certificates) {
            if (certificate != null) System.out.printf("\t%25s\r\n", certificate.getType());
        }
    }
}
