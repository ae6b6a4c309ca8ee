/*
 * Shows one zoomable image page inside ImageDetailActivity. newInstance stores the page index and
 * URL as arguments, and onCreate reads them back. onCreateView builds the PhotoView that the
 * activity uses as the shared element. The image loads in onResume, and the view's first pre-draw
 * resumes the activity's postponed enter transition.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.github.chrisbanes.photoview.PhotoView;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class LocalLargePicFragment extends Fragment {
    private ImageDetailActivity detailActivity;
    private int position;
    private String url;
    PhotoView photoView;


    /**
     * 创建viewpager的fragment
     *
     * @param pos
     * @return
     */
    public static Fragment newInstance(int pos, String url) {
        Fragment fragment = null;
        Bundle args = new Bundle();
        args.putInt("index", pos);
        args.putString("url", url);
        fragment = new LocalLargePicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ImageDetailActivity; any other host throws ClassCastException here.
        detailActivity = (ImageDetailActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("index");
        url = getArguments().getString("url");
    }

    @TargetApi(21)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        photoView = (PhotoView) inflater.inflate(R.layout.item_viewpager, container, false);

        photoView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first makes this run only once, and returning true lets
                        // the frame draw.
                        photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                        getActivity().supportStartPostponedEnterTransition();
                        return true;
                    }
                });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap closes the pager through the activity's override, which also returns the
                // current index.
                detailActivity.supportFinishAfterTransition();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Expects the loaded drawable to be a BitmapDrawable. Returning false leaves the
                // long press unconsumed.
                Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                ImageLoader.saveBitmapToGallery(getContext(), bitmap);
                return false;
            }
        });
        return photoView;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Loading here runs again on every resume, after onCreateView has set photoView.
        ImageLoader.loadRoundedImage(getActivity(), url, photoView);
    }

}
