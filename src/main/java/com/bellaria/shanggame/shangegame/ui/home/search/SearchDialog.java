/*
 * Shows a full-screen search dialog with a stored search history, a list of hot games fetched once
 * in onCreate, and keyword suggestions fetched on each text change. Each way of choosing a term
 * runs the same routine: typed text, the keyboard search action, a hot item, a suggestion or a
 * history tag. That routine removes any history entry with the same name, puts the term first,
 * rewrites the DAO with at most ten entries and reloads the tags through refreshHistory. Typed
 * text, the search action and hot items then open GameSearchActivity with the term as "key_words".
 * A suggestion opens the game detail screen instead, and a tag tap only reorders the history.
 */
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.HomeSearchBean;
import com.bellaria.shanggame.shangegame.bean.KeywordGameBean;
import com.bellaria.shanggame.shangegame.bean.SearchInfo;
import com.bellaria.shanggame.shangegame.db.DBHelper;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class SearchDialog extends Dialog
{
	/**
	 * Keeps the Activity so a suggestion click can start the detail screen from it; the window
	 * style comes from R.style.dialog.
	 */
	public SearchDialog(@NonNull Activity activity)
	{
		super(activity, R.style.dialog);
		this.activity = activity;
	}

	/**
	 * In-memory history shown as tags. tagAdapter wraps this same list, so it is cleared and
	 * refilled in place and never replaced.
	 */
	List<SearchInfo> historyList;

	EditText searchEdit;

	TagFlowLayout historyTagLayout;

	private TextView searchButton;

	private ImageView clearHistoryButton;

	private TextView cancelButton;

	/**
	 * Persistent store for the history; refreshHistory reads it, and every selection path wipes
	 * and rewrites it.
	 */
	SearchInfoDao searchInfoDao;

	private RecyclerView hotList;

	HomeHotGameAdapter hotAdapter;

	/**
	 * Hot games from the server. When the search field is empty, the first entry becomes the
	 * query.
	 */
	List<HomeSearchBean.HomeSearchData> hotData;

	private RecyclerView keywordList;

	/**
	 * Suggestions for the current text. Each successful keyword response replaces all of them.
	 */
	List<KeywordGameBean.KeywordBean> keywordData;

	KeywordAdapter keywordAdapter;

	LinearLayout historyLayout;

	/**
	 * Visible while the field is empty, and made invisible once suggestions arrive, so the
	 * suggestion list is not covered.
	 */
	LinearLayout bottomLayout;

	private SearchTagAdapter tagAdapter;

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_home_search);
		cancelButton = (TextView) findViewById(R.id.home_search_cancel);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchEdit = (EditText) findViewById(R.id.et_home_search);
		clearHistoryButton = (ImageView) findViewById(R.id.clear_search_history);
		historyTagLayout = (TagFlowLayout) findViewById(R.id.search_history_list);
		historyLayout = (LinearLayout) findViewById(R.id.ll_history);
		hotList = (RecyclerView) findViewById(R.id.home_hot_list);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		keywordList = (RecyclerView) findViewById(R.id.keyword_list);
		// The DAO comes from the shared database helper before anything reads history, so
		// refreshHistory can use it at the end of onCreate.
		searchInfoDao = DBHelper.getInstance().getDaoSession().getSearchInfoDao();
		historyList = new ArrayList<>();
		tagAdapter = new SearchTagAdapter(historyList);
		historyTagLayout.setAdapter(tagAdapter);
		hotData = new ArrayList<>();
		hotAdapter = new HomeHotGameAdapter(hotData);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		hotList.setLayoutManager(manager);
		hotList.setAdapter(hotAdapter);
		searchButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// An empty field falls back to the first hot game's name. Only when there is no
				// hot data either does the click stop with a short toast prompt.
				String key = searchEdit.getText().toString();
				if(TextUtils.isEmpty(key) && hotData.size() <= 0)
				{
					ToastUtils.showShort("请输入关键字");
					return;
				}
				SearchInfo info = new SearchInfo();
				if(TextUtils.isEmpty(key) && hotData.size() > 0)
				{
					info.name = hotData.get(0).game_name;
				}
				else
				{
					info.name = key;
				}
				// Removing an existing entry with the same name keeps names unique. Searching "C"
				// in history A,B,C,D gives C,A,B,D.
				SearchInfo duplicate = null;
				for(SearchInfo item : historyList)
				{
					if(item.getName().equals(info.getName()))
					{
						duplicate = item;
						break;
					}
				}
				if(duplicate != null)
					historyList.remove(duplicate);
				historyList.add(0, info);
				// The store is emptied and refilled from historyList so the stored entries follow
				// the list's order. With ten entries A..J, searching K makes eleven in memory, but
				// only K,A..I are saved and J is dropped.
				searchInfoDao.deleteAll();
				if(historyList.size() <= 10)
				{
					for(SearchInfo item : historyList)
					{
						searchInfoDao.save(item);
					}
				}
				else
				{
					for(int i = 0; i < 10; ++i)
					{
						searchInfoDao.save(historyList.get(i));
					}
				}
				// Reloading from the store trims historyList back to the entries just saved.
				refreshHistory();
				Intent intent = new Intent();
				intent.setClass(getContext(), GameSearchActivity.class);
				intent.putExtra("key_words", info.getName());
				getContext().startActivity(intent);
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});
		clearHistoryButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Clears both the memory list and the store. onChanged redraws the now empty tag
				// layout, and the section is hidden.
				historyList.clear();
				searchInfoDao.deleteAll();
				historyTagLayout.onChanged();
				historyLayout.setVisibility(View.GONE);
			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
			{
				// A search action, or a non-null key event with KEYCODE_UNKNOWN, runs the same
				// steps as the search button. Returning true consumes the event, and any other
				// action returns false so default handling continues.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN))
				{
					String key = searchEdit.getText().toString();
					if(TextUtils.isEmpty(key) && hotData.size() <= 0)
					{
						ToastUtils.showShort("请输入关键字");
						return true;
					}
					SearchInfo info = new SearchInfo();
					if(TextUtils.isEmpty(key) && hotData.size() > 0)
					{
						info.name = hotData.get(0).game_name;
					}
					else
					{
						info.name = key;
					}
					SearchInfo duplicate = null;
					for(SearchInfo item : historyList)
					{
						if(item.getName().equals(info.getName()))
						{
							duplicate = item;
							break;
						}
					}
					if(duplicate != null)
						historyList.remove(duplicate);
					historyList.add(0, info);
					searchInfoDao.deleteAll();
					if(historyList.size() <= 10)
					{
						for(SearchInfo item : historyList)
						{
							searchInfoDao.save(item);
						}
					}
					else
					{
						for(int j = 0; j < 10; ++j)
						{
							searchInfoDao.save(historyList.get(j));
						}
					}
					refreshHistory();
					Intent intent = new Intent();
					intent.setClass(getContext(), GameSearchActivity.class);
					intent.putExtra("key_words", info.getName());
					getContext().startActivity(intent);
					return true;
				}
				return false;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				// The text is trimmed, so input made only of spaces counts as empty. It then
				// restores the bottom layout and clears the suggestions without sending a request.
				String key = searchEdit.getText().toString().trim();
				if(TextUtils.isEmpty(key))
				{
					bottomLayout.setVisibility(View.VISIBLE);
					keywordData.clear();
					keywordAdapter.notifyDataSetChanged();
					return;
				}
				Map<String, String> map = NetDefaultParam.getDefaultParam();
				map.put("keyword", key);
				// Each edit sends one keyword request. On success the suggestions are replaced
				// wholesale and bottomLayout is hidden; a failure only shows a toast.
				RetrofitManager.create(ApiService.class).getKeywordGame(map).compose(RxSchedulers.<BaseResult<KeywordGameBean>>applySchedulers()).subscribe(new Consumer<BaseResult<KeywordGameBean>>()
				{
					@Override
					public void accept(BaseResult<KeywordGameBean> result)
					{
						bottomLayout.setVisibility(View.INVISIBLE);
						keywordData.clear();
						keywordData.addAll(result.getData().list);
						keywordAdapter.notifyDataSetChanged();
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable throwable)
					{
						ToastUtils.showShort("获取异常");
					}
				});
			}
		});
		historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
		{
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent)
			{
				// The tapped entry matches itself, so this only moves it to the front and rewrites
				// the store; no search screen is started.
				SearchInfo info = historyList.get(position);
				SearchInfo duplicate = null;
				for(SearchInfo item : historyList)
				{
					if(item.getName().equals(info.getName()))
					{
						duplicate = item;
						break;
					}
				}
				if(duplicate != null)
					historyList.remove(duplicate);
				historyList.add(0, info);
				searchInfoDao.deleteAll();
				if(historyList.size() <= 10)
				{
					for(SearchInfo item : historyList)
					{
						searchInfoDao.save(item);
					}
				}
				else
				{
					for(int j = 0; j < 10; ++j)
					{
						searchInfoDao.save(historyList.get(j));
					}
				}
				refreshHistory();
				return true;
			}
		});
		hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
				{
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position)
					{
						// The clicked hot game is read from the adapter's data by position and
						// recorded under its game name before GameSearchActivity opens.
						HomeSearchBean.HomeSearchData data = (HomeSearchBean.HomeSearchData) adapter.getData().get(position);
						SearchInfo info = new SearchInfo();
						info.name = data.game_name;
						SearchInfo duplicate = null;
						for(SearchInfo item : historyList)
						{
							if(item.getName().equals(info.getName()))
							{
								duplicate = item;
								break;
							}
						}
						if(duplicate != null)
							historyList.remove(duplicate);
						historyList.add(0, info);
						searchInfoDao.deleteAll();
						if(historyList.size() <= 10)
						{
							for(SearchInfo item : historyList)
							{
								searchInfoDao.save(item);
							}
						}
						else
						{
							for(int j = 0; j < 10; ++j)
							{
								searchInfoDao.save(historyList.get(j));
							}
						}
						refreshHistory();
						Intent intent = new Intent();
						intent.setClass(getContext(), GameSearchActivity.class);
						intent.putExtra("key_words", info.getName());
						getContext().startActivity(intent);
					}
				}
		);
		setOnShowListener(new OnShowListener()
		{
			@Override
			public void onShow(DialogInterface dialogInterface)
			{
				// The field is made focusable and given focus as the dialog appears, so
				// showSoftInput has a focused view to attach the keyboard to.
				searchEdit.setFocusable(true);
				searchEdit.setFocusableInTouchMode(true);
				searchEdit.requestFocus();
				InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(searchEdit, 0);
			}
		});
		// The suggestion list and its adapter are created after the text watcher is registered.
		// The watcher reads them only when it fires.
		keywordData = new ArrayList<>();
		LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
		manager1.setOrientation(LinearLayoutManager.VERTICAL);
		keywordAdapter = new KeywordAdapter(keywordData);
		keywordList.setLayoutManager(manager1);
		keywordList.setAdapter(keywordAdapter);
		keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				SearchInfo info = new SearchInfo();
				// Records the suggestion's game name in history, then opens the detail screen for
				// its game_id, turned into a string by concatenation.
				info.name = keywordData.get(position).game_name;
				SearchInfo duplicate = null;
				for(SearchInfo item : historyList)
				{
					if(item.getName().equals(info.getName()))
					{
						duplicate = item;
						break;
					}
				}
				if(duplicate != null)
					historyList.remove(duplicate);
				historyList.add(0, info);
				searchInfoDao.deleteAll();
				if(historyList.size() <= 10)
				{
					for(SearchInfo item : historyList)
					{
						searchInfoDao.save(item);
					}
				}
				else
				{
					for(int j = 0; j < 10; ++j)
					{
						searchInfoDao.save(historyList.get(j));
					}
				}
				refreshHistory();
				GameDetailActivity.start(activity, "" + keywordData.get(position).game_id);
			}
		});
		// History is loaded from the store before the hot request is sent, so the tags appear
		// without waiting for the network.
		refreshHistory();
		Map<String, String> params = NetDefaultParam.getDefaultParam();
		RetrofitManager.create(ApiService.class).getHomeHotSearch(params).compose(RxSchedulers.<BaseResult<HomeSearchBean>>applySchedulers()).subscribe(new Consumer<BaseResult<HomeSearchBean>>()
		{
			@Override
			public void accept(BaseResult<HomeSearchBean> result)
			{
				// A response that arrives after the dialog is closed is dropped. Otherwise hotData
				// is replaced and the keyboard is asked to show again.
				if(!isShowing())
				{
					return;
				}
				hotData.clear();
				hotData.addAll(result.getData().list);
				hotAdapter.notifyDataSetChanged();
				InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(searchEdit, 0);
			}
		}, new Consumer<Throwable>()
		{
			@Override
			public void accept(Throwable throwable)
			{
				// The hot list stays empty when the request does not succeed.
			}
		});
	}

	/**
	 * Rebuilds historyList from every row the DAO returns. The history section is visible only
	 * when there is at least one row.
	 */
	void refreshHistory()
	{
		List<SearchInfo> infos = searchInfoDao.loadAll();
		historyList.clear();
		if(!infos.isEmpty())
		{
			historyLayout.setVisibility(View.VISIBLE);
			historyList.addAll(infos);
			tagAdapter.notifyDataChanged();
		}
		else
			historyLayout.setVisibility(View.GONE);
	}


	@Override
	public void show()
	{
		super.show();
		// The attributes are set after super.show() so they apply to the window that now exists.
		// They make the window full width and height, anchored at the bottom, and the decor
		// padding is set to zero so the content reaches the edges.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(params);
	}

	/**
	 * Renders each history entry as a TextView inflated from item_search_tag that shows the
	 * entry's name.
	 */
	final class SearchTagAdapter extends TagAdapter<SearchInfo>
	{
		public SearchTagAdapter(List<SearchInfo> datas)
		{
			super(datas);
		}

		@Override
		public View getView(FlowLayout parent, int position, SearchInfo searchInfo)
		{
			TextView historyTxt = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_tag, parent, false);
			historyTxt.setText(searchInfo.getName());
			return historyTxt;
		}
	}
}
