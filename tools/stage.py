#!/usr/bin/env python3
"""Rewrites the build's exclude list (pom.xml, between EXCLUDES:BEGIN and EXCLUDES:END).

It starts from the files that the whole-tree compile (tools/errors-per-file.sh) reports errors in,
then compiles the rest and excludes what still fails, until the staged build compiles clean.
Run from the project's root: python3 tools/stage.py
"""
import re
import subprocess

POM = "pom.xml"
ERROR = re.compile(r"^\[ERROR\] (/[^:]+\.java)", re.M)


def failing(log):
    names = set()
    for path in ERROR.findall(log):
        for root in ("/target/staged-src/", "/src/main/java/"):
            if root in path:
                names.add(path.split(root, 1)[1])
    return names


def write(excludes):
    pom = open(POM).read()
    lines = "".join(f"                    <exclude>{name}</exclude>\n" for name in sorted(excludes))
    pom = re.sub(r"(<!-- EXCLUDES:BEGIN -->\n).*?(\s*<!-- EXCLUDES:END -->)",
                 lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
    open(POM, "w").write(pom)


def compile_log(*args):
    run = subprocess.run(["mvn", "-B", "-DskipTests", "-Dmaven.compiler.failOnError=false", *args,
                          "compile"], capture_output=True, text=True)
    return run.stdout + run.stderr


def main():
    excludes = failing(compile_log("-Pwhole"))
    while True:
        write(excludes)
        more = failing(compile_log())
        print(f"{len(excludes)} excluded, {len(more)} more failing")
        if not more:
            break
        excludes |= more


if __name__ == "__main__":
    main()
