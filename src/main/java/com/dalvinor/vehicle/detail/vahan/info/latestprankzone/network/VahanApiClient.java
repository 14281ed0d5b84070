/*
 * Builds a Retrofit client for the vehicle-details service and runs GET requests on it
 * asynchronously. The constructor sets up OkHttp with basic logging, 120-second read and connect
 * timeouts, and an interceptor that adds auth headers to every request. It then turns the stored
 * base URL into plain text with decrypt and creates the VahanApi proxy. loadDetails enqueues a
 * fetch and passes the result or error to a ResultCallback.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.network;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.ApiResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VahanApiClient {
    /**
     * Base64 text of AES-CBC ciphertext, which decrypt turns into the base URL when each client is
     * built.
     */
    public static String encryptedBaseUrl = "x+8f50Vr5TIQjFWZDU86q8IZfgcYM3fc3l9wsXKLf7A44htqUZRPGFEwo86BjEh/lLBJjt29PP9Y9UZMTxwuDJKZL7uHXOZksOxizQl5cvA=";
    /**
     * Static, so every new VahanApiClient overwrites it, while each instance keeps its own
     * apiService.
     */
    private static Retrofit retrofit;
    private VahanApi apiService;

    /**
     * A null token sends only the "key" header. A non-null token sends both "key" and "token".
     */
    public VahanApiClient(String token, String extra) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder clientBuilder =new OkHttpClient().newBuilder();
            clientBuilder.addInterceptor(logging);
            clientBuilder.readTimeout(120, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(120, TimeUnit.SECONDS);

            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {

                    // Trace: with token null, one header is added, key=YOUR_API_KEY. With token
                    // "abc", the headers are key=YOUR_API_KEY, then token=abc.
                    String paramKey = "key";
                    String paramValue = "YOUR_API_KEY";

                        if (token != null) {
                            paramKey = "token";
                            paramValue = token;
                        }

                    // Headers are added to a copy of the outgoing request, and the rest of the
                    // chain gets the rebuilt one.
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    // With a token, the API key header is sent before the token header
                    if (token != null) {
                        requestBuilder.addHeader("key", "YOUR_API_KEY");
                    }
                    requestBuilder.addHeader(paramKey, paramValue);

                    return chain.proceed(requestBuilder.build());
                }
            });

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names or
            // single-quoted strings.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            OkHttpClient client =  clientBuilder.build();

        Retrofit.Builder retrofitBuilder =   new Retrofit.Builder();
        // If decrypt returns null, the Retrofit builder rejects it and the constructor throws.
        retrofitBuilder.baseUrl(decrypt(encryptedBaseUrl));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(client);

        retrofit =    retrofitBuilder.build();


            apiService = retrofit.create(VahanApi.class);


    }

    /**
     * Base64-decodes the input, then decrypts it with AES/CBC and PKCS5 padding, using key and IV
     * bytes from fixed UTF-8 strings. The IV must be 16 bytes, and the key must be a valid AES
     * length. Any failure returns null, such as bad Base64, a bad key size or a padding mismatch.
     */
    public static String decrypt(String base64Encrypted) {
        try {
            String keyString = "YOUR_AES_KEY";
            String ivString = "encryptionIntVec";
            IvParameterSpec ivSpec = new IvParameterSpec(ivString.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(keyString.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] decoded = Base64.decode(base64Encrypted, Base64.DEFAULT);
            byte[] original = cipher.doFinal(decoded);

            // The bytes are read in the platform default charset, which is UTF-8 on Android.
            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A relative query resolves against the base URL, and an absolute URL replaces it. On Android,
     * Retrofit runs the callbacks on the main thread. The try block catches only errors thrown
     * while enqueueing, not those raised during the request.
     */
    public void loadDetails(String query,ResultCallback resultCallback){
        try{

          apiService.fetchDetails(query).enqueue(new Callback<ApiResponse>() {
              @Override
              public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                   // An error status, such as 404 or 500, goes to onFailure with its status text.
                   if (response.isSuccessful()) {
                       resultCallback.onSuccess(response.body());
                   } else {
                       resultCallback.onFailure(response.message());
                   }
              }

              @Override
              public void onFailure(Call<ApiResponse> call, Throwable t) {
                  // Network errors, timeouts and body-parsing failures arrive here, and
                  // t.getMessage() may be null.
                  resultCallback.onFailure(t.getMessage());
              }
          });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
