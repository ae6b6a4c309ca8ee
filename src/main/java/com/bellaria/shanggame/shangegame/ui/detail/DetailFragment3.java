/*
 * Lists a game's gift packs. Each row either offers a claim button with a remaining-amount bar or
 * shows an activation code that can be copied. initView passes the game id to the presenter, sets
 * an empty view and requests the list. The presenter answers through showGiftList with the whole
 * list and through showGiftSendResult with a claimed row's position. Tapping a row opens that
 * gift's detail screen.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailGiftBean;
import com.bellaria.shanggame.shangegame.ui.home.gamegifts.GiftDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:游戏礼包
 */
public class DetailFragment3 extends BaseFragment<GameDetailContract.GameGiftPresenter> implements GameDetailContract.GameGiftView {
  /**
   * Created in initView; every view callback below assumes it exists.
   */
  private GiftAdapter adapter;
  private String gameId;

  /**
   * The game id is stored under "gameId" for initView to read back.
   */
  public static DetailFragment3 newInstance(String gameId) {
    Bundle args = new Bundle();
    args.putString("gameId",gameId);
    DetailFragment3 fragment = new DetailFragment3();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initView(View mRoot, Bundle savedInstanceState) {
    gameId = getArguments().getString("gameId");
    mPresenter.loadGiftsByGame(gameId);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    adapter = new GiftAdapter(new ArrayList<GameDetailGiftBean>());
    rv.setLayoutManager(linearLayoutManager);
    rv.setAdapter(adapter);
    // The empty view is installed before the list is requested, so an empty result shows the
    // no-gift message.
    showGiftLoading();
    mPresenter.loadGiftList();

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameDetailGiftBean datum = (GameDetailGiftBean) adapter.getData().get(position);
        // The row's giftbag_id is used to open the gift detail screen.
        GiftDetailActivity.start(mContext, datum.getGiftbag_id());
      }
    });

  }

  @Override
  public void showGiftList(List<GameDetailGiftBean> itemName) {
    // Replaces the adapter's whole list with the received one.
    adapter.setNewData(itemName);
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showGiftSendResult(int position) {
    // Rebinds only the row at that position, so convert runs again on its bean.
    adapter.notifyItemChanged(position);
  }

  @Override
  public void showGiftLoading() {
    // The empty view shows the no-gift image and message whenever the list holds no items.
    View emptyView = (View) LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img,null);
    ((ImageView)emptyView.findViewById(R.id.iv)).setImageDrawable(getResources().getDrawable(R.drawable.ic_not_gift));
    ((TextView)emptyView.findViewById(R.id.tvMsg)).setText("暂时没有礼包哦");
    adapter.setEmptyView(emptyView);
  }

  @Override
  public GameDetailContract.GameGiftPresenter initPresenter() {
    return new GiftPresenterImpl();
  }

  @Override
  public int getFragmentLayoutID() {
    return R.layout.frag_detail_3;
  }

  /**
   * Package-private so DetailFragment3_ViewBinding can assign it.
   */
  @BindView(R.id.rv)
  RecyclerView rv;

  final class GiftAdapter extends BaseQuickAdapter<GameDetailGiftBean, BaseViewHolder> {

    public GiftAdapter(@Nullable List<GameDetailGiftBean> data) {
      super(R.layout.item_detail3_item, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final GameDetailGiftBean bean) {
      holder.setText(R.id.tvTitle, bean.getGiftbag_name());
      holder.setText(R.id.tvContent, bean.getDesribe());
      holder.setText(R.id.tvDate, "有效期:" + bean.getStart_time() + "至" + bean.getEnd_time());

      View rlRootCountView = holder.getView(R.id.rlRootCount);
      View llayreadyGetView = holder.getView(R.id.llAlreadyGetRoot);
      final View btnGetView = holder.getView(R.id.btnGet);
      // Both branches set the visibility of all three areas, because recycled rows may still carry
      // the other state. Status 1 shows the bar and the claim button; any other status shows the
      // code.
      if (bean.getStatus() == 1) {
        rlRootCountView.setVisibility(View.VISIBLE);
        ProgressBar pb = holder.getView(R.id.pbCount);
        // novice_num drives both the bar and the label, e.g. 40 sets the progress to 40 and the
        // text to "剩余40%".
        pb.setProgress(bean.getNovice_num());
        holder.setText(R.id.tvCanGetCount, "剩余" + bean.getNovice_num() + "%");
        btnGetView.setVisibility(View.VISIBLE);
        btnGetView.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The position is read when the button is clicked, not when the row is bound, so
                // it matches the row's current place in the list.
                mPresenter.sendGift(bean.getId(), holder.getAdapterPosition(), bean);
              }
            });
        llayreadyGetView.setVisibility(View.GONE);
      } else {
        llayreadyGetView.setVisibility(View.VISIBLE);
        rlRootCountView.setVisibility(View.GONE);
        btnGetView.setVisibility(View.GONE);
        holder.setText(R.id.tvCode, "礼包激活码:" + bean.getNovice() + "");
        View tvCopy = holder.getView(R.id.tvCopy);
        tvCopy.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ClipboardManager clipboard =
                    (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboard.setText(bean.getNovice());
                ToastUtils.showLong("复制成功");
              }
            });
      }
    }
  }
}
