/*
 * Binds home-screen list entries of seven view types to the layouts registered in the constructor,
 * choosing each layout by the view type of the entity being shown. convert reads the holder's view
 * type and fills only the views that layout has: a news card, a gift banner, two kinds of section
 * title, a ranking block, and a game card that can attach a download button. The ranking block
 * combines RankItemHolder views for the top five entries with inflated rows for every later entry.
 * restoreDownloads and unregisterAllTasks work on the shared OkDownload task registry rather than
 * on the list data.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.bean.HomeEntity;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.home.download.GameDownloader;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.ui.widget.RankItemHolder;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeGameAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> {
    /**
     * Each number here must equal the item type an entity reports, since BaseMultiItemQuickAdapter
     * uses it both to pick the layout and as the holder's view type that convert switches on.
     */
    public HomeGameAdapter(List<HomeEntity> data) {
        super(data);
        addItemType(1, R.layout.item_home_gift);
        addItemType(2, R.layout.item_home_model);
        addItemType(3, R.layout.item_home_rank);
        addItemType(4, R.layout.item_home_model_two);
        addItemType(5, R.layout.item_home_type_15);
        addItemType(6, R.layout.item_home_news);
        addItemType(7, R.layout.item_home_game);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeEntity item) {
        // Uses the holder's view type rather than a field of the entity, so the views looked up
        // below always belong to the layout that was inflated for this type.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 6: {
                ImageView iv = helper.getView(R.id.home_news_iv);
                // Type 6 entities must carry a non-null article_list; the cover is cropped with a
                // corner value of 10.
                ImageLoader.loadImageWithCrop(mContext, item.article_list.cover, 10, iv);
                helper.setText(R.id.home_news_title, item.article_list.title);
                helper.setText(R.id.home_news_content, item.article_list.description);
                break;
            }
            // The type 5 layout binds no data.
            case 5: {
                break;
            }
            case 3: {
                if (item.down_rank_list != null) {
                    LinearLayout linearLayout = helper.getView(R.id.home_rank_container);
                    // Recycled holders keep the rank views added by an earlier bind, so the
                    // container is emptied first or the rows would pile up.
                    linearLayout.removeAllViews();
                    if (item.down_rank_list.size() <= 5) {
                        for (int i = 0; i < item.down_rank_list.size(); i++) {
                            RankItemHolder rankGame = new RankItemHolder(mContext, item.down_rank_list.get(i), i, new RankItemHolder.OnRankItemClickListener() {
                                @Override
                                public void onRankItemClick(HomeRankEntity homeRankEntity) {
                                    // Casting mContext to Activity requires the adapter to be
                                    // created with an Activity context.
                                    GameDetailActivity.start((Activity) mContext, homeRankEntity.id);
                                }
                            });
                            linearLayout.addView(rankGame.rootView);
                        }
                        LinearLayout rankLl = helper.getView(R.id.home_rank_ll);
                        // With five or fewer entries there are no overflow rows, so rows left in
                        // this container by an earlier, longer list are cleared.
                        rankLl.removeAllViews();
                    } else {
                        // the first five ranks go into the top container, the rest are listed as rows below
                        List<HomeRankEntity> mSelect = new ArrayList<>();
                        // The else branch runs only when the list has more than five entries, so
                        // indices 0 to 4 always exist.
                        mSelect.add(item.down_rank_list.get(0));
                        mSelect.add(item.down_rank_list.get(1));
                        mSelect.add(item.down_rank_list.get(2));
                        mSelect.add(item.down_rank_list.get(3));
                        mSelect.add(item.down_rank_list.get(4));
                        for (int i = 0; i < mSelect.size(); i++) {
                            RankItemHolder rankGame = new RankItemHolder(mContext, mSelect.get(i), i, new RankItemHolder.OnRankItemClickListener() {
                                @Override
                                public void onRankItemClick(HomeRankEntity homeRankEntity) {
                                    GameDetailActivity.start((Activity) mContext, homeRankEntity.id);
                                }
                            });
                            linearLayout.addView(rankGame.rootView);
                        }

                        LinearLayout llYd = helper.getView(R.id.home_rank_ll);
                        llYd.removeAllViews();
                        for (int i = 0; i < item.down_rank_list.size(); i++) {
                            // Only indices from 5 upward become rows; with eight entries, indices
                            // 5, 6 and 7 become rows labelled 6, 7 and 8, because the label is the
                            // zero-based index plus one.
                            if (i > 4) {
                                View mView = View.inflate(mContext, R.layout.item_rank_more, null);
                                TextView rankText = mView.findViewById(R.id.rank_more_rank);
                                rankText.setText(i + 1 + "");
                                ImageView rankImage = mView.findViewById(R.id.rank_more_img);
                                ImageLoader.loadImage(mContext, item.down_rank_list.get(i).icon, rankImage);
                                TextView rankDes = mView.findViewById(R.id.rank_more_game_des);
                                rankDes.setText(item.down_rank_list.get(i).features);
                                TextView rankName = mView.findViewById(R.id.rank_more_game_name);
                                rankName.setText(item.down_rank_list.get(i).game_name);
                                TextView rankAbout = mView.findViewById(R.id.rank_more_game_about);
                                rankAbout.setText(item.down_rank_list.get(i).game_type_name + " | " + item.down_rank_list.get(i).game_score + "分 · " + item.down_rank_list.get(i).game_size + " · " + item.down_rank_list.get(i).dow_num + "下载" );
                                TextView rankDiscount = mView.findViewById(R.id.rank_more_game_discount);
                                // The badge shows only when discount is non-empty and parses to a
                                // value other than 10; for example "8.5" is shown with the suffix,
                                // while "10" and "" hide it.
                                if (!TextUtils.isEmpty(item.down_rank_list.get(i).discount) && Double.parseDouble(item.down_rank_list.get(i).discount) != 10) {
                                    rankDiscount.setVisibility(View.VISIBLE);
                                    rankDiscount.setText(item.down_rank_list.get(i).discount + "折");
                                } else {
                                    rankDiscount.setVisibility(View.GONE);
                                }
                                // The id is copied into a local so the anonymous listener can
                                // capture it, because the loop counter changes and cannot be
                                // captured.
                                String id = item.down_rank_list.get(i).id;
                                mView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        GameDetailActivity.start((Activity) mContext, id);
                                    }
                                });
                                llYd.addView(mView);
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                helper.setText(R.id.home_model_text, item.title);
                // The click on this child view reaches whatever OnItemChildClickListener has been
                // set on the adapter, not a handler in this class.
                helper.addOnClickListener(R.id.rank_recommend_more);
                break;
            }
            case 4: {
                helper.setText(R.id.home_model_two_text, item.title);
                break;
            }
            case 1: {
                //礼包
                ImageView iv = helper.getView(R.id.home_gift_iv);
                // RoundedCorners(10) rounds the corners by 10 pixels, and HIGH priority asks Glide
                // to load the gift banner ahead of lower-priority requests.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
                requestOptions.priority(Priority.HIGH);
                Glide.with(mContext).load(item.gift_img).apply(requestOptions).into(iv);
                break;
            }
            case 7: {
                //游戏
                ImageView imageView = helper.getView(R.id.game_big_img);
                ImageLoader.loadImageWithCrop(mContext, item.list.recommend_img, 20, imageView);
                helper.setText(R.id.item_game_des, item.list.features); //描述
                helper.setText(R.id.item_game_name, item.list.game_name);//名称
                helper.setText(R.id.item_game_m, item.list.game_size + " | " + item.list.game_score + "分");//大小
                ImageView logo = helper.getView(R.id.game_logo);
                ImageLoader.loadImageWithCrop(mContext, item.list.icon, 30, logo);
                // An xia_status of 0 hides the download button; any other value shows it and binds
                // a download for this game.
                if (item.list.xia_status == 0) {
                    helper.setGone(R.id.game_progress, false);
                } else {
                    helper.setGone(R.id.game_progress, true);
                    ProgressButton progressButton = helper.getView(R.id.game_progress);
                    DownloadGameInfo downloadGameInfo = new DownloadGameInfo();
                    // Concatenating with an empty string turns the id into the String form that
                    // DownloadGameInfo expects.
                    downloadGameInfo.game_id = "" + item.list.id;
                    downloadGameInfo.game_name = item.list.game_name;
                    downloadGameInfo.iconUrl = item.list.icon;
                    downloadGameInfo.game_url = item.list.down_url;
                    downloadGameInfo.packageName = item.list.pack_name;
                    // The object is not kept, so all of its work with the button must happen
                    // inside its constructor.
                    new GameDownloader(mContext, progressButton, downloadGameInfo);
                }
                break;
            }
        }
    }

    /**
     * Loads every saved Progress record from the OkGo database, re-creates the matching tasks in
     * OkDownload, then rebinds all rows so they are drawn again after the restore.
     */
    public final void restoreDownloads() {
        List<Progress> progresses = DownloadManager.getInstance().getAll();
        OkDownload.restore(progresses);
        notifyDataSetChanged();
    }

    /**
     * Static because it works only on the global OkDownload task map; for each task it removes the
     * listener registered under that task's own tag, and listeners stored under other keys stay
     * attached.
     */
    public static void unregisterAllTasks() {
        Map<String, DownloadTask> tasks = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : tasks.values()) {
            task.unRegister(task.progress.tag);
        }
    }
}
