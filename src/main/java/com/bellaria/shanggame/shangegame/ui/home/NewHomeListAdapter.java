/*
 * Binds the rows of a home screen list. Each HomeBeanV3 row carries a numeric item type: the
 * constructor maps that type to a layout, and convert switches on it to fill the layout from the
 * row field that matches the type. Many types host a horizontal nested list whose adapter is
 * rebuilt on every bind, and whose item taps open a game, gift or article screen. Rows that offer
 * a download copy game fields into a DownloadGameInfo and give it, with the row's ProgressButton,
 * to a new GameDownloader. Some child views are registered for the base adapter's child-click
 * callback, which the host handles, while child taps inside type 11's nested list go to the
 * OnAppointmentListener.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.InnerWebViewActivity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.shanggame.shangegame.ui.home.download.GameDownloader;
import com.bellaria.shanggame.shangegame.ui.home.gamegifts.GiftDetailActivity;
import com.bellaria.shanggame.shangegame.ui.widget.MyRecyclerView;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.ui.widget.RecommendRowView;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolder;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolderCreator;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;
import com.bellaria.shanggame.shangegame.utils.GallerySnapHelper;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils2;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are typed by HomeBeanV3.getItemType(). The base class inflates the layout registered for
 * that type and recycles holders only among rows of the same type, so convert may be filling a
 * holder that still shows an earlier row of that type.
 */
public class NewHomeListAdapter extends BaseMultiItemQuickAdapter<HomeBeanV3, BaseViewHolder> {
    /**
     * Context for starting detail and web screens from click handlers; set once by the
     * constructor. Most branches use it, while gift clicks use mContext and type 20 casts mContext
     * to Activity.
     */
    Activity activity;
    /**
     * Receives child clicks from type 11's nested list. It is null until setOnAppointmentListener
     * is called, and while it is null those taps are ignored.
     */
    OnAppointmentListener appointmentListener;
    private int mode;

