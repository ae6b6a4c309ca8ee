/*
 * Renders each search result with item_information_1: a cover loaded with corner radius 4, plus
 * the title, description and creation time. Items must be InformationSearchList.InformationBean.
 * The adapter is built with no data, and the search activity and fragment that create it fill it
 * through their load-result helpers.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InformationSearchList;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class SearchAdapter extends BaseQuickAdapter {
    public SearchAdapter() {
        super(R.layout.item_information_1, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        InformationSearchList.InformationBean data = (InformationSearchList.InformationBean) item;
        ImageView simpleDraweeView = helper.getView(R.id.ivContent);
        ImageLoader.loadRoundedImageWithRadius(mContext, data.cover, 4, simpleDraweeView);
        helper.setText(R.id.tvTitle, data.title);
        helper.setText(R.id.tvBottomLeft, data.description);
        helper.setText(R.id.tvBottomRight, data.create_time);
    }
}
