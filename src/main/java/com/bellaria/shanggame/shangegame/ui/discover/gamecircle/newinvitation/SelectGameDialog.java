/*
 * Bottom-anchored dialog that lists games for the user to pick and lets them narrow the list by
 * keyword search. The full list comes in through showGames and is cached in games. A search
 * replaces the adapter's rows with the server's matches, and emptying the search box brings the
 * cached list back without a new request. Tapping a row hands that row's InvitationGameBean to the
 * listener given to the constructor, and the dialog stays open after a selection.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class SelectGameDialog extends Dialog {

    private ImageView closeButton;
    EditText searchEdit;
    private TextView searchButton;
    private ImageView clearButton;
    private RecyclerView gameRecycler;
    OnGameSelectListener listener;

    private Context context;

    InvitationGameAdapter adapter;
    /**
     * The last list passed to showGames, or null until then. While it is null, emptying the search
     * box leaves the latest search results on screen.
     */
    List<InvitationGameBean> games;

    public SelectGameDialog(@NonNull Context context, OnGameSelectListener listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_game);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        // The width spans the full screen and the height is four fifths of it. The integer math
        // multiplies before dividing, for example 1920 * 4 / 5 = 1536 px.
        params.height = (ScreenUtils.getScreenHeight(context) * 4 / 5);
        getWindow().setAttributes(params);
        // A transparent window background leaves only the layout's own drawing visible, and bottom
        // gravity pins the window to the foot of the screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);

        closeButton = findViewById(R.id.dialog_close);
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tvSearch);
        clearButton = findViewById(R.id.clear_search);
        gameRecycler = findViewById(R.id.game_recycler);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectGameDialog.this.dismiss();
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final String keyword = searchEdit.getText().toString();

                // An empty keyword only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入关键字");
                } else {

                    Map<String, String> map = NetDefaultParam.getDefaultParam();
                    map.put("name", keyword);

                    RetrofitManager.create(ApiService.class)
                            .searchInvitationGames(map)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new Consumer<BaseResult<List<InvitationGameBean>>>() {
                                @Override
                                public final void accept(BaseResult<List<InvitationGameBean>> result) {

                                    // Only code 200 counts as success. Any other code shows the
                                    // server's message and leaves the current rows in place.
                                    if (result.getCode() == 200) {
                                        adapter.setNewData(result.getData());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShort(result.getMsg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable throwable) {
                                    ToastUtils.showShort("搜索失败，请重试");
                                }
                            });

                }
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Setting null empties the field. That fires afterTextChanged below, which puts
                // the cached full list back.
                searchEdit.setText(null);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                //直接删除关键字搜索进行全游戏查询
                if (TextUtils.isEmpty(searchEdit.getText()) && null != games) {
                    adapter.setNewData(games);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Reacts to the keyboard's search action and to key events reporting
                // KEYCODE_UNKNOWN. Any other action falls through to the final return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        ToastUtils.showShort("请输入关键字");
                    } else {

                        final String keyword = searchEdit.getText().toString();
                        if (TextUtils.isEmpty(keyword)) {
                            ToastUtils.showShort("请输入关键字");
                            return false;
                        } else {

                            Map<String, String> map = NetDefaultParam.getDefaultParam();
                            map.put("name", keyword);

                            RetrofitManager.create(ApiService.class)
                                    .searchInvitationGames(map)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(new Consumer<BaseResult<List<InvitationGameBean>>>() {
                                        @Override
                                        public final void accept(BaseResult<List<InvitationGameBean>> result) {

                                            if (result.getCode() == 200) {
                                                adapter.setNewData(result.getData());
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                ToastUtils.showShort(result.getMsg());
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public final void accept(Throwable throwable) {
                                            ToastUtils.showShort("搜索失败，请重试");
                                        }
                                    });

                        }
                    }
                }
                // Every path returns false, so the editor action is never consumed and the default
                // editor handling still runs.
                return false;
            }
        });


        adapter = new InvitationGameAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gameRecycler.setLayoutManager(manager);
        gameRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter handed to this callback holds the rows currently shown, so position
                // indexes either the cached list or the latest search results.
                final InvitationGameBean bean = (InvitationGameBean) adapter.getData().get(position);

                // If the listener is null, a tap does nothing.
                if (SelectGameDialog.this.listener != null) {
                    SelectGameDialog.this.listener.onGameSelected(bean);
                }
            }
        });

    }


    /**
     * Call this only after the dialog has been shown, because adapter is created in onCreate. The
     * list is cached so that a cleared search can restore it, and it is also displayed at once.
     */
    public final void showGames(List<InvitationGameBean> games) {
        this.games = games;
        adapter.setNewData(games);
        adapter.notifyDataSetChanged();
    }


    /**
     * Implemented by the dialog's owner to receive the tapped game. The dialog only calls it, and
     * closing the dialog is left to the owner or the close button.
     */
    public interface OnGameSelectListener {

        void onGameSelected(InvitationGameBean bean);

    }

}
