#!/usr/bin/env bash
# Builds the EWS client with its Apache HttpClient relocated from org.apache.http
# to android.org.apache.http, the way the app was built against it (calendar/CustomEwsSSLProtocol-
# SocketFactory imports android.org.apache.http.conn.ssl). Android, and android-all under
# Robolectric, carry an old org.apache.http of their own that clashes with HttpClient 4.4 at run time.
# The dependency plugin has copied ews-java-api, httpclient, httpcore and the jarjar tool (with asm)
# into DIR without versions; each library is rewritten by jarjar and unpacked into target/classes.
# Usage: relocate-ews.sh DIR CLASSES_DIR
set -euo pipefail
dir=$1
classes=$2
rules=$dir/rules.txt
echo 'rule org.apache.http.** android.org.apache.http.@1' > "$rules"
tool_cp="$dir/jarjar.jar:$dir/asm.jar:$dir/asm-commons.jar"
mkdir -p "$classes"
for lib in ews-java-api httpclient httpcore; do
    java -cp "$tool_cp" org.pantsbuild.jarjar.Main process "$rules" "$dir/$lib.jar" "$dir/$lib-relocated.jar"
    unzip -qq -o "$dir/$lib-relocated.jar" -d "$classes" -x 'META-INF/*' > /dev/null
done
