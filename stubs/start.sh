#!/usr/bin/env bash
# The start command (see README): MariaDB with the schema and seed of stubs/db, the API stand-in as
# a process, then the launcher activity under Robolectric (stubs.StartApp), printing its screen.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/db/setup.sh
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
CP="target/test-classes:target/classes:$(cat target/classpath.txt)"
java -cp "$CP" stubs.ApiServer &
API=$!
trap 'kill $API' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/localhost/8085) 2>/dev/null && break; sleep 0.2; done
java -Drobolectric.usePreinstrumentedJars=false -cp "$CP" stubs.StartApp
