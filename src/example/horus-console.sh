#!/bin/sh
# The start of HORUS (README, "Start"): builds the tree and its test class path with Maven, then runs the host console
# (com.example.hccc.HostConsole: MainActivity under Robolectric), which reads method calls from standard input.
# HORUS_BUILD_DIR chooses the build folder (default: target); HORUS_WIFI_ADAPTER=<address>:<port> has the stand-in
# adapter listen there as a Wi-Fi adapter.
set -e
root=$(cd "$(dirname "$0")/../.." && pwd)
dir=${HORUS_BUILD_DIR:-$root/target}
mvn -B -q -f "$root/pom.xml" test-compile dependency:build-classpath -Dbuild.dir="$dir" \
    -Dmdep.outputFile="$dir/console.classpath" </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "$dir/test-classes:$dir/classes:$(cat "$dir/console.classpath")" com.example.hccc.HostConsole
