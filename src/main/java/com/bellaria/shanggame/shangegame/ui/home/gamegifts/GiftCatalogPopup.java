/*
 * Shows the category list as a five-column grid in a dropdown popup under an anchor view, built
 * and displayed entirely in the constructor. The adapter highlights the entry whose id matches the
 * id passed in. Tapping an entry reports its position to the caller's listener and then closes the
 * popup. The popup object is held only by the click lambdas, so callers cannot close it directly;
 * an item tap, the close button or a touch outside closes it.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;

import java.util.List;

public final class GiftCatalogPopup {

    private ImageView closeButton;


    private RecyclerView tabList;

    private CatalogAdapter adapter;

    /**
     * Compared with each row's id in convert; it is set in the constructor before the adapter
     * binds any row.
     */
    String selectedId;

    /**
     * Receives the adapter position of the tapped entry, which is the index into the list passed
     * to the constructor, not the category id.
     */
    interface OnCatalogSelectListener {
        void onSelect(int position);
    }

    public GiftCatalogPopup(Context context, List<CategoryItemBean> datas, View anchorView, String selcetedId, OnCatalogSelectListener listener) {
        selectedId = selcetedId;
        View popview = LayoutInflater.from(context).inflate(R.layout.popw_gift_tab, null, false);
        closeButton = popview.findViewById(R.id.hide_popu);
        tabList = popview.findViewById(R.id.tab_list);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        tabList.setLayoutManager(layoutManager);
        adapter = new CatalogAdapter(datas);
        tabList.setAdapter(adapter);
        // Focusable (the last argument is true), so it takes focus. A non-null background together
        // with outside touchability lets a tap outside the popup dismiss it.
        PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Drops below the anchor, 20 pixels lower, with no horizontal shift.
        popupWindow.showAsDropDown(anchorView, 0, 20);
        // A null listener is skipped, but the popup is still dismissed.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onSelect(position);
            }
            popupWindow.dismiss();
        });
        closeButton.setOnClickListener(v -> popupWindow.dismiss());
    }

    final class CatalogAdapter extends BaseQuickAdapter<CategoryItemBean, BaseViewHolder> {

        public CatalogAdapter(@Nullable List<CategoryItemBean> data) {
            super(R.layout.item_gift_catalog, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, CategoryItemBean item) {
            TextView textView = helper.getView(R.id.gift_catalog);
            textView.setText(item.getType_name());
            // item.getId() must be non-null here or equals throws; a null selectedId leaves every
            // row unselected.
            if (item.getId().equals(selectedId)) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }
}
