// Stand-in for the streaming client's crypto provider: reads the client certificate kept in the
// app's files folder. The stand-in pairs with no PC, so it makes no certificate of its own.
package com.limelight.binding.crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AndroidCryptoProvider {
    private final File certFile;

    public AndroidCryptoProvider(Context context) {
        this.certFile = new File(context.getFilesDir(), "client.crt");
    }

    /**
     * Returns the stored client certificate, or null while none has been stored or it can't be
     * read.
     */
    public X509Certificate getClientCertificate() {
        if (!certFile.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(certFile)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
            return null;
        }
    }
}
