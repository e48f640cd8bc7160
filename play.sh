#!/usr/bin/env bash
# Builds the MIDlet suite and starts it in MicroEmulator's window, on the 640x360 phone of emulator/phone.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests package dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=target/emulator.classpath
exec java -cp "emulator:$(cat target/emulator.classpath)" org.microemu.app.Main \
    -d phone/device.xml --quit --appclasspath target/game.jar MainMidlet
