#!/bin/bash
# Stops the stand-in back end started by stubs/backend/start.sh; run from the repo root.
pid_file=target/backend/backend.pid
if [ -f "$pid_file" ] && kill -0 "$(cat "$pid_file")" 2>/dev/null; then
  kill "$(cat "$pid_file")" && echo "backend stopped"
else
  echo "backend not running"
fi
rm -f "$pid_file"
