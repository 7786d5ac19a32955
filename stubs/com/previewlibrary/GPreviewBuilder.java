// Stand-in for ZoomPreviewPicture's GPreviewBuilder: a small working replacement written for this
// project; only the members the app calls. start() opens a full-screen dialog fragment on the calling
// FragmentActivity: a pager of the images, loaded through the app's IZoomMediaLoader, starting at the
// current index, with a "n/total" indicator; tapping an image closes it. There is no drag-to-close,
// so isDisableDrag has nothing to switch off.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    /**
     * Only Number is defined here, while the library's enum also has Dot; setType stores whether
     * the type is Number, and the indicator is hidden otherwise.
     */
    public enum IndicatorType { Number }

    private final FragmentActivity activity;
    private final Bundle args = new Bundle();

    private GPreviewBuilder(FragmentActivity activity) { this.activity = activity; }

    /**
     * Casts to FragmentActivity, so any other Activity throws ClassCastException here; the
     * library's builder accepts a plain Activity because its start() launches a preview activity
     * by intent rather than showing a dialog fragment on the caller.
     */
    public static GPreviewBuilder from(Activity activity) { return new GPreviewBuilder((FragmentActivity) activity); }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (IThumbViewInfo info : data) urls.add(info.getUrl());
        args.putStringArrayList("urls", urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) { args.putInt("index", index); return this; }

    public GPreviewBuilder isDisableDrag(boolean disable, float scale) { return this; }

    public GPreviewBuilder setType(IndicatorType type) { args.putBoolean("number", type == IndicatorType.Number); return this; }

    public void start() {
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "GPreview");
    }

    public static class PreviewFragment extends DialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final ArrayList<String> urls = getArguments().getStringArrayList("urls");
            final IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            FrameLayout root = new FrameLayout(getContext());
            root.setBackgroundColor(Color.BLACK);
            final TextView indicator = new TextView(getContext());
            indicator.setTextColor(Color.WHITE);
            indicator.setVisibility(getArguments().getBoolean("number") ? View.VISIBLE : View.GONE);
            ViewPager pager = new ViewPager(getContext());
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() { return urls.size(); }

                @Override
                public boolean isViewFromObject(View view, Object object) { return view == object; }

                @Override
                public Object instantiateItem(ViewGroup parent, int position) {
                    final ImageView image = new ImageView(parent.getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setOnClickListener(v -> dismiss());
                    parent.addView(image);
                    MySimpleTarget target = new MySimpleTarget() {
                        public void onResourceReady() { }
                        public void onLoadFailed(Drawable errorDrawable) { if (errorDrawable != null) image.setImageDrawable(errorDrawable); }
                    };
                    String url = urls.get(position);
                    if (url.toLowerCase().endsWith(".gif")) loader.displayGifImage(PreviewFragment.this, url, image, target);
                    else loader.displayImage(PreviewFragment.this, url, image, target);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup parent, int position, Object object) { parent.removeView((View) object); }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) { indicator.setText((position + 1) + "/" + urls.size()); }
            });
            int index = getArguments().getInt("index");
            pager.setCurrentItem(index);
            indicator.setText((index + 1) + "/" + urls.size());
            root.addView(pager);
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            return root;
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ZoomMediaLoader.getInstance().getLoader().clearMemory(requireContext());
        }
    }
}
