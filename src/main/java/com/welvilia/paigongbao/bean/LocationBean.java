/*
 * A place with a name, an address, administrative names and coordinates that can travel through a
 * Parcel. The parcel constructor reads fields in exactly the order writeToParcel writes them, five
 * strings then two doubles, so adding a field means changing both in step. Equality and hashing
 * use only name, address, lat and lon, so two places differing just in province, city or district
 * count as equal.
 */
package com.welvilia.paigongbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class LocationBean implements Parcelable {
    private String name;
    private String address;
    private String province;
    private String city;
    private String district;
    private double lat;
    private double lon;

    public LocationBean() {
    }

    /**
     * Strings read back as null when written as null, so missing names survive the round trip.
     */
    protected LocationBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild instances; newArray only
     * allocates, with every slot null.
     */
    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) { return new LocationBean(in); }

        @Override
        public LocationBean[] newArray(int size) { return new LocationBean[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationBean)) return false;
        LocationBean that = (LocationBean) o;
        return lat == that.lat && lon == that.lon && Objects.equals(name, that.name) && Objects.equals(address, that.address);
    }

    /**
     * Uses the same four fields as equals, so equal beans hash alike.
     */
    @Override
    public int hashCode() { return Objects.hash(name, address, lat, lon); }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
}
