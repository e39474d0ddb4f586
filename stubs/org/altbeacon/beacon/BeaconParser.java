/* Stand-in for the AltBeacon Android Beacon Library (org.altbeacon:android-beacon-library): beacons
 * are a device (Bluetooth LE radio), which a JVM host lacks. There is no scanning: regions are kept
 * in memory and a caller (a test) simulates entering and leaving them through RegionBootstrap. */
package org.altbeacon.beacon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describes a beacon advertisement format with a layout string such as
 * "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24". {@link #setBeaconLayout(String)} checks each term
 * against the library's term syntax and counts the identifier terms.
 */
public class BeaconParser {

    private static final Pattern I_PATTERN = Pattern.compile("i\\:(\\d+)\\-(\\d+)([blv]*)?");
    private static final Pattern M_PATTERN = Pattern.compile("m\\:(\\d+)-(\\d+)\\=([0-9A-Fa-f]+)");
    private static final Pattern S_PATTERN = Pattern.compile("s\\:(\\d+)-(\\d+)\\=([0-9A-Fa-f]+)");
    private static final Pattern D_PATTERN = Pattern.compile("d\\:(\\d+)\\-(\\d+)([bl]*)?");
    private static final Pattern P_PATTERN = Pattern.compile("p\\:(\\d+)\\-(\\d+)\\:?([\\-\\d]+)?");
    private static final Pattern X_PATTERN = Pattern.compile("x");

    /** Thrown for a layout term the library does not understand. */
    public static class BeaconLayoutException extends RuntimeException {
        public BeaconLayoutException(String message) {
            super(message);
        }
    }

    private String beaconLayout;
    private int identifierCount;
    private String matchingBeaconTypeCode;

    /** Sets the layout; throws BeaconLayoutException on a term that is not understood. */
    public BeaconParser setBeaconLayout(String beaconLayout) {
        int identifiers = 0;
        String typeCode = null;
        boolean hasMatcher = false;
        for (String term : beaconLayout.split(",")) {
            if (I_PATTERN.matcher(term).matches()) {
                identifiers++;
                continue;
            }
            Matcher m = M_PATTERN.matcher(term);
            if (m.matches()) {
                int start = Integer.parseInt(m.group(1));
                int end = Integer.parseInt(m.group(2));
                if ((end - start + 1) * 2 != m.group(3).length()) {
                    throw new BeaconLayoutException("Matcher value " + m.group(3)
                            + " does not match the byte range " + start + "-" + end);
                }
                typeCode = m.group(3).toLowerCase();
                hasMatcher = true;
                continue;
            }
            if (S_PATTERN.matcher(term).matches() || D_PATTERN.matcher(term).matches()
                    || P_PATTERN.matcher(term).matches() || X_PATTERN.matcher(term).matches()) {
                continue;
            }
            throw new BeaconLayoutException("Cannot parse beacon layout term: " + term);
        }
        if (!hasMatcher) {
            throw new BeaconLayoutException("You must supply a matching beacon type expression with a prefix of 'm:'");
        }
        if (identifiers == 0) {
            throw new BeaconLayoutException("You must supply at least one identifier offset with a prefix of 'i:'");
        }
        this.beaconLayout = beaconLayout;
        this.identifierCount = identifiers;
        this.matchingBeaconTypeCode = typeCode;
        return this;
    }

    public String getLayout() {
        return beaconLayout;
    }

    /** The number of identifier ("i:") terms in the layout. */
    public int getIdentifierCount() {
        return identifierCount;
    }

    /** The hex value of the layout's matcher ("m:") term. */
    public String getMatchingBeaconTypeCode() {
        return matchingBeaconTypeCode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BeaconParser && beaconLayout != null
                && beaconLayout.equals(((BeaconParser) o).beaconLayout);
    }

    @Override
    public int hashCode() {
        return beaconLayout == null ? 0 : beaconLayout.hashCode();
    }
}
