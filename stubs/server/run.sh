#!/usr/bin/env bash
# Builds and starts the server stand-in on 127.0.0.1 (port: first argument, default 18765).
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=$(mktemp -d)
javac -encoding UTF-8 -d "$out" "$here"/stubserver/*.java
exec java -cp "$out:$here" stubserver.Server "$@"
