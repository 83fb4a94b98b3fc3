/*
 * Handles OkHttp results for a weather request: the body is decoded, gunzipped and wrapped as
 * JSON, then converted with WeatherApi's Gson into beanClass objects. Each listener notification
 * is posted to WeatherApi.callbackExecutor as a FailureTask, SingleResultTask, ListResultTask or
 * ParseErrorTask, and nothing is posted when listener is null. The response is closed on every
 * path.
 */
package interfaces.heweather.com.interfacesmodule.core;

import android.text.TextUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;
import interfaces.heweather.com.interfacesmodule.core.codec.StreamDecoder;
import interfaces.heweather.com.interfacesmodule.core.codec.StreamTransform;
import interfaces.heweather.com.interfacesmodule.listener.ResultListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *封装接口回调. <p/>
 */
final class WeatherCallback implements Callback {

    final WeatherApi apiClient;
    final ResultListener listener;
    /**
     * Gson target type; AlarmAll selects single-object parsing, and any other class selects list
     * parsing.
     */
    final Class beanClass;

    WeatherCallback(WeatherApi apiClient, ResultListener listener, Class beanClass) {
        this.apiClient = apiClient;
        this.listener = listener;
        this.beanClass = beanClass;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (listener != null) {
            WeatherApi.callbackExecutor.execute(new FailureTask(this, e));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String result = null;
        try {
            try {
                if (response.body() != null) {
                    result = response.body().string();
                }
                // 去掉末尾两个字符后解码，再用gzip解压
                if (!TextUtils.isEmpty(result)) {
                    result = result.substring(0, result.length() - 2);
                }
                StreamTransform transform = new StreamDecoder();
                byte[] in = new byte[result.length()];
                // Copies the low eight bits of each char into in, one byte per char, with no
                // charset involved.
                result.getBytes(0, result.length(), in, 0);
                ByteArrayInputStream bais = new ByteArrayInputStream(in);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                transform.process(bais, baos);
                byte[] strr = baos.toByteArray();
                ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                ByteArrayInputStream bais2 = new ByteArrayInputStream(strr);
                try {
                    GZIPInputStream gis = new GZIPInputStream(bais2);
                    byte[] buf = new byte[256];
                    int r;
                    // Reads 256-byte chunks until read returns -1. Data that is not gzip throws an
                    // IOException that is caught here, leaving baos2 with whatever was read,
                    // possibly nothing.
                    while ((r = gis.read(buf)) >= 0) {
                        baos2.write(buf, 0, r);
                    }
                } catch (IOException e) {

                }
                String str1 = new String(baos2.toByteArray(), "UTF-8");
                if (!TextUtils.isEmpty(str1)) {
                    // Drops the first two unzipped characters, and the rest becomes the HeWeather6
                    // value, so "xx[...]" yields {"HeWeather6":[...]}.
                    str1 = str1.substring(2, str1.length());
                }
                // An empty str1 gives invalid JSON, so JSONObject throws and ParseErrorTask
                // reports it.
                String decodeResult = "{" + "\"HeWeather6\":" + str1 + "}";
                JSONObject jsonObject = new JSONObject(decodeResult);
                List list = new ArrayList<>();
                // Class names are compared, so only AlarmAll is read as one object; every other
                // class expects an array under HeWeather6.
                boolean getName = beanClass.getName().equals(AlarmAll.class.getName());
                if (getName) {
                    jsonObject = jsonObject.getJSONObject("HeWeather6");
                    Object singleData = WeatherApi.gson.fromJson(jsonObject.toString(), beanClass);
                    if (listener != null) {
                        WeatherApi.callbackExecutor.execute(new SingleResultTask(this, singleData));
                    }
                } else {
                    JSONArray array = jsonObject.getJSONArray("HeWeather6");
                    for (int i = 0; i < array.length(); i++) {
                        // Elements are converted one by one, so the list keeps the array order
                        // with one entry per element.
                        Object o = WeatherApi.gson.fromJson(array.get(i).toString(), beanClass);
                        list.add(o);
                    }
                    if (listener != null) {
                        WeatherApi.callbackExecutor.execute(new ListResultTask(this, list));
                    }
                }
            } catch (final JSONException e) {
                if (listener != null) {
                    WeatherApi.callbackExecutor.execute(new ParseErrorTask(this, e));
                }
            }
        } finally {
            try {
                response.close();
            } catch (Exception e) {
            }
        }
    }
}
