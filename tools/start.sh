#!/usr/bin/env bash
# The start command: builds if needed, starts the backend stand-in on this machine, then runs the
# app under Robolectric from the manifest's launcher and hands it standard input
# (show, tap <id>, type <id> <text>, back, shot <file.png>, quit).
# --token TOKEN starts as a device that signed in before (e.g. the seed user's seed-token-u1).
set -euo pipefail
cd "$(dirname "$0")/.."
token=()
if [ "${1:-}" = "--token" ]; then token=(-Dgocharge.start.token="$2"); fi
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}"
# Runs side by side build one at a time.
mkdir -p target; exec 9>target/start-build.lock; flock 9
if [ ! -f target/test-classes/com/tallerio/start/StartRunner.class ] || [ -n "$(find src stubs pom.xml -newer target/test-classes/com/tallerio/start/StartRunner.class -print -quit)" ]; then
  mvn -B -q test-compile >&2
fi
[ -f target/start-classpath.txt ] && [ target/start-classpath.txt -nt pom.xml ] || \
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start-classpath.txt >&2
flock -u 9
fifo=$(mktemp -u)
mkfifo "$fifo"
python3 stubs/backend/server.py --port 0 > "$fifo" &
backend=$!
trap 'kill $backend 2>/dev/null; rm -f "$fifo"' EXIT
read -r line < "$fifo"
port=${line##* }
java -Xmx2g -Drobolectric.usePreinstrumentedJars=false "${token[@]}" -Dgocharge.api.url="http://127.0.0.1:$port/" -Dgocharge.legal.url="http://127.0.0.1:$port/legal/" \
  -Dgocharge.directions.url="http://127.0.0.1:$port/" -Dgocharge.directions.token=pk.standin \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" \
  org.junit.runner.JUnitCore com.tallerio.start.StartRunner
