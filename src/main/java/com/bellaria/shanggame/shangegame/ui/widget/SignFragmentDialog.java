/*
 * Shows a sign-in dialog built from a SignListBean: a description, a submit button whose text and
 * selected state reflect today's sign flag, and a four-column grid of day entries. Tapping submit
 * forwards to OnSignListener only when today is not flagged "1". markSigned then updates the
 * button and marks the first unsigned day in place, so it may only be called after onCreateView
 * has built the views.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.SignListBean;

import java.util.List;

/**
 * Daily sign-in dialog; signData must be set before it is shown, else the dialog closes.
 */
public class SignFragmentDialog extends DialogFragment {
    private SignAdapter adapter;
    private TextView contentText;
    private TextView submitText;

    /**
     * getToday must return a non-null string, because it is compared with "0" and "1" through
     * equals.
     */
    public SignListBean signData;
    /**
     * Optional: without a listener, tapping submit only performs the already-signed check.
     */
    OnSignListener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system (the process restored), the dialog has no sign data: it closes.
        if (signData == null) {
            dismiss();
            return null;
        }
        // A transparent window background leaves the inflated layout to supply the visible
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_sign, container, false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        contentText = (TextView) view.findViewById(R.id.tvContent);
        submitText = (TextView) view.findViewById(R.id.tvSubmit);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "1" counts as signed here, so any other value, not just "0", reaches the
                // listener.
                if(signData.getToday().equals("1")){
                    ToastUtils.showShort("今天已签到");
                    return;
                }

                if(listener!=null){
                    listener.onSign();
                }

            }
        });

        contentText.setText(signData.getDesc()+"");
        // Only "0" gets the active label and selected state; every other value shows the signed
        // label.
        if(signData.getToday().equals("0")){
            submitText.setText("签到");
            submitText.setSelected(true);
        }else{
            submitText.setText("今日已签到");
            submitText.setSelected(false);

        }



        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new SignAdapter(signData.getList());

        rv.setAdapter(adapter);

        return view;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnSignListener(OnSignListener listener){
        this.listener = listener;
    }

    public interface OnSignListener{
        void onSign();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    public final void markSigned(){
        // submitText and adapter are dereferenced without a null check, so this must run after
        // onCreateView has built the views.
        submitText.setText("今日已签到");
        submitText.setSelected(false);
        if(signData!=null&&signData.getList()!=null){
            List<SignListBean.ListBean> mDatas = signData.getList();

            if(mDatas.size()!=0){
                for(SignListBean.ListBean bean:mDatas){
                    // Only the first bean with status 0 is changed: statuses [1,1,0,0] become
                    // [1,1,1,0]. A null or empty list changes only the button.
                    if(bean.getStatus()==0){
                        bean.setStatus(1);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                }
            }
        }
    }

    final class SignAdapter extends BaseQuickAdapter<SignListBean.ListBean,BaseViewHolder>{


        public SignAdapter(@Nullable List<SignListBean.ListBean> data) {
            super(R.layout.item_sign, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignListBean.ListBean item) {
            TextView tvDay =  helper.getView(R.id.tvDay);
            tvDay.setText(item.getDay());
            helper.setText(R.id.tvSorce, item.getPoint());
            helper.setText(R.id.tvhbi, item.getH_coin());
            View v = helper.getView(R.id.flSelector);
            // The flSelector overlay is hidden only for status 0 and shown for any other status.
            if(item.getStatus()==0){
                v.setVisibility(View.GONE);
            }else{
                v.setVisibility(View.VISIBLE);
            }
        }
    }
}
