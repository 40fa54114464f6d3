#!/usr/bin/env python3
"""Recomputes the `pending:` lines of build-support/exclude-sources.txt.

Drops every pending line, then compiles (mvn -o compile) and leaves out each source file that
fails, with the names it waits for, until the rest compiles. Copies, unused and cannot-compile
lines are kept as they are. Usage: python3 build-support/pending.py [extra mvn args]
"""
import os, re, subprocess, sys

LIST = "build-support/exclude-sources.txt"
KT = re.compile(r"^\[ERROR\] file://.*?/target/src/(\S+?\.kt):\d+:\d+ (.*)$")
JAVA = re.compile(r"^\[ERROR\] .*?/target/src/(\S+?\.java):\[\d+,\d+\] (.*)$")
SYMBOL = re.compile(r"^\s*symbol:\s+(?:class|variable|method|static)?\s*(\S+)")


def waits_for(msg, nxt):
    m = re.search(r"Unresolved reference '([^']+)'", msg)
    if m:
        return m.group(1)
    m = re.search(r"package (\S+) does not exist", msg)
    if m:
        return m.group(1)
    if msg.startswith("cannot find symbol") and nxt:
        m = SYMBOL.match(nxt)
        if m:
            return m.group(1)
    return None


def main():
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
    kept, pending = [], {}
    for line in open(LIST, encoding="utf-8").read().splitlines():
        if " # pending: " not in line:
            kept.append(line)
    rounds = 0
    while True:
        rounds += 1
        with open(LIST, "w", encoding="utf-8") as f:
            f.write("\n".join(kept + [f"{p} # pending: {r}" for p, r in sorted(pending.items())]) + "\n")
        out = subprocess.run(["mvn", "-o", "-B", "-ntp", "compile", *sys.argv[1:]],
                             capture_output=True, text=True).stdout.splitlines()
        failed = {}
        for i, line in enumerate(out):
            m = KT.match(line) or JAVA.match(line)
            if not m:
                continue
            path, msg = m.group(1), m.group(2)
            name = waits_for(msg, out[i + 1] if i + 1 < len(out) else "")
            names = failed.setdefault(path, [])
            if name and name not in names:
                names.append(name)
            elif not names and not name:
                names.append("")
            failed.setdefault(path + "#msg", [msg])
        files = [p for p in failed if not p.endswith("#msg")]
        print(f"round {rounds}: {len(files)} files fail", flush=True)
        if not files:
            if any("BUILD FAILURE" in l for l in out):
                print("\n".join(l for l in out if "ERROR" in l)[:5000])
                return 1
            return 0
        for p in files:
            names = [n for n in failed[p] if n][:4]
            why = ("waits for " + ", ".join(names)) if names else failed[p + "#msg"][0][:120]
            pending[p] = why


if __name__ == "__main__":
    sys.exit(main())
