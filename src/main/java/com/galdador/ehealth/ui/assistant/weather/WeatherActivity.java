/*
 * Weather screen. It reads the stored city number, asks AppApi for that city's weather under a
 * LoadingSubscriber, and on the reply fills a today block and two smaller next-day blocks. The
 * reply's DAYS list is read by position with today first, and the root layout is made visible only
 * after every view has been filled.
 */
package com.galdador.ehealth.ui.assistant.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TWeatherInfo;
import com.galdador.utils.SharePreferenceUtil;

import java.util.List;

/**
 * Today's weather and the next two days' for the city kept in the settings (none: the server's
 * default city).
 */
public class WeatherActivity extends BaseActivity {
    /** The preferences file that keeps the city. */
    public static final String PREFERENCES = "setting";

    @BindView(R.id.weather_icon01)
    ImageView weatherIcon01;
    @BindView(R.id.currentTemp)
    TextView currentTemp;
    @BindView(R.id.currentWeather)
    TextView currentWeather;
    @BindView(R.id.currentkongqi)
    TextView currentkongqi;
    @BindView(R.id.currentWind)
    TextView currentWind;
    @BindView(R.id.index_d)
    TextView indexD;
    @BindView(R.id.weather_icon02)
    ImageView weatherIcon02;
    @BindView(R.id.weather02)
    TextView weather02;
    @BindView(R.id.temp02)
    TextView temp02;
    @BindView(R.id.wind02)
    TextView wind02;
    @BindView(R.id.weather_icon03)
    ImageView weatherIcon03;
    @BindView(R.id.weather03)
    TextView weather03;
    @BindView(R.id.temp03)
    TextView temp03;
    @BindView(R.id.wind03)
    TextView wind03;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_weather, "天气");
        // Binding must follow setContent, or the annotated views would not be found.
        ButterKnife.bind(this);
        int city = new SharePreferenceUtil(this, PREFERENCES).getCity();
        AppApi.getInstance().getWeather(new LoadingSubscriber<TWeatherInfo>(this) {
            @Override
            public void onNext(TWeatherInfo weather) {
                show(weather);
            }
        }, city);
    }

    private void show(TWeatherInfo weather) {
        // Replaces the title given to setContent with the city's name.
        setTitle(weather.getCITY_NAME() + "天气");
        List<TWeatherInfo.Day> days = weather.getDAYS();
        // DAYS must hold at least three entries. A shorter list throws IndexOutOfBoundsException
        // at one of these reads, after some views have already been set.
        TWeatherInfo.Day today = days.get(0);
        weatherIcon01.setImageResource(icon(today.getWEATHER_TYPE()));
        currentTemp.setText(today.getTEMP() + "℃");
        currentWeather.setText(today.getWEATHER() + "  " + range(today));
        currentkongqi.setText("空气质量：" + today.getAIR_QUALITY());
        currentWind.setText(today.getWIND());
        indexD.setText("穿衣指数：" + today.getDRESS_INDEX());
        showDay(days.get(1), weatherIcon02, weather02, temp02, wind02);
        showDay(days.get(2), weatherIcon03, weather03, temp03, wind03);
        // This is reached only when every field above is set, so a failed reply or a short list
        // never makes the blocks visible here.
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills one next-day block; the same code serves both following days so they stay alike.
     */
    private void showDay(TWeatherInfo.Day day, ImageView icon, TextView weather, TextView temp, TextView wind) {
        icon.setImageResource(icon(day.getWEATHER_TYPE()));
        weather.setText(day.getWEATHER_DATE() + "  " + day.getWEATHER());
        temp.setText(range(day));
        wind.setText(day.getWIND());
    }

    private static String range(TWeatherInfo.Day day) {
        // For example, a low of 12 and a high of 20 give "12~20℃".
        return day.getTEMP_LOW() + "~" + day.getTEMP_HIGH() + "℃";
    }

    /** The placeholder icon of a kind of weather; none for an unknown kind. */
    private static int icon(String weatherType) {
        if ("sunny".equals(weatherType)) {
            return R.drawable.weather_sunny;
        } else if ("cloudy".equals(weatherType)) {
            return R.drawable.weather_cloudy;
        } else if ("rain".equals(weatherType)) {
            return R.drawable.weather_rain;
        } else if ("snow".equals(weatherType)) {
            return R.drawable.weather_snow;
        }
        // 0 names no resource, so setImageResource leaves the icon empty for any unlisted type,
        // null included.
        return 0;
    }
}
