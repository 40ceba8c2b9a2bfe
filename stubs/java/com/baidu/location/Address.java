/** Stand-in for the Baidu location SDK's Address: the address of a fix. */
package com.baidu.location;

public class Address {
    /** the whole address, e.g. 中国四川省成都市武侯区武侯祠大街231号 */
    public final String address;
    public final String province;
    public final String city;
    public final String district;

    Address(String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = "中国" + (province.equals(city) ? "" : province) + city + district + street;
    }
}
