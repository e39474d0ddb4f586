/* Stand-in for the AltBeacon Android Beacon Library (org.altbeacon:android-beacon-library): beacons
 * are a device (Bluetooth LE radio), which a JVM host lacks. There is no scanning: regions are kept
 * in memory and a caller (a test) simulates entering and leaving them through RegionBootstrap. */
package org.altbeacon.beacon;

import java.util.Arrays;

/**
 * One identifier field of a beacon (id1, id2, id3), stored as big-endian bytes. Identifiers made
 * from an int are two bytes long and print as the decimal number.
 */
public class Identifier implements Comparable<Identifier> {

    private static final int MAX_INTEGER = 65535;

    private final byte[] value;

    protected Identifier(byte[] value) {
        if (value == null) {
            throw new NullPointerException("Identifiers cannot be constructed from null pointers but \"value\" is null.");
        }
        this.value = value;
    }

    /** A two-byte identifier of {@code intValue}, which must lie in 0..65535. */
    public static Identifier fromInt(int intValue) {
        if (intValue < 0 || intValue > MAX_INTEGER) {
            throw new IllegalArgumentException("Identifiers can only be constructed from integers between 0 and "
                    + MAX_INTEGER + " (inclusive).");
        }
        return new Identifier(new byte[]{(byte) (intValue >> 8), (byte) intValue});
    }

    /** The value as an unsigned number; only for identifiers of at most two bytes. */
    public int toInt() {
        if (value.length > 2) {
            throw new UnsupportedOperationException("Only supported for Identifiers with max byte length of 2");
        }
        int result = 0;
        for (byte b : value) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    public byte[] toByteArray() {
        return value.clone();
    }

    public int getByteCount() {
        return value.length;
    }

    /** Two-byte identifiers print as their decimal value, longer ones as 0x-prefixed hex. */
    @Override
    public String toString() {
        if (value.length <= 2) {
            return Integer.toString(toInt());
        }
        StringBuilder hex = new StringBuilder("0x");
        for (byte b : value) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Identifier && Arrays.equals(value, ((Identifier) that).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public int compareTo(Identifier that) {
        if (value.length != that.value.length) {
            return value.length < that.value.length ? -1 : 1;
        }
        for (int i = 0; i < value.length; i++) {
            int a = value[i] & 0xFF;
            int b = that.value[i] & 0xFF;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
