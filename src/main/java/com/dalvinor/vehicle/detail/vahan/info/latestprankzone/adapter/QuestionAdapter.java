/*
 * Adapts question triples into numbered question-and-answer rows. For each triple, the first value
 * is an image address, and an empty string hides the image. The second value is the question and
 * the third is the answer. Every tenth row, starting at the first, shows the test ad layout. Each
 * bind also asks the native ad manager to fill the row's ad container, and the callback shows or
 * hides that row's ad section.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.sdk.manager.NativeAdManager;
import ads.sdk.manager.NativeAdManager.NativeAdListener;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.TextTriple;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    /**
     * Both fields hold the same activity. Glide uses the first one and the native ad request uses
     * the second.
     */
    private Activity activity, contextActivity;
    private ArrayList<TextTriple> questions;

    /**
     * An inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView questionText, answerText,questionNoText;
        private ImageView questionImage;
        private RelativeLayout testAdLayout;

        View adContentView;
        NativeAdLayout nativeAdContainer;
        FrameLayout adPlaceholder;


        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.questionText = (TextView) itemView.findViewById(R.id.tvQue);
            this.answerText = (TextView) itemView.findViewById(R.id.tvAns);
            this.questionImage = (ImageView) itemView.findViewById(R.id.imgQue);
            this.questionNoText = (TextView) itemView.findViewById(R.id.tvQuetionNo);
            this.testAdLayout = (RelativeLayout) itemView.findViewById(R.id.testAd);

            // The ad container and placeholder are found inside llMainSelection, which the ad
            // callbacks show and hide as one unit.
            adContentView = itemView.findViewById(R.id.llMainSelection);
            nativeAdContainer = adContentView.findViewById(R.id.native_ad_container);
            adPlaceholder = adContentView.findViewById(R.id.fl_adplaceholder);
        }

    }

    public QuestionAdapter(Activity activity, ArrayList<TextTriple> listModels) {
        this.activity = activity;
        this.contextActivity = activity;
        this.questions = listModels;

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        try {
            TextTriple qAndA = questions.get(position);
            // Numbering starts at one, so position 0 shows "Que.1 : " and position 9 shows "Que.10
            // : ".
            int questionIndex = position + 1;
            holder.questionNoText.setText("Que." + questionIndex + " : ");
            if (!qAndA.getFirst().equals("")) {
                holder.questionImage.setVisibility(View.VISIBLE);

                // The launcher icon shows while Glide loads the image address held in the triple's
                // first value.
                Glide.with(activity).load(qAndA.getFirst()).placeholder(R.drawable.ic_launcher)
                        .into(holder.questionImage);

            } else {

                holder.questionImage.setVisibility(View.GONE);
            }
            holder.questionText.setText(qAndA.getSecond());
            holder.answerText.setText(qAndA.getThird());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Position 0 (Que.1) and position 10 (Que.11) show the test ad layout. Position 9 (Que.10)
        // has remainder 9, so its layout is hidden.
        if (position % 10 == 0) {
            holder.testAdLayout.setVisibility(View.VISIBLE);
        } else {
            holder.testAdLayout.setVisibility(View.GONE);
        }


        AdConfig adInfo = AdHelper.getNativeAd("native_ad");
        // A request is made on every bind, including each time a recycled holder is rebound. The
        // callbacks capture the holder, so a result changes whichever row that holder shows when
        // the callback arrives.
        NativeAdManager.getInstance().showNativeAd(contextActivity, adInfo.getAccountType(), 1, new NativeAdListener() {
                    @Override
                    public void onAdClosed() {
                        // Close and failure both hide the ad section. Only onAdLoaded makes it
                        // visible.
                        holder.adContentView.setVisibility(View.GONE);
                        Log.e("Resmeg ==>", "Close fb Yes");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        holder.adContentView.setVisibility(View.GONE);
                        Log.e("Display Nativ Ads==>", "" + error);
                    }

                    @Override
                    public void onAdLoaded(String response) {
                        Log.e("Display Nativ Ads==>", "" + response);
                        holder.adContentView.setVisibility(View.VISIBLE);
                    }
                }, holder.nativeAdContainer, holder.adPlaceholder);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_viewpager_question, parent, false);
        return new QuestionViewHolder(cardView);
    }

}