    @Override
    public void convert(BaseViewHolder holder, final HomeBeanV3 home) {
        switch (home.getItemType()) {
            case 1:
                // Captured as final so the page click listener below indexes into the same list
                // that setPages receives; the click position is an index into it.
                final List<HomeBeanV3.BannerData> banner = home.banner;
                BannerView bannerView = holder.getView(R.id.home_item_banner);
                // 5000 is passed as the delay between automatic page changes, and 500 below as the
                // page-change duration; automatic paging begins only once start() runs.
                bannerView.setDelayedTime(5000);
                bannerView.setIndicatorVisible(true);
                // The alignment is stored first and put into effect by the next call, so the
                // indicator is centered only after applyIndicatorAlign runs.
                bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
                bannerView.applyIndicatorAlign();
                bannerView.setDuration(500);
                // A new click listener replaces the previous one on every bind. bind_type picks
                // the target: "game" opens the game detail for bind_id, "article" opens H5Activity
                // with the url and the current user token, "webview" opens the url inside the app,
                // and "browser" hands the url to another app. Any other value does nothing.
                bannerView.setBannerPageClickListener(new BannerView.BannerClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        HomeBeanV3.BannerData BannerData = banner.get(position);
                        // A null entry in the banner list makes the tap do nothing.
                        if (BannerData == null)
                            return;
                        // equals is called on bind_type itself, so a banner with a null bind_type
                        // throws NullPointerException here rather than falling through to no
                        // action.
                        if (BannerData.bind_type.equals("game")) {
                            GameDetailActivity.start(activity, BannerData.bind_id);
                        } else if (BannerData.bind_type.equals("article")) {
                            H5Activity.start(activity, BannerData.url, UserUtils.getToken());
                        } else if (BannerData.bind_type.equals("webview")) {
                            InnerWebViewActivity.start(activity, BannerData.url);
                        } else if (BannerData.bind_type.equals("browser")) {
                            // An implicit ACTION_VIEW intent lets the system choose a handler for
                            // the URL. If no installed app can open it, startActivity throws
                            // ActivityNotFoundException.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(BannerData.url));
                            activity.startActivity(intent);
                        }
                    }
                });
                // The creator supplies one BannerItemHolder per page, which renders each
                // BannerData.
                bannerView.setPages(banner, new BannerHolderCreator() {
                    @Override
                    public BannerHolder createViewHolder() {
                        return new BannerItemHolder();
                    }
                });
                // Started after the pages are set, so automatic paging runs over this row's list;
                // every bind sets the pages again and calls start again.
                bannerView.start();
                break;
            case 2:
                // Section header: the title goes in the main text, and desc is shown in the "more"
                // view.
                holder.setText(R.id.home_model_text, home.title);
                holder.setText(R.id.rank_recommend_more, home.desc);
                // Registers the "more" view for child clicks. The base adapter forwards its taps,
                // with this row's position, to whatever item-child click listener the host sets on
                // this adapter.
                holder.addOnClickListener(R.id.rank_recommend_more);
                break;
            case 3:
                // Type 3 shows only its title.
                holder.setText(R.id.type_3_title, home.title);
                break;
            case 4:
                // Types 4, 6, 9, 10, 11, 12, 13 and 21 share item_new_home_4 and differ only in
                // the nested adapter placed in its list view. Each bind builds a fresh horizontal
                // LinearLayoutManager and adapter, replacing those of the row previously bound to
                // this holder.
                MyRecyclerView recyclerView = holder.getView(R.id.list);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                NewGiftAdapter newGiftAdapter = new NewGiftAdapter(home.gift_list);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(newGiftAdapter);
                // Reads the gift by position from the captured home.gift_list, so that list must
                // stay in step with the nested adapter's items. The gift screen is started with
                // mContext rather than the activity field.
                newGiftAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeBeanV3.GiftData giftData = home.gift_list.get(position);
                        GiftDetailActivity.start(mContext, giftData.giftbag_id);
                    }
                });
                break;
            case 5:
                ImageView imageView = holder.getView(R.id.rank_more_img);
                // 16 is passed as the corner radius for the rounded icon.
                ImageLoader.loadRoundedImageWithRadius(mContext, home.down_rank_list.icon, 16, imageView);
                // Builds one line from game type, score and play count with fixed separators and
                // suffixes; for example, type "RPG", score 9.1 and count 1200 give "RPG | 9.1分 ·
                // 1200在玩".
                holder.setText(R.id.rank_more_game_des, home.down_rank_list.game_type_name
                        + " | " + home.down_rank_list.game_score
                        + "分 · " + home.down_rank_list.dow_num + "在玩");
                holder.setText(R.id.rank_more_game_name, home.down_rank_list.game_name);
                holder.setText(R.id.rank_more_game_about, home.down_rank_list.features);
                TextView rank_more_game_discount = holder.getView(R.id.rank_more_game_discount);
                // The discount label is always hidden for this row type.
                rank_more_game_discount.setVisibility(View.GONE);
                ProgressButton progressButton = holder.getView(R.id.game_progress);
                // Copies the fields the downloader needs. game_id is concatenated with "" so it
                // becomes a String whatever its declared type.
                DownloadGameInfo info = new DownloadGameInfo();
                info.game_id = home.down_rank_list.game_id+"";
                info.game_name = home.down_rank_list.game_name;
                info.iconUrl = home.down_rank_list.icon;
                info.game_url = home.down_rank_list.down_url;
                info.packageName = home.down_rank_list.pack_name;
                // The GameDownloader is not stored, and a new one is made on every bind. Anything
                // linking it to the button happens inside its constructor.
                new GameDownloader(mContext, progressButton, info);
                break;
            case 6:
                MyRecyclerView recyclerView1 = holder.getView(R.id.list);
                LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                HotActiveAdapter newHotActiveAdapter = new HotActiveAdapter(home.article_list);
                recyclerView1.setLayoutManager(manager1);
                recyclerView1.setAdapter(newHotActiveAdapter);
                newHotActiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the tapped article from the nested adapter's own data rather than
                        // the captured row list, then opens the invitation detail by item.id.
                        List<HomeBeanV3.ArticleBean> data = adapter.getData();
                        HomeBeanV3.ArticleBean item = data.get(position);
                        InvitationDetailActivity.start(activity, item.id);
                    }
                });
                break;
            case 7:
                ImageView gameImg = holder.getView(R.id.game_big_img);
                // 20 is passed to the crop loader for the large recommended image, and 10 below as
                // the icon's corner radius.
                ImageLoader.loadImageWithCrop(mContext, home.tj_list.recommend_img, 20, gameImg);
                holder.setText(R.id.item_game_des, home.tj_list.features);
                holder.setText(R.id.item_game_name, home.tj_list.game_name);
                // For example, score 8.7 and count 300 give "8.7分 | 300人在玩".
                holder.setText(R.id.item_game_m, home.tj_list.game_score + "分 | " + home.tj_list.dow_num + "人在玩");
                ImageView gameLogo = holder.getView(R.id.game_logo);
                ImageLoader.loadRoundedImageWithRadius(mContext, home.tj_list.icon, 10, gameLogo);

                // setGone's boolean means visible: false sets the view GONE and true makes it
                // VISIBLE. An xia_status of 0 hides the download button; any other value shows it
                // and wires a downloader.
                if (home.tj_list.xia_status == 0) {
                    holder.setGone(R.id.game_progress, false);
                } else {
                    holder.setGone(R.id.game_progress, true);

                    ProgressButton progressButton7 = holder.getView(R.id.game_progress);
                    DownloadGameInfo info7 = new DownloadGameInfo();
                    info7.game_id = home.tj_list.game_id+"";
                    info7.game_name = home.tj_list.game_name;
                    info7.iconUrl = home.tj_list.icon;
                    info7.game_url = home.tj_list.down_url;
                    info7.packageName = home.tj_list.pack_name;
                    new GameDownloader(mContext, progressButton7, info7);
                }
                break;
            case 9:
                MyRecyclerView recyclerView9 = holder.getView(R.id.list);
                LinearLayoutManager manager9 = new LinearLayoutManager(mContext);
                manager9.setOrientation(LinearLayoutManager.HORIZONTAL);
                NewServerAdapter newServerAdapter = new NewServerAdapter(home.new_server_list);
                recyclerView9.setLayoutManager(manager9);
                recyclerView9.setAdapter(newServerAdapter);
                newServerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the game detail using the new-server item's game_id.
                        List<HomeBeanV3.NewServerBean> data = adapter.getData();
                        HomeBeanV3.NewServerBean item = data.get(position);
                        GameDetailActivity.start(activity, item.game_id);
                    }
                });
                break;
            case 10:
                MyRecyclerView recyclerView10 = holder.getView(R.id.list);
                LinearLayoutManager manager10 = new LinearLayoutManager(mContext);
                manager10.setOrientation(LinearLayoutManager.HORIZONTAL);
                HomeType10Adapter type10Adapter = new HomeType10Adapter(home.subject_list);
                recyclerView10.setLayoutManager(manager10);
                recyclerView10.setAdapter(type10Adapter);
                type10Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A subject's id is passed to GameDetailActivity as the game id.
                        List<HomeBeanV3.SubjectBean> data = adapter.getData();
                        HomeBeanV3.SubjectBean bean = data.get(position);
                        GameDetailActivity.start(activity, bean.id);
                    }
                });
                // Shows the spacer only on the last row. With a getItemCount() of 8, only holder
                // position 7 shows second_null_view, and every other position hides it, which also
                // resets a recycled holder. Types 14, 17 and 19 use the same check.
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }
                break;
            case 11:
                MyRecyclerView recyclerView11 = holder.getView(R.id.list);
                LinearLayoutManager manager11 = new LinearLayoutManager(mContext);
                manager11.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Final so the child-click handler can pass this exact nested adapter to the
                // appointment listener, letting the host update the tapped inner item.
                final Type11Adapter type11Adapter = new Type11Adapter(home.new_game_list);
                recyclerView11.setLayoutManager(manager11);

                // A new GallerySnapHelper is created on every bind, but only the first bind of a
                // given RecyclerView attaches one. Attaching gives the list the fling listener
                // that the check below reads, so later binds of a recycled holder leave the new
                // helper unattached.
                GallerySnapHelper mGravitySnapHelper = new GallerySnapHelper();
                //已关联过的列表不再重复关联
                if (recyclerView11.getOnFlingListener() == null) {
                    mGravitySnapHelper.attachToRecyclerView(recyclerView11);  //关联recycleview
                }
                recyclerView11.setAdapter(type11Adapter);
                type11Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<HomeBeanV3.NewGameBean> data = adapter.getData();
                        HomeBeanV3.NewGameBean bean = data.get(position);
                        // Tapping a new-game item opens its game detail by game_id.
                        GameDetailActivity.start(activity, bean.game_id);
                    }
                });
                // Child taps inside a new-game item go to the appointment listener. It receives,
                // in order, the game id, the outer row position read at tap time rather than bind
                // time, this nested adapter, the inner position and the item's notice_status.
                type11Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        List<HomeBeanV3.NewGameBean> data = adapter.getData();
                        HomeBeanV3.NewGameBean bean = data.get(position);
                        if (appointmentListener != null) {
                            appointmentListener.onAppointmentClick(bean.game_id, holder.getPosition(), type11Adapter, position,bean.notice_status);
                        }
                    }
                });
                break;
            case 12:
                MyRecyclerView recyclerView12 = holder.getView(R.id.list);
                LinearLayoutManager manager12 = new LinearLayoutManager(mContext);
                manager12.setOrientation(LinearLayoutManager.HORIZONTAL);
                HomeType12Adapter type12Adapter = new HomeType12Adapter(home.hot_game_list);
                recyclerView12.setLayoutManager(manager12);
                recyclerView12.setAdapter(type12Adapter);
                type12Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<HomeBeanV3.HotGameBean> data = adapter.getData();
                        HomeBeanV3.HotGameBean bean = data.get(position);
                        // Hot games are opened by bean.id, not a game_id field.
                        GameDetailActivity.start(activity, bean.id);
                    }
                });
                break;
            case 13:
                MyRecyclerView recyclerView13 = holder.getView(R.id.list);
                LinearLayoutManager manager13 = new LinearLayoutManager(mContext);
                manager13.setOrientation(LinearLayoutManager.HORIZONTAL);
                HomeType13Adapter type13Adapter = new HomeType13Adapter(home.bt_recommend_list);
                recyclerView13.setLayoutManager(manager13);
                recyclerView13.setAdapter(type13Adapter);
                type13Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<HomeBeanV3.BtRecommentBean> data = adapter.getData();
                        HomeBeanV3.BtRecommentBean bean = data.get(position);
                        // Opens the game detail for the tapped recommended item's game_id.
                        GameDetailActivity.start(activity, bean.game_id);
                    }
                });
                break;
            case 14:
                // Same last-row spacer rule as type 10.
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }
                ImageView imageView14 = holder.getView(R.id.type_14_iv);
                // 16 is the icon's corner radius, as in the other list-row types.
                ImageLoader.loadRoundedImageWithRadius(mContext, home.bt_list.icon, 16, imageView14);
                holder.setText(R.id.type_14_name, home.bt_list.game_name);
                holder.setText(R.id.type_14_desc, home.bt_list.features);
                // apply_return taps go to the host's item-child click listener with this row's
                // position.
                holder.addOnClickListener(R.id.apply_return);
                // Tags are kept from the front until their joined names reach 20 characters, and
                // the tag that reaches the limit is dropped along with all that follow. For
                // example, names of 6, 8 and 9 characters give running totals 6, 14 and 23, so
                // only the first two are shown. A first tag of 20 or more characters leaves the
                // list empty. A null name is joined as "null", which counts four characters.
                if (home.bt_list.tags != null && home.bt_list.tags.size() > 0) {
                    List<HomeBeanV3.TagData> result = new ArrayList<>();
                    String all = "";
                    for (HomeBeanV3.TagData tag : home.bt_list.tags) {
                        all = all + tag.name;
                        if (all.length() >= 20) {
                            break;
                        }
                        result.add(tag);
                    }
                    TagFlowLayout pictureTag = holder.getView(R.id.type_14_tab);
                    // The flow adapter is built from the kept tags here. With null or empty tags,
                    // the tag layout's views are removed below.
                    pictureTag.setAdapter(new com.zhy.view.flowlayout.TagAdapter<HomeBeanV3.TagData>(result) {
                        @Override
                        public View getView(FlowLayout parent, int position, HomeBeanV3.TagData o) {
                            HomeBeanV3.TagData tag = (HomeBeanV3.TagData) o;
                            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_home_list_tag, parent, false);
                            if (tag == null) {
                                tv.setText("");
                            } else {
                                tv.setText(tag.name);
                                if (!TextUtils.isEmpty(tag.color)) {
                                    // mutate() gives this view its own background state, so
                                    // changing stroke and fill does not recolor other tags that
                                    // share the same inflated drawable. The cast requires
                                    // item_home_list_tag's background to be a GradientDrawable.
                                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                                    // Draws a 1 dp border in the tag color on a white fill and
                                    // uses the same color for the text. Color.parseColor throws
                                    // IllegalArgumentException for a string it cannot parse, such
                                    // as a hex value without the leading '#'.
                                    myGrad.setStroke(com.blankj.utilcode.util.ConvertUtils.dp2px(1f), Color.parseColor(tag.color));
                                    myGrad.setColor(Color.WHITE);
                                    tv.setTextColor(Color.parseColor(tag.color));
                                }
                            }
                            return tv;
                        }
                    });
                } else {
                    ((TagFlowLayout) holder.getView(R.id.type_14_tab)).removeAllViews();
                }
                break;
            case 15:
                ImageView imageView15 = holder.getView(R.id.item_type_15_iv);
                ViewGroup.LayoutParams layoutParams15 = imageView15.getLayoutParams();
                // Scales the image to 345/375 of the screen width with a 345:173 aspect ratio, in
                // integer pixels with truncation. On a 1080 px wide screen, 1080*345/375 = 993 and
                // 993*173/345 = 497.
                int width15 = ScreenUtils2.getScreenWidth(mContext) * 345 / 375;
                int height15 = width15 * 173 / 345;
                layoutParams15.width = width15;
                layoutParams15.height = height15;
                imageView15.setLayoutParams(layoutParams15);
                ImageLoader.loadRoundedImageWithRadius(mContext, home.bt_list.list_img, 4, imageView15);
                ImageView imageView15_1 = holder.getView(R.id.item_type_15_icon);
                ImageLoader.loadRoundedImageWithRadius(mContext, home.bt_list.icon, 16, imageView15_1);
                holder.setText(R.id.item_type_15_name, home.bt_list.game_name);
                // game_score is set as the text directly, with no suffix.
                holder.setText(R.id.item_type_15_point, home.bt_list.game_score);

                // Applies the same 20-character tag limit and tag styling as type 14.
                if (home.bt_list.tags != null && home.bt_list.tags.size() > 0) {
                    List<HomeBeanV3.TagData> result15 = new ArrayList<>();
                    String all = "";
                    for (HomeBeanV3.TagData tag : home.bt_list.tags) {
                        all = all + tag.name;
                        if (all.length() >= 20) {
                            break;
                        }
                        result15.add(tag);
                    }
                    TagFlowLayout pictureTag = holder.getView(R.id.item_type_15_tag);
                    pictureTag.setAdapter(new com.zhy.view.flowlayout.TagAdapter<HomeBeanV3.TagData>(result15) {
                        @Override
                        public View getView(FlowLayout parent, int position, HomeBeanV3.TagData o) {
                            HomeBeanV3.TagData tag = (HomeBeanV3.TagData) o;
                            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_home_list_tag, parent, false);
                            if (tag == null) {
                                tv.setText("");
                            } else {
                                tv.setText(tag.name);
                                if (!TextUtils.isEmpty(tag.color)) {
                                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                                    myGrad.setStroke(com.blankj.utilcode.util.ConvertUtils.dp2px(1f), Color.parseColor(tag.color));
                                    myGrad.setColor(Color.WHITE);
                                    tv.setTextColor(Color.parseColor(tag.color));
                                }
                            }
                            return tv;
                        }
                    });
                } else {
                    ((TagFlowLayout) holder.getView(R.id.item_type_15_tag)).removeAllViews();
                }
                break;
            case 16:
                ImageView type16_iv = holder.getView(R.id.type_16_iv);
                ImageLoader.loadRoundedImageWithRadius(mContext, home.fl_recommend_list.icon, 16, type16_iv);
                // Same line format as type 5, except there is no space after the middle dot.
                holder.setText(R.id.type_16_desc, home.fl_recommend_list.game_type_name
                        + " | " + home.fl_recommend_list.game_score
                        + "分 ·" + home.fl_recommend_list.dow_num + "在玩");
                holder.setText(R.id.type_16_name, home.fl_recommend_list.game_name);
                holder.setText(R.id.type_16_about, home.fl_recommend_list.features);
                // setVisible switches between VISIBLE and INVISIBLE, so a hidden download button
                // here keeps its space in the row, unlike the GONE used by type 7. Only an
                // xia_status of 1 shows the button and wires a downloader.
                if (home.fl_recommend_list.xia_status == 1) {
                    holder.setVisible(R.id.game_progress, true);

                    ProgressButton progressButton16 = holder.getView(R.id.game_progress);
                    DownloadGameInfo info16 = new DownloadGameInfo();
                    info16.game_id = home.fl_recommend_list.game_id+"";
                    info16.game_name = home.fl_recommend_list.game_name;
                    info16.iconUrl = home.fl_recommend_list.icon;
                    info16.game_url = home.fl_recommend_list.down_url;
                    info16.packageName = home.fl_recommend_list.pack_name;
                    new GameDownloader(mContext, progressButton16, info16);
                } else {
                    holder.setVisible(R.id.game_progress, false);
                }

                // The discount label shows only for a non-empty value that does not parse to 10.
                // For example, "8.5" is shown with the suffix appended, while "10" or "10.0" hides
                // the label. A value that is not a number makes parseDouble throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(home.fl_recommend_list.discount) &&
                        Double.parseDouble(home.fl_recommend_list.discount) != 10) {
                    holder.setGone(R.id.type_16_discount, true);
                    holder.setText(R.id.type_16_discount, home.fl_recommend_list.discount + "折");
                } else {
                    holder.setGone(R.id.type_16_discount, false);
                }
                break;
            case 17:
                // Same last-row spacer rule as type 10.
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }
                ImageView imageView17 = holder.getView(R.id.item_type_17_iv);
                ViewGroup.LayoutParams layoutParams17 = imageView17.getLayoutParams();
                // Width is the screen width minus 60 px, and height keeps the 345:173 ratio. A
                // 1080 px screen gives 1020 and 1020*173/345 = 511.
                int width17 = ScreenUtils2.getScreenWidth(mContext) - 60;
                int height17 = width17 * 173 / 345;
                layoutParams17.width = width17;
                layoutParams17.height = height17;
                imageView17.setLayoutParams(layoutParams17);
                ImageLoader.loadRoundedImageWithRadius(mContext, home.fl_list.list_img, 4, imageView17);
                ImageView imageView17_1 = holder.getView(R.id.item_type_17_icon);
                ImageLoader.loadRoundedImageWithRadius(mContext, home.fl_list.icon, 16, imageView17_1);
                holder.setText(R.id.item_type_17_name, home.fl_list.game_name);
                holder.setText(R.id.item_type_17_desc, home.fl_list.features);
                // Same visibility rule as type 16, applied to game_progress_17.
                if (home.fl_list.xia_status == 1) {
                    holder.setVisible(R.id.game_progress_17, true);

                    ProgressButton progressButton17 = holder.getView(R.id.game_progress_17);
                    DownloadGameInfo info18 = new DownloadGameInfo();
                    info18.game_id = home.fl_list.game_id+"";
                    info18.game_name = home.fl_list.game_name;
                    info18.iconUrl = home.fl_list.icon;
                    info18.game_url = home.fl_list.down_url;
                    info18.packageName = home.fl_list.pack_name;
                    new GameDownloader(mContext, progressButton17, info18);
                } else {
                    holder.setVisible(R.id.game_progress_17, false);
                }

                // Same discount rule as type 16, applied to type_17_discount.
                if (!TextUtils.isEmpty(home.fl_list.discount) &&
                        Double.parseDouble(home.fl_list.discount) != 10) {
                    holder.setGone(R.id.type_17_discount, true);
                    holder.setText(R.id.type_17_discount, home.fl_list.discount + "折");
                } else {
                    holder.setGone(R.id.type_17_discount, false);
                }
                break;
            case 18:
                // With a null or empty list, the method returns before touching any view of this
                // row.
                if (home.h5_recommend_list == null || home.h5_recommend_list.size() == 0) {
                    return;
                }
                // The slots that the list does not fill are hidden here. With one item, both the
                // second row and the second cell are hidden. With two items, only the second row
                // is hidden. With three items, only the fourth cell is hidden. All slots are shown
                // first, so a recycled view does not keep whatever an earlier bind hid.
                holder.setGone(R.id.type_18_2, true);
                // type_18_2 is toggled with setGone, which removes the whole second row from the
                // layout, while the cells use setVisible, which only makes them INVISIBLE so they
                // keep their space.
                holder.setVisible(R.id.type_18_ll_2, true);
                holder.setVisible(R.id.type_18_ll_4, true);
                // A list longer than four matches no branch below, so only the resets above run
                // and no cell is filled.
                if (home.h5_recommend_list.size() == 1) {
                    holder.setGone(R.id.type_18_2, false);
                    holder.setVisible(R.id.type_18_ll_2, false);
                    final HomeBeanV3.H5RecommendBean bean = home.h5_recommend_list.get(0);
                    ImageView oneImg = holder.getView(R.id.ll_one_iv);
                    ViewGroup.LayoutParams layoutParams = oneImg.getLayoutParams();
                    // Each cell image is a square whose side is 165/375 of the screen width; for
                    // example, 1080*165/375 = 475 px.
                    layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    oneImg.setLayoutParams(layoutParams);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.cover, 4, oneImg);
                    holder.setText(R.id.ll_one_name, bean.game_name);
                    holder.setText(R.id.ll_one_desc, bean.features);
                    // Click listeners are set directly on the cell views and replaced on each
                    // bind; each one opens the detail of the game bound to that cell.
                    holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean.game_id);
                        }
                    });
                } else if (home.h5_recommend_list.size() == 2) {
                    // With two items, both cells of the first row are filled and clickable.
                    holder.setGone(R.id.type_18_2, false);
                    final HomeBeanV3.H5RecommendBean bean = home.h5_recommend_list.get(0);
                    ImageView oneImg = holder.getView(R.id.ll_one_iv);
                    ViewGroup.LayoutParams layoutParams = oneImg.getLayoutParams();
                    layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    oneImg.setLayoutParams(layoutParams);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.cover, 4, oneImg);
                    holder.setText(R.id.ll_one_name, bean.game_name);
                    holder.setText(R.id.ll_one_desc, bean.features);
                    final HomeBeanV3.H5RecommendBean bean2 = home.h5_recommend_list.get(1);
                    ImageView twoImg = holder.getView(R.id.ll_two_iv);
                    ViewGroup.LayoutParams layoutParams2 = twoImg.getLayoutParams();
                    layoutParams2.width = layoutParams2.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    twoImg.setLayoutParams(layoutParams2);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean2.cover, 4, twoImg);
                    holder.setText(R.id.ll_two_name, bean2.game_name);
                    holder.setText(R.id.ll_two_desc, bean2.features);
                    holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean.game_id);
                        }
                    });
                    holder.getView(R.id.type_18_ll_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean2.game_id);
                        }
                    });
                } else if (home.h5_recommend_list.size() == 3) {
                    // With three items, the second row shows only its first cell.
                    holder.setVisible(R.id.type_18_ll_4, false);
                    final HomeBeanV3.H5RecommendBean bean = home.h5_recommend_list.get(0);
                    ImageView oneImg = holder.getView(R.id.ll_one_iv);
                    ViewGroup.LayoutParams layoutParams = oneImg.getLayoutParams();
                    layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    oneImg.setLayoutParams(layoutParams);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.cover, 4, oneImg);
                    holder.setText(R.id.ll_one_name, bean.game_name);
                    holder.setText(R.id.ll_one_desc, bean.features);

                    final HomeBeanV3.H5RecommendBean bean2 = home.h5_recommend_list.get(1);
                    ImageView twoImg = holder.getView(R.id.ll_two_iv);
                    ViewGroup.LayoutParams layoutParams2 = twoImg.getLayoutParams();
                    layoutParams2.width = layoutParams2.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    twoImg.setLayoutParams(layoutParams2);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean2.cover, 4, twoImg);
                    holder.setText(R.id.ll_two_name, bean2.game_name);
                    holder.setText(R.id.ll_two_desc, bean2.features);

                    final HomeBeanV3.H5RecommendBean bean3 = home.h5_recommend_list.get(2);
                    ImageView threeImg = holder.getView(R.id.ll_3_iv);
                    ViewGroup.LayoutParams layoutParams3 = threeImg.getLayoutParams();
                    layoutParams3.width = layoutParams3.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    threeImg.setLayoutParams(layoutParams3);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean3.cover, 4, threeImg);
                    holder.setText(R.id.ll_3_name, bean3.game_name);
                    holder.setText(R.id.ll_3_desc, bean3.features);

                    holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean.game_id);
                        }
                    });
                    holder.getView(R.id.type_18_ll_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean2.game_id);
                        }
                    });
                    holder.getView(R.id.type_18_ll_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean3.game_id);
                        }
                    });
                } else if (home.h5_recommend_list.size() == 4) {
                    // With four items, every cell is filled and gets its own click listener.
                    final HomeBeanV3.H5RecommendBean bean = home.h5_recommend_list.get(0);
                    ImageView oneImg = holder.getView(R.id.ll_one_iv);
                    ViewGroup.LayoutParams layoutParams = oneImg.getLayoutParams();
                    layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    oneImg.setLayoutParams(layoutParams);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.cover, 4, oneImg);
                    holder.setText(R.id.ll_one_name, bean.game_name);
                    holder.setText(R.id.ll_one_desc, bean.features);

                    final HomeBeanV3.H5RecommendBean bean2 = home.h5_recommend_list.get(1);
                    ImageView twoImg = holder.getView(R.id.ll_two_iv);
                    ViewGroup.LayoutParams layoutParams2 = twoImg.getLayoutParams();
                    layoutParams2.width = layoutParams2.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    twoImg.setLayoutParams(layoutParams2);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean2.cover, 4, twoImg);
                    holder.setText(R.id.ll_two_name, bean2.game_name);
                    holder.setText(R.id.ll_two_desc, bean2.features);

                    final HomeBeanV3.H5RecommendBean bean3 = home.h5_recommend_list.get(2);
                    ImageView threeImg = holder.getView(R.id.ll_3_iv);
                    ViewGroup.LayoutParams layoutParams3 = threeImg.getLayoutParams();
                    layoutParams3.width = layoutParams3.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    threeImg.setLayoutParams(layoutParams3);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean3.cover, 4, threeImg);
                    holder.setText(R.id.ll_3_name, bean3.game_name);
                    holder.setText(R.id.ll_3_desc, bean3.features);

                    final HomeBeanV3.H5RecommendBean bean4 = home.h5_recommend_list.get(3);
                    ImageView fourImg = holder.getView(R.id.ll_4_iv);
                    ViewGroup.LayoutParams layoutParams4 = fourImg.getLayoutParams();
                    layoutParams4.width = layoutParams4.height = ScreenUtils.getScreenWidth(mContext) * 165 / 375;
                    fourImg.setLayoutParams(layoutParams4);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean4.cover, 4, fourImg);
                    holder.setText(R.id.ll_4_name, bean4.game_name);
                    holder.setText(R.id.ll_4_desc, bean4.features);

                    holder.getView(R.id.type_18_ll_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean.game_id);
                        }
                    });
                    holder.getView(R.id.type_18_ll_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean2.game_id);
                        }
                    });
                    holder.getView(R.id.type_18_ll_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean3.game_id);
                        }
                    });
                    holder.getView(R.id.type_18_ll_4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(activity, bean4.game_id);
                        }
                    });
                }

                break;
            case 19:
                // Same last-row spacer rule as type 10.
                if (holder.getPosition() == getItemCount() - 1) {
                    holder.setGone(R.id.second_null_view, true);
                } else {
                    holder.setGone(R.id.second_null_view, false);
                }
                ImageView type19_iv = holder.getView(R.id.type_19_iv);
                ImageLoader.loadRoundedImageWithRadius(mContext, home.h5_list.icon, 16, type19_iv);
                holder.setText(R.id.type_19_desc, home.h5_list.game_type_name
                        + " | " + home.h5_list.game_score
                        + "分 · " + home.h5_list.dow_num + "在玩");
                holder.setText(R.id.type_19_name, home.h5_list.game_name);
                holder.setText(R.id.type_19_about, home.h5_list.features);
                // type_19_play taps are left to the host's item-child click listener, with this
                // row's position.
                holder.addOnClickListener(R.id.type_19_play);
                break;
            case 20:
                // With a null list, the container is left as it is.
                if (home.recommend_list != null) {
                    LinearLayout container = holder.getView(R.id.home_rank_container);
                    // Clearing first keeps rows from a previous bind out of a recycled container.
                    // One RecommendRowView is then added per item, each given its index i.
                    container.removeAllViews();
                    for (int i = 0; i < home.recommend_list.size(); i++) {
                        RecommendRowView adapter = new RecommendRowView(mContext, home.recommend_list.get(i),
                                i, new RecommendRowView.OnRecommendClickListener() {
                            @Override
                            public void onRecommendClick(HomeBeanV3.RecommendData item) {
                                // Casts mContext to Activity, so the list's context must be an
                                // Activity for this tap to work.
                                GameDetailActivity.start((Activity) mContext, item.id);
                            }
                        });
                        // Only the last row's divider is set visible here; the other rows keep
                        // whatever state RecommendRowView gives them.
                        if (i == home.recommend_list.size() - 1) {
                            adapter.divider.setVisibility(View.VISIBLE);
                        }
                        // Only rowView is added to the container; the RecommendRowView object
                        // itself is not kept.
                        container.addView(adapter.rowView);
                    }
                }
                break;
            case 21:
                MyRecyclerView recyclerView21 = holder.getView(R.id.list);
                LinearLayoutManager manager21 = new LinearLayoutManager(mContext);
                manager21.setOrientation(LinearLayoutManager.HORIZONTAL);
                HomeType21Adapter type21Adapter = new HomeType21Adapter(home.fl_recommend_list_1);
                recyclerView21.setLayoutManager(manager21);
                recyclerView21.setAdapter(type21Adapter);
                type21Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<HomeBeanV3.Type21Bean> data = adapter.getData();
                        HomeBeanV3.Type21Bean bean = data.get(position);
                        // Opens the game detail for the tapped item's game_id.
                        GameDetailActivity.start(activity, bean.game_id);
                    }
                });
                break;
            // Types without a case bind nothing.
            default:
                break;
        }
    }

    /**
     * The data list may be null. The constructor stores activity and mode, then registers one
     * layout per item type. convert's switch and this table must list the same types, and type 8
     * appears in neither. Several types share item_new_home_4, which holds the list view that the
     * nested adapters are placed in.
     */
    public NewHomeListAdapter(@Nullable List<HomeBeanV3> data, Activity activity, int mode) {
        super(data);
        this.activity = activity;
        this.mode = mode;
        addItemType(1, R.layout.item_new_home_1);
        addItemType(2, R.layout.item_home_model);
        addItemType(3, R.layout.item_home_type_3);
        addItemType(4, R.layout.item_new_home_4);
        addItemType(5, R.layout.item_new_home_7);
        addItemType(6, R.layout.item_new_home_4);
        addItemType(7, R.layout.item_home_game);
        addItemType(9, R.layout.item_new_home_4);
        addItemType(10, R.layout.item_new_home_4);
        addItemType(11, R.layout.item_new_home_4);
        addItemType(12, R.layout.item_new_home_4);
        addItemType(13, R.layout.item_new_home_4);
        addItemType(14, R.layout.item_home_type_14);
        addItemType(15, R.layout.item_home_type_15);
        addItemType(16, R.layout.item_type_16);
        addItemType(17, R.layout.item_home_type_17);
        addItemType(18, R.layout.item_home_type_18);
        addItemType(19, R.layout.item_home_type_19);
        addItemType(20, R.layout.item_new_home_3);
        addItemType(21, R.layout.item_new_home_4);
    }

    /**
     * Callback for child taps in type 11's nested list. Its parameters arrive as the game id, the
     * outer row position, the nested adapter, the inner item position and the item's notice
     * status.
     */
    public interface OnAppointmentListener {
        void onAppointmentClick(String gameID, int i, Type11Adapter type11Adapter, int i2,int noticce_status);
    }

    /**
     * Replaces any earlier listener. Because convert's handler reads the field at tap time, rows
     * that are already bound use the new listener, and passing null stops the callbacks.
     */
    public void setOnAppointmentListener(OnAppointmentListener appointmentListener) {
        this.appointmentListener = appointmentListener;
    }
}
