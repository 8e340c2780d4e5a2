/*
 * Converts a distance from each constant's own unit to miles or kilometers; every constant
 * overrides both methods, so the base versions that throw AbstractMethodError are not reached
 * through these constants.
 */
package com.calleto.simple.helper;

public enum DistanceUnit {
    FEETS {

        @Override
        public double toMiles(double f) { return f / feetPerMile;  }

        @Override
        public double toKilometers(double f) { return f / feetPerMeter / 1000; }
    },
    METERS {

        @Override
        public double toMiles(double m) { return m * milesPerMeter; }

        @Override
        public double toKilometers(double m) {
            return m / 1000;
        }
    },
    KILOMETERS {

        @Override
        public double toMiles(double k) { return k * 1000 * milesPerMeter; }

        @Override
        public double toKilometers(double k) { return k; }
    },
    MILES {

        @Override
        public double toMiles(double d) { return d; }

        @Override
        public double toKilometers(double d) { return d / milesPerMeter / 1000; }
    };

    private static double feetPerMeter = 3.2808399;
    private static double milesPerMeter = 0.000621371192;
    private static double feetPerMile = 5280;

    public double toMiles(double var) { throw new AbstractMethodError(); }
    public double toKilometers(double var) {throw new AbstractMethodError(); }
}
