#!/bin/bash
# Stops the local stand-in Parse server and its PostgreSQL cluster (started by start.sh).
set -uo pipefail
PGBIN=${PGBIN:-/usr/lib/postgresql/15/bin}
STATE=${STATE_DIR:-/tmp/businessforwa-pg}
aspg() { if [ "$(id -u)" = 0 ]; then (cd / && runuser -u postgres -- "$@"); else "$@"; fi; }

if [ -f "$STATE/node.pid" ]; then
  pid=$(cat "$STATE/node.pid")
  if kill "$pid" 2>/dev/null; then
    for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
    echo "parse-server stopped"
  fi
  rm -f "$STATE/node.pid"
fi
if [ -f "$STATE/data/PG_VERSION" ] && aspg "$PGBIN/pg_ctl" -D "$STATE/data" status >/dev/null 2>&1; then
  aspg "$PGBIN/pg_ctl" -D "$STATE/data" -m fast -w stop
fi
exit 0
