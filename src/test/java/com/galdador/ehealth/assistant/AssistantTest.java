/*
 * Drives the weather and invoice-scan screens under Robolectric and checks what they show. The
 * weather test logs in, builds WeatherActivity and waits for the current temperature to appear
 * before it reads labels and icon resource ids. It then keeps other city ids in the screen's
 * preference file and rebuilds the activity, so each new build reads the kept city when it is
 * created. The scan test follows the intent that the scan button starts, then hands results back
 * through the shadow activity.
 */
package com.galdador.ehealth.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.ui.assistant.scan.QrcodeScanActivity;
import com.galdador.ehealth.ui.assistant.weather.WeatherActivity;
import com.galdador.ehealth.ui.health.test.ScanInvoiceActivity;
import com.galdador.utils.SharePreferenceUtil;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    @Test
    public void weatherShowsTodayAndTheNextTwoDaysOfTheKeptCityOrTheDefaultOne() throws Exception {
        TestSupport.login("sunqi");
        Activity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // waitForText polls until the temperature label holds this value, because the forecast
        // arrives after setup returns; every read below depends on that load having finished.
        TestSupport.waitForText(weather, R.id.currentTemp, "3℃");
        assertEquals("北京天气", weather.getTitle());
        assertEquals("晴  -4~6℃", text(weather, R.id.currentWeather));
        assertEquals("空气质量：良 75", text(weather, R.id.currentkongqi));
        assertEquals("北风3级", text(weather, R.id.currentWind));
        assertEquals("穿衣指数：寒冷，宜穿棉衣羽绒服", text(weather, R.id.index_d));
        // Forecast rows are labelled with a date counted from the device clock, so the expected
        // text is built from LocalDate.now() and joined to the condition by two spaces.
        assertEquals(LocalDate.now().plusDays(1) + "  多云", text(weather, R.id.weather02));
        assertEquals("-3~7℃", text(weather, R.id.temp02));
        assertEquals(LocalDate.now().plusDays(2) + "  小雨", text(weather, R.id.weather03));
        assertEquals("东风2级", text(weather, R.id.wind03));
        // These compare resource ids, not images, so each icon must have been set from a drawable
        // resource.
        assertEquals(R.drawable.weather_sunny, icon(weather, R.id.weather_icon01));
        assertEquals(R.drawable.weather_cloudy, icon(weather, R.id.weather_icon02));
        assertEquals(R.drawable.weather_rain, icon(weather, R.id.weather_icon03));

        // Writing through the preference name the activity exposes lets the next build pick up
        // this city; the first build above showed the default city's forecast.
        SharePreferenceUtil settings = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), WeatherActivity.PREFERENCES);
        settings.setCity(101050101);
        weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        TestSupport.waitForText(weather, R.id.currentTemp, "-15℃");
        assertEquals("哈尔滨天气", weather.getTitle());
        assertEquals(R.drawable.weather_snow, icon(weather, R.id.weather_icon01));
        assertEquals(LocalDate.now().plusDays(2) + "  大雪", text(weather, R.id.weather03));

        // This id has no weather served for it, so the screen is built only for its toast and the
        // activity is not kept.
        settings.setCity(1);
        Robolectric.buildActivity(WeatherActivity.class).setup();
        TestSupport.waitUntil(() -> "暂无该城市的天气".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanOpensTheCaptureScreenAndShowsWhatItHandsBack() throws Exception {
        TestSupport.login("zhangsan");
        Activity scan = Robolectric.buildActivity(ScanInvoiceActivity.class).setup().get();
        scan.findViewById(R.id.btnScan).performClick();
        // getNextStartedActivityForResult consumes the recorded start, so it is read once; its
        // intent and request code are reused below to route results back.
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(QrcodeScanActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, capture.requestCode);

        Intent result = new Intent().putExtra(Intents.Scan.RESULT, "01,04,3100171130,12345678,88.00,20261201")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, result);
        assertEquals("格式:QR_CODE 内容:01,04,3100171130,12345678,88.00,20261201", ShadowToast.getTextOfLatestToast());

        // A cancelled result with no data still shows a toast, which replaces the previous one as
        // the latest.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals("未识别出信息", ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // getCreatedFromResId returns the resource id the drawable was loaded from, which lets the
        // result be compared with R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
