#!/bin/sh
# STAND-IN for the solver program the shell runs: <exe> <name>.inp <name>.out freeconsole
# Runs stubs/solver/SolverStandIn (package solver) on the project's classes.
# The classpath is ACRI_SOLVER_CP if set, else the one the shell was started with (CLASSPATH),
# else target/classes of this checkout.
HERE=$(cd "$(dirname "$0")" && pwd)
CP=${ACRI_SOLVER_CP:-${CLASSPATH:-$HERE/../../target/classes}}
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$CP:/usr/share/java/vecmath.jar:/usr/share/java/j3dcore.jar" solver.SolverStandIn "$@"
