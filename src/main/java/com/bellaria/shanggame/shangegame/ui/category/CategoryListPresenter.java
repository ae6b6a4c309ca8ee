/*
 * Requests the category list once per call and hands the result to the view. The default request
 * parameters gain version=1, and the call runs through the shared scheduler transformer and the
 * view's lifecycle binding. On success the response data goes to showCategories, and any error
 * passes its message to showFailed. No paging or loading indicator is involved.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class CategoryListPresenter extends BasePresenter<CategoryItemContract.ItemView>
        implements CategoryItemContract.ItemPresenter {
    @SuppressLint("CheckResult")
    public final void loadCategoryList() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("version", "1");
        // The Disposable returned by subscribe is not kept, because its lifetime comes from
        // bindToLife; the CheckResult lint warning about the ignored return value is suppressed
        // above.
        RetrofitManager.create(ApiService.class).getCategoryList(map)
                .compose(RxSchedulers.<BaseResult<List<CategoryItemBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<CategoryItemBean>>>bindToLife())
                .subscribe(new Consumer<BaseResult<List<CategoryItemBean>>>() {
                               @Override
                               public void accept(BaseResult<List<CategoryItemBean>> categoryItemBeans) throws Exception {
                                   mView.showCategories(categoryItemBeans.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showFailed(throwable.getMessage());
                            }
                        });

    }
}
