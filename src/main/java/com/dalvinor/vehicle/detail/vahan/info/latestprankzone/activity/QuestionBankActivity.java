/*
 * Reads the asset file rtoexamquestions.json and builds one TextTriple per entry of its "data"
 * array from the ImageUrl, Question and Answer fields. It then lists them in a vertical
 * RecyclerView through QuestionAdapter. onCreate creates the list before loadQuestions fills it.
 * onResume preloads a native ad, and onDestroy empties llBanner.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter.QuestionAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.TextTriple;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;
import ads.sdk.manager.NativeAdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBankActivity extends AppCompatActivity {
    private Activity activity;
    private TextView txtCityName;
    private RecyclerView rvQuestionBank;
    private ImageButton ibtnBack;
    private LinearLayout llBanner;
    /**
     * Created in onCreate before loadQuestions runs, since loadQuestions clears and fills it.
     */
    private ArrayList<TextTriple> questions;

    /**
     * Preloads a native ad; every callback only logs.
     */
    private void loadExitAd() {
        AdConfig config = AdHelper.getNativeAd("native_ad");

        NativeAdManager.getInstance().preloadNativeAd(activity, config.getAccountType(), config.getAdsId(), new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Exit Dlg==>", "" + message);
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Ads Exit Dlg==>", "" + error);

            }

            @Override
            public void onAdClosed() {
                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }
        }, 3);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        activity = this;
        UiUtils.transitionBack(activity);
        questions = new ArrayList<>();
        loadQuestions();
    }

    /**
     * The views are looked up here too, and rvQuestionBank must be set up before an adapter can be
     * attached to it.
     */
    private void loadQuestions() {
        txtCityName = (TextView) findViewById(R.id.txtCityName);
        rvQuestionBank = (RecyclerView) findViewById(R.id.rvQuestionBamk);
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        llBanner = findViewById(R.id.llBanner);
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtCityName.setText("Question Bank");

        // The default LinearLayoutManager orientation is vertical, one question per row.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvQuestionBank.setLayoutManager(layoutManager);

        try {
            String jsonString = readQuestionsJson(); // Read the questions JSON from the assets
            // A JSONException from a missing key stops the loop. Entries added before it stay in
            // the list and are still shown.
            JSONObject objmetadata = new JSONObject(jsonString);

            // For "data" array
            JSONArray dataArray = objmetadata.getJSONArray("data");
            questions.clear();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                String imageUrl = dataObject.getString("ImageUrl");
                String question = dataObject.getString("Question");
                String answer = dataObject.getString("Answer");

                // Add to the questions list
                questions.add(new TextTriple(imageUrl, question, answer));
            }
            Log.e("objobj",objmetadata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no questions, no adapter is attached and the RecyclerView stays empty.
        if (questions.size() > 0) {
            QuestionAdapter questionAdapter = new QuestionAdapter(activity, questions);
            rvQuestionBank.setAdapter(questionAdapter);

        }
    }

    /**
     * Sizes a buffer from available(), reads it in one call and decodes it as UTF-8. Returns null
     * when opening or reading the asset throws IOException.
     */
    public String readQuestionsJson() {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("rtoexamquestions.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // llBanner is null-checked because it comes from findViewById in loadQuestions.
        if (llBanner != null) {
            llBanner.removeAllViews();
        }
    }

    @Override
    protected void onResume() {
        // The preload is requested before super.onResume, on every resume.
        loadExitAd();
        super.onResume();
    }
}
