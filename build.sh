#!/usr/bin/env bash
# One command from a clean clone: builds the app and runs the tests (extra args go to mvn, e.g. ./build.sh -Dtest=EasyPrefsTest)
set -euo pipefail
cd "$(dirname "$0")"
bash build-support/install-tools.sh
exec mvn -B -ntp test -Dkotlin.compiler.daemon=false "$@"   # not -q: keep Surefire's "Tests run:" summary
