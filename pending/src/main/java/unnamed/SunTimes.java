package unnamed;

/**
 * Computes, for a position and instant, a rise time, a set time and whether the sun is up, and
 * writes them into the three fields for the caller to read after the call. Each call overwrites
 * all three fields. It works in fractional days from a fixed offset: it derives a noon value and
 * the cosine of an hour angle from latitude and declination. When no crossing exists, both times
 * are -1.
 */
public final class SunTimes {
    public static SunTimes instance;
    public boolean sunUp;
    public long sunriseMillis;
    public long sunsetMillis;

    public final void computeSunTimes(double latitude, double longitude, long timeMillis) {
        // Dividing by 8.64E7, the number of milliseconds in a day, gives fractional days past the
        // subtracted offset.
        float decimalDays = (timeMillis - 946728000000L) / 8.64E07f;
        float meanAnomalyRaw = 0.01720197f * decimalDays + 6.24006f;
        double meanAnomaly = meanAnomalyRaw;
        double eclipticLongitude = Math.sin(meanAnomalyRaw * 3.0f) * 5.236000106378924E-6
                + JsonReaderErrors.sinTimesPlus(2.0f * meanAnomalyRaw, 0.00034906598739326,
                JsonReaderErrors.sinTimesPlus(meanAnomaly, 0.03341960161924362, meanAnomaly))
                + 1.796593063
                + 3.141592653589793;
        double hourAngle = -longitude / 360.0;
        double solarNoonOffset = JsonReaderErrors.sinTimesPlus(meanAnomaly, 0.0053,
                Math.round(decimalDays - 0.0009f - hourAngle) + 0.0009f + hourAngle);
        double eqOfTime = Math.sin(2.0 * eclipticLongitude) * -0.0069;
        double solarNoon = solarNoonOffset + eqOfTime;
        double declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(eclipticLongitude));
        double phi = 0.01745329238474369 * latitude;
        double sunHourAngle = Math.sin(-0.10471975803375244)
                - Math.sin(declination) * Math.sin(phi);
        double haDenominator = Math.cos(declination) * Math.cos(phi);
        double hourAngleCos = sunHourAngle / haDenominator;
        // A cosine outside (-1, 1) has no acos: at or above 1 sunUp is false, at or below -1 it is
        // true.
        if (hourAngleCos >= 1.0) {
            this.sunUp = false;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
        } else if (hourAngleCos <= -1.0) {
            this.sunUp = true;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
        } else {
            // Dividing the angle by 2π turns it into a fraction of a day, despite the name.
            double hourAngleDegrees = (float) (Math.acos(hourAngleCos) / 6.283185307179586);
            // Rise and set sit symmetrically about solarNoon. A noon of 100.5 days with a
            // half-width of 0.25 gives 100.25 and 100.75 days, scaled back to milliseconds.
            this.sunriseMillis = Math.round((solarNoon - hourAngleDegrees) * 8.64E7) + 946728000000L;
            this.sunsetMillis = Math.round((solarNoon + hourAngleDegrees) * 8.64E7) + 946728000000L;
            // sunUp is true only when timeMillis lies strictly after sunriseMillis and before
            // sunsetMillis.
            this.sunUp = this.sunriseMillis < timeMillis && this.sunsetMillis > timeMillis;
        }
    }
}
