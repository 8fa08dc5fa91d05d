/*
 * Maps a weather code string to a small, large or chart icon resource, or to a localized
 * description, by substring matching. All five methods test the same substrings in the same order:
 * cloudy, sunny, foggy, snow-s, rainy-l, rainy-s, thunder. The first match wins, so a code
 * containing both "sunny" and "cloudy" resolves to the cloudy entry. Null or unmatched codes fall
 * back to an unknown icon or to the weather_helper_text1 description.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.sunbeatsolar.business.R;

public class WeatherHelper {
	/**
	 * Using contains rather than equals lets codes with extra prefixes or suffixes match, so the
	 * order of the checks decides codes that contain several words.
	 */
	public static int getWeatherIcon(String weather) {
		int ico = R.mipmap.ico_weather_unknown;

		if (weather == null) {
			ico = R.mipmap.ico_weather_unknown;
		} else if (weather.contains("cloudy")) {
			ico = R.mipmap.ico_weather_cloudy;
		} else if (weather.contains("sunny")) {
			ico = R.mipmap.ico_weather_sunny;
		} else if (weather.contains("foggy")) {
			ico = R.mipmap.ico_weather_foggy;
		}else if (weather.contains("snow-s")) {
			ico = R.mipmap.ico_weather_snow_s;
		}else if (weather.contains("rainy-l")) {
			ico = R.mipmap.ico_weather_rainy_l;
		}else if (weather.contains("rainy-s")) {
			ico = R.mipmap.ico_weather_rainy_s;
		} else if (weather.contains("thunder")) {
			ico = R.mipmap.ico_weather_thunder;
		} else {
			ico = R.mipmap.ico_weather_unknown;
		}

		return ico;
	}
	
	public static int getWeatherBigIcon(String weather) {
		// Every branch below reassigns ico, so this small unknown icon is never returned; null and
		// unmatched input give the _big unknown variant.
		int ico = R.mipmap.ico_weather_unknown;

		if (weather == null) {
			ico = R.mipmap.ico_weather_unknown_big;
		} else if (weather.contains("cloudy")) {
			ico = R.mipmap.ico_weather_cloudy_big;
		} else if (weather.contains("sunny")) {
			ico = R.mipmap.ico_weather_sunny_big;
		} else if (weather.contains("foggy")) {
			ico = R.mipmap.ico_weather_foggy_big;
		} else if (weather.contains("snow-s")) {
			ico = R.mipmap.ico_weather_snow_s_big;
		} else if (weather.contains("rainy-l")) {
			ico = R.mipmap.ico_weather_rainy_l_big;
		} else if (weather.contains("rainy-s")) {
			ico = R.mipmap.ico_weather_rainy_s_big;
		} else if (weather.contains("thunder")) {
			ico = R.mipmap.ico_weather_thunder_big;
		} else {
			ico = R.mipmap.ico_weather_unknown_big;
		}

		return ico;
	}
	
	public static int getWeatherIcon4Chart(String weather) {
		// As in the large-icon method, the initial value is always overwritten, and null or
		// unmatched input gives the _chart unknown icon.
		int ico = R.mipmap.ico_weather_unknown;

		if (weather == null) {
			ico = R.mipmap.ico_weather_unknown_chart;
		} else if (weather.contains("cloudy")) {
			ico = R.mipmap.ico_weather_cloudy_chart;
		} else if (weather.contains("sunny")) {
			ico = R.mipmap.ico_weather_sunny_chart;
		} else if (weather.contains("foggy")) {
			ico = R.mipmap.ico_weather_foggy_chart;
		}else if (weather.contains("snow-s")) {
			ico = R.mipmap.ico_weather_snow_s_chart;
		}else if (weather.contains("rainy-l")) {
			ico = R.mipmap.ico_weather_rainy_l_chart;
		} else if (weather.contains("rainy-s")) {
			ico = R.mipmap.ico_weather_rainy_s_chart;
		} else if (weather.contains("thunder")) {
			ico = R.mipmap.ico_weather_thunder_chart;
		} else {
			ico = R.mipmap.ico_weather_unknown_chart;
		}

		return ico;
	}
	
	/**
	 * Strings are resolved through a context, so a null one is replaced by the application context
	 * before any getString call. Null and unmatched codes both give weather_helper_text1.
	 */
	public static String getWeatherDesc(Context context, String weather) {
		if (context == null) {
			context = MyApplication.getAppContext();
		}
		
		if (weather != null) {
			if (weather.contains("cloudy")) {
				return context.getString(R.string.weather_helper_text2);
			} else if (weather.contains("sunny")) {
				return context.getString(R.string.weather_helper_text3);
			} else if (weather.contains("foggy")) {
				return context.getString(R.string.weather_helper_text4);
			}else if (weather.contains("snow-s")) {
				return context.getString(R.string.weather_helper_text5);
			}else if (weather.contains("rainy-l")) {
				return context.getString(R.string.weather_helper_text6);
			}else if (weather.contains("rainy-s")) {
				return context.getString(R.string.weather_helper_text7);
			} else if (weather.contains("thunder")) {
				return context.getString(R.string.weather_helper_text8);
			} else {
				return context.getString(R.string.weather_helper_text1);
			}
		}

		return context.getString(R.string.weather_helper_text1);
	}
	
	/**
	 * Differs from the two-argument overload only in the fallback. Null and unmatched codes return
	 * nullDesc, which defaults to weather_helper_text1 when null, so passing "" lets a caller show
	 * nothing for unknown weather.
	 */
	public static String getWeatherDesc(Context context, String weather,
			String nullDesc) {
		if (context == null) {
			context = MyApplication.getAppContext();
		}

		if (nullDesc == null) {
			nullDesc = context.getString(R.string.weather_helper_text1);
		}

		if (weather != null) {
			if (weather.contains("cloudy")) {
				return context.getString(R.string.weather_helper_text2);
			} else if (weather.contains("sunny")) {
				return context.getString(R.string.weather_helper_text3);
			} else if (weather.contains("foggy")) {
				return context.getString(R.string.weather_helper_text4);
			} else if (weather.contains("snow-s")) {
				return context.getString(R.string.weather_helper_text5);
			} else if (weather.contains("rainy-l")) {
				return context.getString(R.string.weather_helper_text6);
			} else if (weather.contains("rainy-s")) {
				return context.getString(R.string.weather_helper_text7);
			} else if (weather.contains("thunder")) {
				return context.getString(R.string.weather_helper_text8);
			} else {
				return nullDesc;
			}
		}

		return nullDesc;
	}
}
