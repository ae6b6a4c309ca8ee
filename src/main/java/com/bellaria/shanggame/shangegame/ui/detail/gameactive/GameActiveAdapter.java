/*
 * Binds each InformationBean to an item_information_1 row with its cover image, title, description
 * and creation time. The adapter starts with no data; rows come from the activity's load calls
 * through setLoadDataResult.
 */
package com.bellaria.shanggame.shangegame.ui.detail.gameactive;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;

public class GameActiveAdapter extends BaseQuickAdapter {

    public GameActiveAdapter() {
        super(R.layout.item_information_1, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items are assumed to be InformationBean, and the cast throws for any other type.
        InformationBean bean = (InformationBean) item;
        TextView title = helper.getView(R.id.tvTitle);
        TextView bottomLeft = helper.getView(R.id.tvBottomLeft);
        TextView bottomRight = helper.getView(R.id.tvBottomRight);
        ImageView content = helper.getView(R.id.ivContent);
        //调整图片大小
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // The image is one third of the screen width and half as tall as it is wide, e.g. a
        // 1080-pixel screen gives 360x180.
        params.width = ScreenUtils.getScreenWidth(mContext) / 3;
        params.height = params.width / 2;
        content.setLayoutParams(params);
        ImageLoader.loadCircleImage(mContext, bean.getCover(), content);
        title.setText(bean.getTitle());
        bottomLeft.setText(bean.getDescription());
        bottomRight.setText(bean.getCreate_time());

    }
}
