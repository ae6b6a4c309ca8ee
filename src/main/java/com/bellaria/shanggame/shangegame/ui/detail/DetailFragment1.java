/*
 * Renders a game's detail page. initView reads gameId from the arguments, asks the presenter for
 * data and sets up a RecyclerView whose list starts empty and which carries one inflated header.
 * That header holds screenshots, activity and notice strips, categories, tags, an introduction and
 * four recommended-game slots. The presenter answers through showGameItem, which fills every
 * header section from one GameDetailItemBean and rebuilds the screenshot, activity and notice rows
 * on each call. An EventBus page event scrolls the recommended-games strip, and an exit
 * shared-element callback maps a returning screenshot index back to its ImageView.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailItemBean;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.detail.gameactive.GameActiveActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing GameItemView is what lets the presenter deliver results through showGameItem.
 */
public class DetailFragment1 extends BaseFragment implements GameDetailContract.GameItemView {

    @BindView(R.id.rootRv)
    RecyclerView rootRv;

    /************************************************************/
    private View headView;
    /**
     * headScroll is the horizontal strip holding the four recommended-game slots that pageEvent
     * scrolls.
     */
    private HorizontalScrollView headScroll;
    /**
     * The four slots are fixed, so showGameItem fills at most the first four recommended games.
     */
    private LinearLayout game1Layout;
    private ImageView game1Icon;
    private TextView game1Name;
    private TextView game1SubName;
    private LinearLayout game2Layout;
    private ImageView game2Icon;
    private TextView game2Name;
    private TextView game2SubName;
    private LinearLayout game3Layout;
    private ImageView game3Icon;
    private TextView game3Name;
    private TextView game3SubName;
    private LinearLayout game4Layout;
    private ImageView game4Icon;
    private TextView game4Name;
    private TextView game4SubName;
    /** start活动相关 */
    private LinearLayout activeTitleLayout;

    private TextView activeMoreView;
    private HorizontalScrollView activeScroll;
    private LinearLayout activeContainer;
    /** start公告相关 */
    private LinearLayout noticeTitleLayout;
    private TextView noticeMoreView;
    private HorizontalScrollView noticeScroll;
    private LinearLayout noticeContainer;
    /** start分类相关 */
    private TextView catalogOne;
    private TextView catalogTwo;
    private TagFlowLayout tagLayout;
    /** start游戏介绍 */
    private TextView introText;

    /**
     * Read from the arguments in initView and passed to the presenter and to GameActiveActivity.
     */
    private String gameId;
    /**
     * Holds one inflated item per screenshot in list order, so child i matches screenshot i; the
     * shared-element callback relies on that order.
     */
    LinearLayout screenshotContainer;
    /**
     * When non-null, its "index" entry chooses which screenshot image is mapped as the shared
     * element; when null, the mapping is left untouched.
     */
    Bundle reenterState;

    /**
     * Stores gameId under the "gameId" key that initView reads back.
     */
    public static DetailFragment1 newInstance(String gameId) {
        Bundle args = new Bundle();
        DetailFragment1 fragment = new DetailFragment1();
        args.putString("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_detail_1;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Java assertions are off by default, so a fragment made without arguments fails at the
        // next line with NullPointerException, not here.
        assert getArguments() != null;
        gameId = getArguments().getString("gameId");
        ((GameDetailContract.GameItemPresenter) mPresenter).loadGameItemsByGame(gameId);

        // 游戏详情列表view初始化
        RootAdapter baseQuickAdapter = new RootAdapter(new ArrayList());
        // The adapter starts with an empty list; the page content lives in the header that is
        // added below.
        rootRv.setAdapter(baseQuickAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rootRv.setLayoutManager(layoutManager);

        // Every header child is looked up before the header is attached to the adapter and before
        // the second presenter call.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head_rv1, null);
        headScroll = headView.findViewById(R.id.horizontalScrollView);
        game1Layout = headView.findViewById(R.id.ll1);
        game1Icon = headView.findViewById(R.id.iv1);
        game1Name = headView.findViewById(R.id.tv1);
        game1SubName = headView.findViewById(R.id.tvSubName1);

        game2Layout = headView.findViewById(R.id.ll2);
        game2Icon = headView.findViewById(R.id.iv2);
        game2Name = headView.findViewById(R.id.tv2);
        game2SubName = headView.findViewById(R.id.tvSubName2);

        game3Layout = headView.findViewById(R.id.ll3);
        game3Icon = headView.findViewById(R.id.iv3);
        game3Name = headView.findViewById(R.id.tv3);
        game3SubName = headView.findViewById(R.id.tvSubName3);

        game4Layout = headView.findViewById(R.id.ll4);
        game4Icon = headView.findViewById(R.id.iv4);
        game4Name = headView.findViewById(R.id.tv4);
        game4SubName = headView.findViewById(R.id.tvSubName4);

        activeTitleLayout = headView.findViewById(R.id.title_active);
        activeMoreView = headView.findViewById(R.id.title_active_more);
        activeScroll = headView.findViewById(R.id.horizontalScrollView_active);
        activeContainer = headView.findViewById(R.id.llRoot_active);

        noticeTitleLayout = headView.findViewById(R.id.title_notice);
        noticeMoreView = headView.findViewById(R.id.title_notice_more);
        noticeScroll = headView.findViewById(R.id.horizontalScrollView_notice);
        noticeContainer = headView.findViewById(R.id.llRoot_notice);

        catalogOne = headView.findViewById(R.id.catalog_one);
        catalogTwo = headView.findViewById(R.id.catalog_two);
        tagLayout = headView.findViewById(R.id.tabs);

        screenshotContainer = headView.findViewById(R.id.llRoot);
        introText = headView.findViewById(R.id.tvContent);

        baseQuickAdapter.addHeaderView(headView);
        ((GameDetailContract.GameItemPresenter) mPresenter).loadGameItems();


        // The activity and notice "more" links both open GameActiveActivity for this gameId, with
        // 3 and 2 passed as the first argument respectively.
        activeMoreView.setOnClickListener(v -> GameActiveActivity.start(mActivity, 3, gameId));

        noticeMoreView.setOnClickListener(v -> GameActiveActivity.start(mActivity, 2, gameId));
    }

    @Override
    public final void showGameItem(final GameDetailItemBean item) {
        // 添加展示的图片
        final List<String> screenshots = item.getScreenshot();
        // Clearing first makes a repeated call replace the screenshots instead of appending to
        // them.
        screenshotContainer.removeAllViews();
        for (int i = 0; i < screenshots.size(); i++) {
            final View view = LayoutInflater.from(mActivity).inflate(R.layout.item_detail_item, null);
            final ImageView iv = view.findViewById(R.id.ivItem);
            ImageLoader.loadImageWithError(mActivity, screenshots.get(i), iv);
            // Each listener keeps its own index, so tapping the third image opens the preview of
            // the whole list at index 2.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreview preview = ImagePreview.getInstance().setContext(mActivity);
                    preview.setIndex(finalI);
                    preview.setImageList(screenshots).start();
                }
            });
            screenshotContainer.addView(view);
        }

