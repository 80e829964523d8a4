package com.galdador.model;

import java.io.Serializable;
import java.util.List;

/**
 * A city's weather: today first, then the next two days.
 */
public class TWeatherInfo implements Serializable {
    private String CITY_NAME;
    private List<Day> DAYS;

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public List<Day> getDAYS() {
        return DAYS;
    }

    /** One day's weather; TEMP (the temperature now) is given for today only. */
    public static class Day implements Serializable {
        private String WEATHER_DATE;
        private String WEATHER;
        /** The kind of weather: sunny, cloudy, rain or snow. */
        private String WEATHER_TYPE;
        private String TEMP;
        private String TEMP_LOW;
        private String TEMP_HIGH;
        private String WIND;
        private String AIR_QUALITY;
        private String DRESS_INDEX;

        public String getWEATHER_DATE() {
            return WEATHER_DATE;
        }

        public String getWEATHER() {
            return WEATHER;
        }

        public String getWEATHER_TYPE() {
            return WEATHER_TYPE;
        }

        public String getTEMP() {
            return TEMP;
        }

        public String getTEMP_LOW() {
            return TEMP_LOW;
        }

        public String getTEMP_HIGH() {
            return TEMP_HIGH;
        }

        public String getWIND() {
            return WIND;
        }

        public String getAIR_QUALITY() {
            return AIR_QUALITY;
        }

        public String getDRESS_INDEX() {
            return DRESS_INDEX;
        }
    }
}
