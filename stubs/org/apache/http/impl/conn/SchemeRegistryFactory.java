// Stand-in for httpclient's SchemeRegistryFactory: https goes through the platform's org.apache.http.conn.ssl.SSLSocketFactory
// in its older SocketFactory form, as Android's bundled client has it; that platform class (not SchemeSocketFactory) takes the
// place of httpclient's at run time.
package org.apache.http.impl.conn;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;

public final class SchemeRegistryFactory {
    public static SchemeRegistry createDefault() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return registry;
    }
}