        // The exit callback is registered only on API 22 and above, and it is set again on every
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                }

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if (reenterState != null) {
                        // The map is cleared before the single entry is added, so if there is no
                        // child at the index, no shared element is mapped at all.
                        int i = reenterState.getInt("index", 0);
                        sharedElements.clear();
                        ViewGroup vg = (ViewGroup) screenshotContainer.getChildAt(i);
                        if (vg == null) {
                            return;
                        }
                        // The cast expects the first child of each screenshot item to be an
                        // ImageView.
                        ImageView imageView = (ImageView) vg.getChildAt(0);
                        if (imageView == null) {
                            return;
                        }
                        // The shared element is keyed by the screenshot's URL string.
                        sharedElements.put(screenshots.get(i), imageView);
                    }
                }
            });

        }
        introText.setText(item.getIntroduction());


        // A null or empty activity list hides both the section title and its strip.
        if (item.activity_articles == null
                || item.activity_articles.size() == 0) {
            activeTitleLayout.setVisibility(View.GONE);
            activeScroll.setVisibility(View.GONE);
        } else {
            activeTitleLayout.setVisibility(View.VISIBLE);
            activeScroll.setVisibility(View.VISIBLE);
            // Rows are rebuilt from scratch so that a repeated call does not duplicate them.
            activeContainer.removeAllViews();
            for (final GameDetailItemBean.ArticleBean articleBean : item.activity_articles) {
                View child = LayoutInflater
                        .from(mActivity)
                        .inflate(R.layout.item_game_detail_active, null);
                ImageView cover = child.findViewById(R.id.active_cover);
                TextView title = child.findViewById(R.id.active_title);
                TextView time = child.findViewById(R.id.active_time);

                ViewGroup.LayoutParams lp = cover.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth(mActivity);
                // Sizes scale with screen width through integer division: with width 1080, the
                // cover is 1080*140/375 = 403 by 201 and the title is 1080*13/27 = 520 wide.
                lp.width = screenWidth * 140 / 375;
                lp.height = lp.width / 2;
                cover.setLayoutParams(lp);
                ViewGroup.LayoutParams lp1 = title.getLayoutParams();
                lp1.width = screenWidth * 13 / 27;
                lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                title.setLayoutParams(lp1);

                ImageLoader.loadRoundedImageWithRadius(mActivity, articleBean.cover, 4, cover);
                title.setText(articleBean.title);
                // The create time is shown after a fixed platform label.
                time.setText("示例平台·" + articleBean.create_time);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The article opens in H5Activity with the current user's token, which is
                        // read at tap time.
                        H5Activity.start(mActivity, articleBean.url, UserUtils.getToken());
                    }
                });
                activeContainer.addView(child);
            }
        }

        // Notices use the same row layout and sizing as activities, differing only in their data
        // list and container.
        if (item.notice_articles == null
                || item.notice_articles.size() == 0) {
            noticeTitleLayout.setVisibility(View.GONE);
            noticeScroll.setVisibility(View.GONE);
        } else {
            noticeTitleLayout.setVisibility(View.VISIBLE);
            noticeScroll.setVisibility(View.VISIBLE);
            noticeContainer.removeAllViews();

            for (final GameDetailItemBean.ArticleBean articleBean : item.notice_articles) {
                View child = LayoutInflater
                        .from(mActivity)
                        .inflate(R.layout.item_game_detail_active, null);
                ImageView cover = child.findViewById(R.id.active_cover);
                TextView title = child.findViewById(R.id.active_title);
                TextView time = child.findViewById(R.id.active_time);

                ViewGroup.LayoutParams lp = cover.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth(mActivity);
                lp.width = screenWidth * 140 / 375;
                lp.height = lp.width / 2;
                cover.setLayoutParams(lp);
                ViewGroup.LayoutParams lp1 = title.getLayoutParams();
                lp1.width = screenWidth * 13 / 27;
                lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                title.setLayoutParams(lp1);

                ImageLoader.loadRoundedImageWithRadius(mActivity, articleBean.cover, 4, cover);
                title.setText(articleBean.title);
                time.setText("示例平台·" + articleBean.create_time);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H5Activity.start(mActivity, articleBean.url, UserUtils.getToken());
                    }
                });
                noticeContainer.addView(child);
            }
        }

        // 添加类型显示
        if (item.game_type_name.length == 1) {
            catalogOne.setText(item.game_type_name[0]);
            catalogTwo.setVisibility(View.INVISIBLE);
        } else if (item.game_type_name.length == 2) {
            catalogOne.setText(item.game_type_name[0]);
            catalogTwo.setText(item.game_type_name[1]);
            catalogTwo.setVisibility(View.VISIBLE);
        }

        // 添加Tags显示
        if (item.tags != null && item.tags.size() > 0)
            tagLayout.setAdapter(new TagAdapter<GameDetailItemBean.TagBean>(item.tags) {
                @Override
                public View getView(FlowLayout parent, int position, GameDetailItemBean.TagBean tag) {
                    TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_home_list_tag, parent, false);
                    if (tag == null) {
                        tv.setText("");
                    } else {
                        tv.setText(tag.name);
                        if (!TextUtils.isEmpty(tag.color)) {
                            // mutate() gives this view its own drawable, so recoloring does not
                            // change other views that share the background; Color.parseColor
                            // throws IllegalArgumentException on a malformed color string.
                            GradientDrawable solidDrawable = (GradientDrawable) tv.getBackground().mutate();
                            solidDrawable.setStroke(com.blankj.utilcode.util.ConvertUtils.dp2px(1f), Color.parseColor(tag.color));
                            solidDrawable.setColor(Color.WHITE);

                            tv.setTextColor(Color.parseColor(tag.color));
                        }
                    }
                    return tv;
                }
            });

        // 添加游戏推荐显示
        for (int i = 0; i < item.getRecommend_games().size(); i++) {
            // Values are copied into finals so that each click listener opens the game for its own
            // slot.
            final GameDetailItemBean.RecommendGamesBean recommendGamesBean = item.getRecommend_games().get(i);
            final String icon = recommendGamesBean.getIcon();
            final String downloadNum = recommendGamesBean.getDow_num();
            final String id = recommendGamesBean.getId();
            final String name = recommendGamesBean.getRelation_game_name();

            switch (i) {
                case 0:
                    game1Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, id);
                        }
                    });
                    game1Name.setText(name);
                    ImageLoader.loadImageWithError(mActivity, icon, game1Icon);
                    // The download count is followed by a fixed suffix.
                    game1SubName.setText(downloadNum + "人在玩");
                    break;
                case 1:
                    game2Name.setText(name);
                    ImageLoader.loadImageWithError(mActivity, icon, game2Icon);
                    game2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, id);
                        }
                    });
                    game2SubName.setText(downloadNum + "人在玩");
                    break;
                case 2:
                    game3Name.setText(name);
                    ImageLoader.loadImageWithError(mActivity, icon, game3Icon);
                    game3Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, id);
                        }
                    });
                    game3SubName.setText(downloadNum + "人在玩");
                    break;
                case 3:
                    game4Name.setText(name);
                    ImageLoader.loadImageWithError(mActivity, icon, game4Icon);
                    game4Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailActivity.start(mActivity, id);
                        }
                    });
                    game4SubName.setText(downloadNum + "人在玩");
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the exception EventBus throws when the same subscriber registers twice,
        // since onStart runs again on each return to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(Event.PageEvent event) {
        // For pages above index 2 the strip scrolls 1000 px right, which HorizontalScrollView
        // clamps to its maximum scroll; otherwise it returns to the start.
        if (event.pageIndex > 2) {
            headScroll.scrollTo(1000, 0);
        } else {
            headScroll.scrollTo(0, 0);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // initView casts mPresenter to GameItemPresenter, so the object returned here must
        // implement that interface.
        return new DetailInfoPresenterImpl();
    }

    /**
     * convert does nothing and the list starts empty, so in this fragment the RecyclerView shows
     * only its header.
     */
    final class RootAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        public RootAdapter(@Nullable List<Object> data) {
            super(R.layout.item_game_detail_item_1, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
        }

    }
}
