package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.GameGiftBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

/**
 * Gift rows of the gift centre and the gift search: the game icon, the gift's name and content,
 * the part of the codes left, and the take button, which reports a child click. Status 1 means the
 * gift may still be taken, 0 that it has been taken.
 */
public class GameGiftAdapter extends BaseQuickAdapter<GameGiftBean, BaseViewHolder> {

    public GameGiftAdapter(@Nullable List<GameGiftBean> data) {
        super(R.layout.item_game_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGiftBean item) {
        ImageLoader.loadImageWithCrop(mContext, item.icon, 10, (ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvTitle, item.giftbag_name);
        helper.setText(R.id.tvContent, item.desribe);
        ProgressBar pb = helper.getView(R.id.pbCount);
        // novice_num is the part of the codes left, in percent.
        pb.setProgress(item.novice_num);
        // For example, novice_num 35 reads "剩余35%"; how full the bar looks depends on its max.
        helper.setText(R.id.tvCanGetCount, "剩余" + item.novice_num + "%");
        TextView take = helper.getView(R.id.tvTake);
        // Only status 1 shows the take state; any other value shows it as taken.
        take.setSelected(item.status == 1);
        take.setText(item.status == 1 ? R.string.gift_take : R.string.gift_taken);
        // Taps go to the adapter's child-click listener for every status, so the handler must
        // check status itself.
        helper.addOnClickListener(R.id.tvTake);
    }
}
