#!/bin/bash
# Runs the given command with the stand-in back end started before and stopped after; run from the repo root.
bash stubs/backend/start.sh || exit 1
"$@"
status=$?
bash stubs/backend/stop.sh
exit $status
