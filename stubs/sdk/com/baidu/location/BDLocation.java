// Stand-in for Baidu location's position fix: city, latitude and longitude.
package com.baidu.location;

/**
 * Holds a city, latitude and longitude, fixed once when the object is built.
 */
public class BDLocation {
    private final String city;
    private final double latitude;
    private final double longitude;

    BDLocation(String city, double latitude, double longitude) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
