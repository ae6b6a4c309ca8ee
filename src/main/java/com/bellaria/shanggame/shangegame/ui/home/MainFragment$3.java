package com.bellaria.shanggame.shangegame.ui.home;

import android.content.Intent;
import android.net.Uri;

import com.bellaria.shanggame.shangegame.bean.BannerEntity;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.InnerWebViewActivity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

final class MainFragment$3 implements BannerView.BannerClickListener {
     final MainFragment mainFragment;

     MainFragment$3(MainFragment mainFragment) {
           this.mainFragment = mainFragment;
      }

    @Override
    public final void onPageClick(int position) {
        // The position indexes the fragment's banners list, which holds the pages passed to
        // setPages.
        BannerEntity item = this.mainFragment.banners.get(position);
        if (item == null) {
            return;
        }
        // Types are compared one by one; an unrecognised bind_type does nothing, and a null
        // bind_type would throw here.
        if (item.bind_type.equals("game")) {
            GameDetailActivity.start(this.mainFragment.getActivity(), item.bind_id);
        }
        if (item.bind_type.equals("article")) {
            H5Activity.start(this.mainFragment.getActivity(), item.url, UserUtils.getToken());
        }
        if (item.bind_type.equals("webview")) {
            InnerWebViewActivity.start(this.mainFragment.mActivity, item.url);
        }
        // Hands the URL to an outside app through the standard VIEW action.
        if (item.bind_type.equals("browser")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(item.url));
            this.mainFragment.startActivity(intent);
        }
    }
}
