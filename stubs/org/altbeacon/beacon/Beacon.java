/* Stand-in for the AltBeacon Android Beacon Library (org.altbeacon:android-beacon-library): beacons
 * are a device (Bluetooth LE radio), which a JVM host lacks. There is no scanning: regions are kept
 * in memory and a caller (a test) simulates entering and leaving them through RegionBootstrap. */
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A seen beacon: its identifiers and the signal strength it was seen with. */
public class Beacon {

    private final List<Identifier> identifiers;
    private final int rssi;

    protected Beacon(List<Identifier> identifiers, int rssi) {
        this.identifiers = Collections.unmodifiableList(new ArrayList<>(identifiers));
        this.rssi = rssi;
    }

    /** The identifier at index {@code i} (0 = id1). */
    public Identifier getIdentifier(int i) {
        return identifiers.get(i);
    }

    public Identifier getId1() {
        return identifiers.get(0);
    }

    public Identifier getId2() {
        return identifiers.get(1);
    }

    public Identifier getId3() {
        return identifiers.get(2);
    }

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < identifiers.size(); i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append("id").append(i + 1).append(": ").append(identifiers.get(i));
        }
        return text.toString();
    }

    /** Builds a {@link Beacon}. */
    public static class Builder {

        private final List<Identifier> identifiers = new ArrayList<>();
        private int rssi;

        public Builder setId1(String id1) {
            return setIdentifier(0, Identifier.fromInt(Integer.parseInt(id1)));
        }

        public Builder setId2(String id2) {
            return setIdentifier(1, Identifier.fromInt(Integer.parseInt(id2)));
        }

        public Builder setId3(String id3) {
            return setIdentifier(2, Identifier.fromInt(Integer.parseInt(id3)));
        }

        public Builder setIdentifiers(List<Identifier> ids) {
            identifiers.clear();
            identifiers.addAll(ids);
            return this;
        }

        public Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        private Builder setIdentifier(int index, Identifier identifier) {
            while (identifiers.size() <= index) {
                identifiers.add(null);
            }
            identifiers.set(index, identifier);
            return this;
        }

        public Beacon build() {
            return new Beacon(identifiers, rssi);
        }
    }
}
