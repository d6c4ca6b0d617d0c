package com.zaldetix.security;

import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.X509TrustManager;

/**
 * Simple Trust Manager in which we don't verify anything.  Since we are dealing only with
 * client-to-client communication, this is appropriate.  However, we extract certificates
 * in order to prove to ourselves that they are available to be passed in through the
 * SSLSession.
 */
public class DefaultTrustManager implements X509TrustManager {

    /**
     * Every listing in this class is gated on this flag, which is false until setDebug is called.
     */
    private boolean debug;

    /** 
     * Indicates whether the DefaultTrustManager will emit debugging output.
     * Default is false.
     */
    public boolean isDebug() {
        return debug;
    }

    /** 
     * Indicates whether the DefaultTrustManager will emit debugging output.
     * Default is false.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String algorithm) throws CertificateException {
        if (debug) System.out.printf("DefaultTrustManager.checkClientTrusted(X509Certificate[] certificates, algorithm = %s)\r\n", algorithm);

        // No CertificateException is thrown here, so this method returns normally for any chain it
        // is given.
        listCertificates(certificates);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String algorithm) throws CertificateException {
        if (debug) System.out.printf("DefaultTrustManager.checkServerTrusted(X509Certificate[] certificates, algorithm = %s)\r\n", algorithm);

        // The server side behaves the same as the client side: it only lists the chain and
        // returns.
        listCertificates(certificates);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (debug) System.out.println("\r\nDefaultTrustManager.getAcceptedIssuers()\r\n");
        // No issuers are offered, and callers receive null rather than an empty array.
        return null;
    }

    private void listCertificates(X509Certificate[] certificates) {
        // When debug is on, the array and each certificate in it must be non-null, because the
        // loop dereferences them directly.
        if (!debug) return;

        System.out.printf("\t%25s %20s %20s %20s\r\n", "Issuer Name", "Not Before", "Not After", "Signature Algorithm\r\n");

        for (X509Certificate certificate : certificates) {
            Principal issuer = certificate.getIssuerDN();

            String issuerName = issuer.getName();
            Date notBefore = certificate.getNotBefore();
            Date notAfter = certificate.getNotAfter();
            String signatureAlgorithm = certificate.getSigAlgName();

            // The columns are padded to 25 and 20 characters, but longer values are not truncated,
            // so wide issuer names shift the later columns.
            System.out.printf("\t%25s %20s %20s %20s\r\n", issuerName, notBefore.toString(), notAfter.toString(), signatureAlgorithm);
        }
    }
}
