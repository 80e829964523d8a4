/*
 * Binds fifteen views of an inflated layout into fields of a WeatherActivity and later clears
 * them. The constructor looks up each view by resource id in the given source and casts it to its
 * widget type. unbind nulls those same fields and drops the target, so each binding can be undone
 * only once.
 */
package com.galdador.ehealth.ui.assistant.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class WeatherActivity_ViewBinding<T extends WeatherActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; it is null once unbind has run.
   */
  protected T target;

  /**
   * The source must hold a view for every id used here; findRequiredViewAsType fails on a missing
   * view, and the quoted field name goes into its error message.
   */
  public WeatherActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.weatherIcon01 = Utils.findRequiredViewAsType(source, R.id.weather_icon01, "field 'weatherIcon01'", ImageView.class);
    target.currentTemp = Utils.findRequiredViewAsType(source, R.id.currentTemp, "field 'currentTemp'", TextView.class);
    target.currentWeather = Utils.findRequiredViewAsType(source, R.id.currentWeather, "field 'currentWeather'", TextView.class);
    target.currentkongqi = Utils.findRequiredViewAsType(source, R.id.currentkongqi, "field 'currentkongqi'", TextView.class);
    target.currentWind = Utils.findRequiredViewAsType(source, R.id.currentWind, "field 'currentWind'", TextView.class);
    target.indexD = Utils.findRequiredViewAsType(source, R.id.index_d, "field 'indexD'", TextView.class);
    target.weatherIcon02 = Utils.findRequiredViewAsType(source, R.id.weather_icon02, "field 'weatherIcon02'", ImageView.class);
    target.weather02 = Utils.findRequiredViewAsType(source, R.id.weather02, "field 'weather02'", TextView.class);
    target.temp02 = Utils.findRequiredViewAsType(source, R.id.temp02, "field 'temp02'", TextView.class);
    target.wind02 = Utils.findRequiredViewAsType(source, R.id.wind02, "field 'wind02'", TextView.class);
    target.weatherIcon03 = Utils.findRequiredViewAsType(source, R.id.weather_icon03, "field 'weatherIcon03'", ImageView.class);
    target.weather03 = Utils.findRequiredViewAsType(source, R.id.weather03, "field 'weather03'", TextView.class);
    target.temp03 = Utils.findRequiredViewAsType(source, R.id.temp03, "field 'temp03'", TextView.class);
    target.wind03 = Utils.findRequiredViewAsType(source, R.id.wind03, "field 'wind03'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one cleared the target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weatherIcon01 = null;
    target.currentTemp = null;
    target.currentWeather = null;
    target.currentkongqi = null;
    target.currentWind = null;
    target.indexD = null;
    target.weatherIcon02 = null;
    target.weather02 = null;
    target.temp02 = null;
    target.wind02 = null;
    target.weatherIcon03 = null;
    target.weather03 = null;
    target.temp03 = null;
    target.wind03 = null;
    target.rootLayout = null;

    // Clearing the reference marks the binding as spent and stops it from keeping the activity
    // reachable.
    this.target = null;
  }
}
