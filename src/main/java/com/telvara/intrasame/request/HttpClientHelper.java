/*
 * Sends protobuf nano messages as raw binary POST bodies over one shared OkHttp client. It returns
 * the response bytes, or null on any failure. The client is built once when the class loads and
 * carries fixed connect, read and write timeouts.
 */
package com.telvara.intrasame.request;

import com.google.protobuf.nano.MessageNano;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.concurrent.TimeUnit;

public class HttpClientHelper
{

    private static OkHttpClient client = createClient();

    public static OkHttpClient createClient()
    {

        OkHttpClient httpClient = new OkHttpClient();
        // Timeouts are 20 s to connect, 15 s per read and 30 s per write.
        httpClient.setConnectTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(15 * 1000, TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        return httpClient;
    }

    public static byte[] postProto(MessageNano request, String url, int cmdId, long timestamp)
    {

        try
        {

            Request.Builder requestBuilder = new Request.Builder();
            // The command id and timestamp travel in headers as decimal strings, separate from the
            // protobuf body.
            requestBuilder.addHeader("cmdid", cmdId + "");
            requestBuilder.addHeader("timestamp", timestamp + "");

            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), MessageNano.toByteArray(request));

            requestBuilder.url(url);
            if (body != null)
            {

                requestBuilder.post(body);
            }

            // execute() blocks until the response arrives, so this must not run on the Android
            // main thread.
            Response response = client.newCall(requestBuilder.build()).execute();
            // A non-2xx response has its body closed to free the connection and then falls through
            // to return null, the same result as a thrown exception.
            if (!response.isSuccessful())
            {
                response.body().close();
            } else
            {
                return response.body().bytes();
            }
        } catch (Exception err)
        {
            err.printStackTrace();
        }
        return null;
    }
}
