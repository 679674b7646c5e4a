package com.example.qcsydzappgdscgdyz.common;

import android.os.*;

import com.hjq.toast.Toaster;

import java.io.*;
import java.net.*;
import java.nio.file.Files;

public class BasePresenter<V> {
    // The group server; the stand-in in stubs/server listens here.
    public static String baseUrl = "http://127.0.0.1:8080/";
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    // Sends the values, given as name and value in turn, with the file's bytes as the body where there is a file.
    protected void post(String call, File file, Runnable onSuccess, String... values) {
        new Thread(() -> {
            try {
                StringBuilder url = new StringBuilder(baseUrl + call + "?");
                for (int i = 0; i < values.length; i += 2) {
                    url.append(values[i]).append('=').append(URLEncoder.encode(values[i + 1], "UTF-8")).append('&');
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                connection.setDoOutput(true);
                if (file != null) {
                    connection.getOutputStream().write(Files.readAllBytes(file.toPath()));
                }
                if (connection.getResponseCode() == 200) {
                    new Handler(Looper.getMainLooper()).post(onSuccess);
                } else {
                    Toaster.showShort(new BufferedReader(new InputStreamReader(connection.getErrorStream(), "UTF-8")).readLine());
                }
            } catch (IOException e) {
                Toaster.showShort(e.toString());
            }
        }).start();
    }
}
