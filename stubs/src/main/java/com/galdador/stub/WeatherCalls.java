package com.galdador.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's calls for the weather: a city's today and next two days, picked from the
 * records kept per city and day offset (0 = today), dated from today, with the air quality and the
 * dressing index worked out from the AQI and the day's high.
 */
final class WeatherCalls {
    private WeatherCalls() {
    }

    static void register(StubServer s) {
        s.on("getWeather", c -> {
            String cityId = c.str("CITY_ID");
            JsonObject city = StubServer.isEmpty(cityId) || "0".equals(cityId)
                    ? s.find("weatherCities", "IS_DEFAULT", "Y") : s.find("weatherCities", "CITY_ID", cityId);
            if (city == null) {
                throw new StubServer.Refusal("暂无该城市的天气");
            }
            List<JsonObject> days = new ArrayList<>();
            for (int offset = 0; offset < 3; offset++) {
                String day = String.valueOf(offset);
                List<JsonObject> found = s.where("weatherRecords",
                        r -> StubServer.text(city, "CITY_ID").equals(StubServer.text(r, "CITY_ID")) && day.equals(StubServer.text(r, "DAY_OFFSET")));
                if (found.isEmpty()) {
                    throw new StubServer.Refusal("暂无" + StubServer.text(city, "CITY_NAME") + "的天气预报");
                }
                days.add(day(found.get(0), offset));
            }
            JsonObject weather = new JsonObject();
            weather.addProperty("CITY_ID", StubServer.text(city, "CITY_ID"));
            weather.addProperty("CITY_NAME", StubServer.text(city, "CITY_NAME"));
            weather.add("DAYS", StubServer.GSON.toJsonTree(days));
            return weather;
        });
    }

    private static JsonObject day(JsonObject record, int offset) {
        JsonObject day = record.deepCopy();
        day.addProperty("WEATHER_DATE", LocalDate.now().plusDays(offset).toString());
        int aqi = record.get("AQI").getAsInt();
        day.addProperty("AIR_QUALITY", (aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染") + " " + aqi);
        int high = record.get("TEMP_HIGH").getAsInt();
        day.addProperty("DRESS_INDEX", high >= 28 ? "炎热，宜穿短袖" : high >= 18 ? "舒适，宜穿薄外套" : high >= 8 ? "较冷，宜穿毛衣夹克" : "寒冷，宜穿棉衣羽绒服");
        return day;
    }
}
