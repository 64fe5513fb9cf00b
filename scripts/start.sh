#!/usr/bin/env bash
# Starts a screen of the app (default MainActivity) in Robolectric against the local backend and
# writes target/screen/<Screen>.png and <Screen>.txt (the texts on screen).
# Usage: bash scripts/start.sh [MainActivity|SearchActivity|addgroup|help|FavoriteActivity]
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/start.sh
trap 'bash stubs/server/stop.sh' EXIT
mvn -q -B test -Dtest=ScreenLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dscreen="${1:-MainActivity}"
cat "target/screen/${1:-MainActivity}.txt"
