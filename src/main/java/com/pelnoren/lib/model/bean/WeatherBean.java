package com.pelnoren.lib.model.bean;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.List;

public class WeatherBean extends BaseRespond {

    /**
     * status : 0
     * desc : OK
     * data : {"yesterday":{"high":"高温 29℃","fx":"西南风","low":"低温 16℃","fl":"微风","type":"多云","date":"20日星期二"},"aqi":"23","forecast":[{"high":"高温 31℃","fengli":"微风级","low":"低温 16℃","fengxiang":"西南风","type":"多云","date":"21日星期三"},{"high":"高温 31℃","fengli":"微风级","low":"低温 17℃","fengxiang":"西南风","type":"晴","date":"22日星期四"},{"high":"高温 36℃","fengli":"微风级","low":"低温 20℃","fengxiang":"东风","type":"晴","date":"23日星期五"},{"high":"高温 30℃","fengli":"微风级","low":"低温 19℃","fengxiang":"南风","type":"多云","date":"24日星期六"},{"high":"高温 29℃","fengli":"微风级","low":"低温 18℃","fengxiang":"南风","type":"晴","date":"25日星期天"}],"ganmao":"各项气象条件适宜，无明显降温过程，发生感冒机率较低。","wendu":"33"}
     */

    public int status;
    public String desc;
    public DataBean data;

    public static class DataBean {
        /**
         * yesterday : {"high":"高温 29℃","fx":"西南风","low":"低温 16℃","fl":"微风","type":"多云","date":"20日星期二"}
         * aqi : 23
         * forecast : [{"high":"高温 31℃","fengli":"微风级","low":"低温 16℃","fengxiang":"西南风","type":"多云","date":"21日星期三"},{"high":"高温 31℃","fengli":"微风级","low":"低温 17℃","fengxiang":"西南风","type":"晴","date":"22日星期四"},{"high":"高温 36℃","fengli":"微风级","low":"低温 20℃","fengxiang":"东风","type":"晴","date":"23日星期五"},{"high":"高温 30℃","fengli":"微风级","low":"低温 19℃","fengxiang":"南风","type":"多云","date":"24日星期六"},{"high":"高温 29℃","fengli":"微风级","low":"低温 18℃","fengxiang":"南风","type":"晴","date":"25日星期天"}]
         * ganmao : 各项气象条件适宜，无明显降温过程，发生感冒机率较低。
         * wendu : 33
         */

        public YesterdayBean yesterday;
        public String city;
        public String aqi;
        public String ganmao;
        public String wendu;
        public List<ForecastBean> forecast;

        public static class YesterdayBean {
            /**
             * high : 高温 29℃
             * fx : 西南风
             * low : 低温 16℃
             * fl : 微风
             * type : 多云
             * date : 20日星期二
             */

            public String high;
            public String fx;
            public String low;
            public String fl;
            public String type;
            public String date;
        }

        public static class ForecastBean {
            /**
             * high : 高温 31℃
             * fengli : <![CDATA[微风级]]>
             * low : 低温 16℃
             * fengxiang : 西南风
             * type : 多云
             * date : 21日星期三
             */

            public String high;
            public String fengli;
            public String low;
            public String fengxiang;
            public String type;
            public String date;
        }
    }
}
