package com.bellaria.shanggame.shangegame.base;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;

import retrofit2.HttpException;

/**
 * <pre>
 *     notice: 统一处理异常信息的回调
 * </pre>
 */
public class BaseExceptionConsumer<T extends Throwable, V extends BaseContract.BaseView> implements Consumer<T> {
    protected V mBaseView;

    public BaseExceptionConsumer(V mBaseView) {
        this.mBaseView = mBaseView;
    }

    @Override
    public void accept(T t) {
        if (t != null) {
            // Loading indicators are hidden for every failure, an HTTP error or a parse error too.
            mBaseView.hideSubLoading();
            mBaseView.hideLoading();

            // HTTP error responses are reported as no network, the same as a failed connection.
            if (t instanceof HttpException || t instanceof ConnectException) {
                ToastUtils.showShort("无网络连接");
            } else {
                // The raw exception message is shown, and it may be null.
                ToastUtils.showShort(t.getMessage());
            }
        }
    }
}
