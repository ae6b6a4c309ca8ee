/*
 * Fills each row of the topic's game list with the icon, name, feature line, a wide cover image
 * sized from the screen width, and the introduction. When a game's xia_status is 1, the row also
 * shows a progress button wired to a new GameDownloader for that game. Otherwise the button is
 * hidden.
 */
package com.bellaria.shanggame.shangegame.ui.home.special;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.bean.SpecialGameBean;
import com.bellaria.shanggame.shangegame.ui.home.download.GameDownloader;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;

/**
 * 专题下游戏列表
 */
public class SpecialGameAdapter extends BaseQuickAdapter<SpecialGameBean.SubjectGame, BaseViewHolder> {
    public SpecialGameAdapter() {
        // The adapter starts with no data, and SpecialDetailActivity fills it through setNewData.
        super(R.layout.item_special_game, null);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialGameBean.SubjectGame item) {
        ImageView imgIcon = helper.getView(R.id.special_game_logo);
        ImageLoader.loadImageWithCrop(mContext, item.icon, 10, imgIcon);
        helper.setText(R.id.special_game_name, item.relation_game_name);
        helper.setText(R.id.special_game_title, item.features);
        ImageView imgBg = helper.getView(R.id.special_game_img);
        ViewGroup.LayoutParams lp = imgBg.getLayoutParams();
        // Multiplying before dividing keeps precision: a screen 1080 pixels wide gives
        // 1080*345/375 = 993 after integer division, so the image is 993 by 496.
        int w = ScreenUtils.getScreenWidth(mContext) * 345 / 375;
        lp.width = w;
        lp.height = w / 2;
        imgBg.setLayoutParams(lp);
        ImageLoader.loadImageWithCrop(mContext, item.list_img, 10, imgBg);
        helper.setText(R.id.special_game_desc, item.introduction);

        // Visibility is set in both branches because rows are recycled, so a row reused for
        // another game never keeps the earlier game's button state.
        if (item.xia_status == 1) {
            helper.setVisible(R.id.load_progress, true);
            ProgressButton progressBtn = helper.getView(R.id.load_progress);
            DownloadGameInfo info = new DownloadGameInfo();
            info.game_id = item.id;
            info.game_name = item.relation_game_name;
            info.iconUrl = item.icon;
            info.game_url = item.down_url;
            info.packageName = item.pack_name;
            // The downloader receives the button and the game info, and the new instance is not
            // stored here.
            new GameDownloader(mContext, progressBtn, info);
        } else {
            helper.setVisible(R.id.load_progress, false);
        }
    }
}
