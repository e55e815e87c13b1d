/*
 * Only the nested hot-city entry has data: a city name and its code as strings.
 */
package com.welvilia.paigongbao.bean;

public class ConfigBean {

    public static class DataBean {

        public static class HotCitysBean {
            private String city;
            private String code;

            public String getCity() { return city; }
            public String getCode() { return code; }
        }
    }
}
