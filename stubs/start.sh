#!/usr/bin/env bash
# The start (device stand-in): builds the app, starts the replacement web service on 127.0.0.1
# (port $PORT, default 8099), then runs the launcher activity, UserPermission, under Robolectric in
# the device driver (stubs/server/stubserver/DeviceDriver.java; device id $DEVICE_ID, default the
# senior's 356938035643809), which reads commands from standard
# input and prints the screen after each one. Example:
#   printf 'type server 127.0.0.1:8099\ntype mobile 9000000001\nclick login\nwait 2\n' | bash stubs/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8099}
log=$(mktemp)
if ! mvn -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt \
    < /dev/null > "$log" 2>&1; then
  cat "$log" >&2
  exit 1
fi
cp="target/test-classes:target/classes:$(cat target/test-classpath.txt)"
repo=${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}
java -cp "$cp" stubserver.WebService "$port" < /dev/null &
server=$!
trap 'kill $server 2>/dev/null' EXIT
java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.useRealSpinnerSelection=true -Dmaven.repo.local="$repo" -cp "$cp" \
  org.junit.runner.JUnitCore stubserver.DeviceDriver 2> >(grep -v '^\[Robolectric\] WARN' >&2)
