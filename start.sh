#!/bin/sh
# Starts the app under Robolectric (see src/test/java/.../AppStart.java), with the local replacement
# of the app's servers: ./start.sh [Activity [key=value ...]]
# Each argument is passed quoted, so an extra may hold spaces (name=Dark Ocean).
q=""; for a in "$@"; do q="$q \"$a\""; done
cd "$(dirname "$0")" && exec mvn -q -B -DskipTests test-compile \
  org.codehaus.mojo:exec-maven-plugin:3.5.0:exec -Dexec.executable=java -Dexec.classpathScope=test \
  "-Dexec.args=-Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file=target/server/hosts -Djavax.net.ssl.trustStore=target/server/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit -cp %classpath com.seltetra.new_theme_keyboard.AppStart$q"
