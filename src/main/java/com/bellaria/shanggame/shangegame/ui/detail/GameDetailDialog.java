package com.bellaria.shanggame.shangegame.ui.detail;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;

import java.util.List;

/**
 * Detail dialog of the game page. type 1 shows the welfare text, type 2 the rebate text with a
 * button to apply for the rebate, type 3 the new-server list with a reminder button per server,
 * type 4 the rebate rules.
 */
public class GameDetailDialog extends Dialog {

    Activity activity;
    int type;
    String gameId;
    String gameName;

    public GameDetailDialog(Activity activity, int type, String content, String gameId, String gameName,
                            List<GameDetailBean.OtherBean.NewServerBean.ListBean> servers) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.gameId = gameId;
        this.gameName = gameName;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_game_detail);
        TextView tvContent = findViewById(R.id.tvDialogContent);
        RecyclerView rvServer = findViewById(R.id.rvDialogServer);
        TextView btnDialog = findViewById(R.id.btnDialog);
        if (type == 3) {
            tvContent.setVisibility(View.GONE);
            rvServer.setVisibility(View.VISIBLE);
            rvServer.setLayoutManager(new LinearLayoutManager(activity));
            rvServer.setAdapter(new NewServerAdapter(this, servers));
        } else {
            rvServer.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        btnDialog.setText(type == 2 ? R.string.home_apply_return : R.string.detail_dialog_close);
        btnDialog.setOnClickListener(new GameDetailDialog$1(this));
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The servers of the dialog; this$0 is the dialog that shows them.
     */
    static final class NewServerAdapter extends BaseQuickAdapter<GameDetailBean.OtherBean.NewServerBean.ListBean, BaseViewHolder> {
        final GameDetailDialog this$0;

        NewServerAdapter(GameDetailDialog dialog, List<GameDetailBean.OtherBean.NewServerBean.ListBean> data) {
            super(R.layout.item_detail_dialog_server, data);
            this$0 = dialog;
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDetailBean.OtherBean.NewServerBean.ListBean item) {
            helper.setText(R.id.tvTime, item.getStart_time());
            helper.setText(R.id.tvServiceName, item.getServer_name());
            TextView tvNotice = helper.getView(R.id.tvNotice);
            tvNotice.setSelected(item.notice_status == 1);
            tvNotice.setText(item.notice_status == 1 ? R.string.detail_server_noticed : R.string.detail_server_notice);
            tvNotice.setOnClickListener(new GameDetailDialog$NewServerAdapter$1(this, item, helper));
        }
    }
}
