/*
 * Nested response model with a top-level address and int status, plus content holding another
 * address, a point, and an address_detail broken into city, province, district and street parts.
 */
package com.pelnoren.lib.model.bean;

import com.pelnoren.lib.model.respond.BaseRespond;

public class LocationBean extends BaseRespond {

    public String address;
    public int status;
    public ContentBean content;

    public static class ContentBean {

        public String address;
        public PointBean point;
        public AddressDetailBean address_detail;

        public static class PointBean {

            public String x;
            public String y;
        }

        public static class AddressDetailBean {

            public String city;
            public String street_number;
            public String province;
            /**
             * city_code is the only numeric address part; the point's x and y are kept as strings.
             */
            public int city_code;
            public String district;
            public String street;
        }
    }
}
