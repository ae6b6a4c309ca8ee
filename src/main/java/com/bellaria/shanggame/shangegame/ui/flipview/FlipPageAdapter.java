/*
 * Builds each flip page as a vertical LinearLayout of news rows, one row per InformationBean in
 * the page's NewsBean, filled with title, description, time and a cover loaded through
 * ImageLoader. Every getView inflates its page anew and ignores convertView. Row taps are
 * forwarded to the FlipItemListener given at construction, which may be null.
 */
package com.bellaria.shanggame.shangegame.ui.flipview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.bean.NewsBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per NewsBean, its news items one under another; a tap on an item goes to the listener.
 */
public class FlipPageAdapter extends BaseAdapter {

    /**
     * Receives the InformationBean of the tapped row, not its page position.
     */
    public interface FlipItemListener {
        void onItemClick(InformationBean bean);
    }

    /**
     * Public so callers fill or replace the list; observers such as a flip view only learn of
     * changes through notifyDataSetChanged.
     */
    public List<NewsBean> data = new ArrayList<>();
    private final Context context;
    private final FlipItemListener listener;

    public FlipPageAdapter(Context context, FlipItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public NewsBean getItem(int position) {
        // Expects 0 <= position < getCount(); other values throw IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids move when pages are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new page is built on every call, so each call inflates all of its rows again.
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // An empty beans list yields an empty page.
        for (final InformationBean bean : getItem(position).beans) {
            // Inflating against page with attachToRoot false gives the row LinearLayout params
            // from its XML; the row is added explicitly below.
            View row = inflater.inflate(R.layout.item_flip_news, page, false);
            ((TextView) row.findViewById(R.id.flip_news_title)).setText(bean.getTitle());
            ((TextView) row.findViewById(R.id.flip_news_desc)).setText(bean.getDescription());
            ((TextView) row.findViewById(R.id.flip_news_time)).setText(bean.getCreate_time());
            // The cover goes into this row's ImageView.
            ImageLoader.loadImage(context, bean.getCover(), (ImageView) row.findViewById(R.id.flip_news_cover));
            // Each row's listener captures its own bean, and the null check runs at tap time.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
            // Rows are added in list order, so the first bean is at the top of the page.
            page.addView(row);
        }
        return page;
    }
}
