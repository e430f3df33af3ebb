/*
 * SSL socket factory for the Apache HTTP client. It builds sockets from its own TLS context, whose
 * trust managers come from the given trust store, and it checks the host name on layered sockets.
 */
package com.belsavio.common.ssl;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustingSocketFactory extends SSLSocketFactory
{   
      /**
       * The field initializer runs after super(truststore) and before the rest of the constructor,
       * so the context already exists when init is called below.
       */
      SSLContext sslContext = SSLContext.getInstance("TLS");

      public TrustingSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
      {
         super(truststore);
         // 使用给定的信任库校验证书，为空时使用系统默认信任库
         TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         tmf.init(truststore);
         // A null key manager array means no client certificate is offered.
         sslContext.init(null, tmf.getTrustManagers(), null);
      }

      @Override
      public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
      {
         SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
         // The inherited verifier throws IOException when the certificate does not match host, so
         // a socket for the wrong host is not returned.
         getHostnameVerifier().verify(host, sslSocket);
         return sslSocket;
      }

      @Override
      public Socket createSocket() throws IOException
      {
         // Unconnected socket from the same context; no host name check happens here.
         return sslContext.getSocketFactory().createSocket();
      }
}
