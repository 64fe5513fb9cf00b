#!/usr/bin/env bash
# Builds and runs the tests against the local Parse backend, which it starts and stops.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/start.sh
trap 'bash stubs/server/stop.sh' EXIT
mvn -B test "$@"
