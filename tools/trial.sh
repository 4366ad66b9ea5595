#!/usr/bin/env bash
# Usage (inside your worktree): bash /tmp/trial.sh in   -> moves every file of pending/src/main/java into src/main/java (plain mv), recording the list
#                               bash /tmp/trial.sh out  -> moves the recorded files back to pending/ (edits kept), so git sees edits in place
set -euo pipefail
root=$(git rev-parse --show-toplevel); cd "$root"
list="$root/.trial-files"
case "$1" in
  in)
    (cd pending/src/main/java && find . -type f | sed 's|^\./||') > "$list"
    while read -r f; do mkdir -p "src/main/java/$(dirname "$f")"; mv "pending/src/main/java/$f" "src/main/java/$f"; done < "$list"
    echo "moved $(wc -l < "$list") files into src (list: $list; don't commit while in trial)";;
  out)
    while read -r f; do if [ -f "src/main/java/$f" ]; then mkdir -p "pending/src/main/java/$(dirname "$f")"; mv "src/main/java/$f" "pending/src/main/java/$f"; fi; done < "$list"
    rm -f "$list"; echo "moved back; commit now";;
esac
