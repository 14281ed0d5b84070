/*
 * Feeds a ViewPager with one banner page per app. instantiateItem inflates a page, starts a Glide
 * load of the app's banner, adds the page to the container and returns the page view itself as the
 * page's key. isViewFromObject compares against that key by identity, and destroyItem removes the
 * same view from the container. Tapping a banner opens the app's store link through openUrl.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AppItem> apps=new ArrayList<>();

    public SliderAdapter(Context context, ArrayList<AppItem> apps) {
        this.context=context;
        this.apps = apps;
        // The inflater is fetched once from the context and reused for every page.
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void openUrl(String url) {
        Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity; a
        // non-Activity context throws without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view=inflater.inflate(R.layout.row_apphub_vp_slider,container,false);
        final ImageView sliderImage=(ImageView)view.findViewById(R.id.ivSlider);
        RelativeLayout bannerLayout=(RelativeLayout)view.findViewById(R.id.rlBanner);
        AppItem appItem=apps.get(position);
        // A null or empty banner string starts no load, and the page keeps the image from its
        // layout.
        if(appItem.getBanner()!=null && !appItem.getBanner().equalsIgnoreCase("")){
            Glide.with(context)
                    .asBitmap()
                    .load(appItem.getBanner())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if(resource!=null){
                                sliderImage.setImageBitmap(resource);
                            }else {
                                // Falls back to the launcher icon when the load yields no bitmap.
                                sliderImage.setImageResource(R.drawable.ic_launcher);
                            }
                        }
                    });
        }
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is the store prefix followed by the package name, read from the list at
                // tap time.
                String link = AppConstants.playStoreUrl + apps.get(position).getPackageName();
                openUrl(link);
            }
        });
        // The pager relies on this method to attach the page itself before the key is returned.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only the exact view that instantiateItem returned for a page.
        return view==(LinearLayout)object;
    }
}
