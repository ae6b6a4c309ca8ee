/*
 * Routes each result by its code: 200 passes the data to onSuccess, 1032 is dropped silently, and
 * any other code passes the message text to onError.
 */
package com.bellaria.shanggame.shangegame.base;

import io.reactivex.functions.Consumer;

/**
 * 处理返回的结果
 */

public abstract class BaseConsumer<D> implements Consumer<BaseResult<D>> {
    @Override
    public void accept(BaseResult<D> dBaseResult) {
        if (dBaseResult.getCode()==200){
            onSuccess(dBaseResult.getData());
        } else if (dBaseResult.getCode()!=1032) {
            onError(dBaseResult.getMsg().toString());
        }
    }

    abstract void onSuccess(D d);
    abstract void onError(String message);

}
