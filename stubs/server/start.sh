#!/bin/bash
# Starts the local stand-in Parse server: a throwaway PostgreSQL/PostGIS cluster plus
# parse-server (node index.js) on http://127.0.0.1:${PARSE_PORT:-1337}/parse. Re-runnable.
set -euo pipefail
cd "$(dirname "$0")"
PGBIN=${PGBIN:-/usr/lib/postgresql/15/bin}
STATE=${STATE_DIR:-/tmp/businessforwa-pg}
PG_PORT=${PG_PORT:-5433}
export PARSE_PORT=${PARSE_PORT:-1337}
export PARSE_DATABASE_URI=${PARSE_DATABASE_URI:-postgres://postgres@127.0.0.1:$PG_PORT/parse}
HEALTH=http://127.0.0.1:$PARSE_PORT/parse/health

# Run a command as the postgres user (directly if we already are it).
aspg() { if [ "$(id -u)" = 0 ]; then (cd / && runuser -u postgres -- "$@"); else "$@"; fi; }

if [ ! -d node_modules/parse-server ]; then
  npm install --no-audit --no-fund
fi
node patch-postgres.js

mkdir -p "$STATE"
[ "$(id -u)" = 0 ] && chown postgres: "$STATE"
if [ ! -f "$STATE/data/PG_VERSION" ]; then
  aspg "$PGBIN/initdb" -D "$STATE/data" -U postgres --auth=trust -E UTF8 >"$STATE/initdb.log"
fi
if ! aspg "$PGBIN/pg_ctl" -D "$STATE/data" status >/dev/null 2>&1; then
  aspg "$PGBIN/pg_ctl" -D "$STATE/data" -l "$STATE/pg.log" -w \
    -o "-h 127.0.0.1 -p $PG_PORT -k $STATE" start
fi
export PGOPTIONS="-c client_min_messages=warning"
PSQL=("$PGBIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -v ON_ERROR_STOP=1 -qtA)
if [ -z "$("${PSQL[@]}" -d postgres -c "SELECT 1 FROM pg_database WHERE datname='parse'")" ]; then
  "${PSQL[@]}" -d postgres -c 'CREATE DATABASE parse'
fi
"${PSQL[@]}" -d parse -c 'CREATE EXTENSION IF NOT EXISTS postgis'

if [ -f "$STATE/node.pid" ] && kill -0 "$(cat "$STATE/node.pid")" 2>/dev/null; then
  echo "parse-server already running (pid $(cat "$STATE/node.pid"))"
else
  nohup node index.js >"$STATE/node.log" 2>&1 &
  echo $! >"$STATE/node.pid"
fi
for _ in $(seq 1 60); do
  if curl -sf "$HEALTH" >/dev/null; then echo "parse-server ready: http://127.0.0.1:$PARSE_PORT/parse/"; exit 0; fi
  kill -0 "$(cat "$STATE/node.pid")" 2>/dev/null || break
  sleep 0.5
done
echo "parse-server did not come up, see $STATE/node.log" >&2
tail -20 "$STATE/node.log" >&2
exit 1
