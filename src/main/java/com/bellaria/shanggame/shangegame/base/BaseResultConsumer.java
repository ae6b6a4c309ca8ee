/*
 * Turns each BaseResult into a callback: code 200 passes the data to onSuccess, and anything else
 * passes the message to onError.
 */
package com.bellaria.shanggame.shangegame.base;

import io.reactivex.functions.Consumer;

public abstract class BaseResultConsumer<View extends BaseContract.BaseView, DATA>  implements Consumer<BaseResult<DATA>> {

    View baseView;

    public BaseResultConsumer(View baseView){
        this.baseView = baseView;
    }

    @Override
    public void accept(BaseResult<DATA> result) {
        // On success, onSuccess runs before loading is hidden. On failure, loading is hidden
        // first. getMsg must be non-null, because toString is called on it.
        if (result.getCode()==200) {
            onSuccess(result.getData());
            baseView.hideSubLoading();
            baseView.hideLoading();
        }else {
            result.getCode();
            baseView.hideSubLoading();
            baseView.hideLoading();
            onError(result.getMsg().toString());

        }
    }


    public abstract void onSuccess(DATA data);


    public abstract void onError(String msg);

}
