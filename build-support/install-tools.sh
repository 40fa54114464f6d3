#!/usr/bin/env bash
# Installs what the build needs beside Java and Maven: Debian's aapt, the framework resources and unzip.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
