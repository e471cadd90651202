#!/usr/bin/env bash
# Starts the program: the backend stand-in on 127.0.0.1:8765, then MainActivity under Robolectric
# (src/test/java/com/quaneno/app/StartProgram.kt), which prints what the first screen shows and
# writes it to target/first-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
cp=$(mvn -B -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout)
java -cp "target/test-classes:$cp" stubs.backend.BackendServer 8765 > target/backend.log 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q surefire:test -Dtest=StartProgram -Dfero.base.url=http://127.0.0.1:8765/
