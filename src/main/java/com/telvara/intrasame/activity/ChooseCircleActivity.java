/*
 * Lets the user pick a circle for a given city and type by searching names, or propose a new
 * circle. A missing city or type sets invalidArgs, which makes the later setup steps return early
 * and initData finish the screen. search queues a ChooseCircleLoadTask in the background. The
 * outcome arrives as a Message at showSearchResult or showSearchFailure, which update circles or
 * the status and reset the search button. getCircleFromIntent reads a chosen organization back out
 * of a result intent.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.ChooseCircleAdapter;
import com.telvara.intrasame.model.ChooseCircleModel;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.widget.DateSpanFormatter;
import com.telvara.tatalib.widget.ClearEditText;
import com.telvara.tatalib.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会
 */
public class ChooseCircleActivity extends TataActivity {
	@Bind(R.id.title_bar_back)
	ImageView titleBarBack;
	@Bind(R.id.et_search)
	ClearEditText etSearch;
	@Bind(R.id.tv_search)
	TextView tvSearch;
	@Bind(R.id.list_view)
	ListView listView;
	@Bind(R.id.tv_search_status)
	TextView tvSearchStatus;

	/**
	 * 城市，由intent中传进来
	 */
	int city;
	int type;
	boolean searching;
	/**
	 * Incremented on every search start and cancel, so each search run gets its own number.
	 */
	int searchSeq;
	/**
	 * 输入框中的文本是否可以搜索了
	 */
	boolean hasKeyword;
	ChooseCircleAdapter adapter;
	private boolean invalidArgs;
	List<ChooseCircleModel> circles = new ArrayList<ChooseCircleModel>();
	String searchText;

	Handler handler = new ChooseCircleHandler(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_choose_circle);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
		city = getIntent().getIntExtra("city", 0);
		type = getIntent().getIntExtra("type", -1);
		// 0 and -1 are the defaults used when the extras are missing, so an absent city or type
		// marks the arguments invalid.
		if (city == 0 || type == -1)
			invalidArgs = true;
		if (invalidArgs) {
			Toast.makeText(activity, "选择圈子出错，必须限定城市和类型", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		adapter = new ChooseCircleAdapter(activity, circles);

	}

	@Override
	protected void initViews() {
		if (invalidArgs)
			return;

		listView.setAdapter(adapter);
		tvSearchStatus.setText(R.string.input_text_and_search);
		listView.setEmptyView(tvSearchStatus);

	}

	@Override
	protected void setListeners() {
		if (invalidArgs)
			return;

		titleBarBack.setOnClickListener(new ChooseCircleBackClickListener(this));
		etSearch.addTextChangedListener(new ChooseCircleTextWatcher(this));
		etSearch.setOnEditorActionListener(new ChooseCircleEditorActionListener(this));
		tvSearch.setOnClickListener(new ChooseCircleToggleClickListener(this));
		listView.setOnItemClickListener(new ChooseCircleItemClickListener(this));

	}

	public static ApiModels.Organization getCircleFromIntent(Intent data) {
		try {
			// Decodes the organization bytes from a result intent; a null intent, or bytes that
			// fail to parse, give null.
			return data == null ? null : ApiModels.Organization
					.parseFrom(data.getByteArrayExtra("tata_mkey_organization"));
		} catch (InvalidProtocolBufferNanoException e) {
			return null;
		}
	}

	/**
	 * 转化为Model
	 * 
	 * @param orgaArr
	 */
	private List<ChooseCircleModel> toModels(ApiModels.Organization[] orgaArr) {
		ArrayList<ChooseCircleModel> result = new ArrayList<ChooseCircleModel>();
		int count = orgaArr == null ? 0 : orgaArr.length;
		for (int index = 0; index < count; index++) {
			ChooseCircleModel model = new ChooseCircleModel();
			model.setName(orgaArr[index].name);
			model.setOrg(orgaArr[index]);
			result.add(model);
		}
		return result;
	}

	void showSearchResult(Message msg) {
		tvSearchStatus.setText(R.string.input_text_and_search);
		ApiModels.SearchOrganization.Response result = (ApiModels.SearchOrganization.Response) msg.obj;
		ApiModels.Organization[] orgaArr = result == null ? new ApiModels.Organization[0]
				: result.organizations;
		// 搜索文本为空时不添加新会名项
		boolean containsName = true;
		String name = searchText;
		// An empty search adds no proposal. For the text "Art", if no returned organization is
		// named exactly "Art", a first item offering "Art" as a new circle is added, with id -1
		// marking it as not yet existing.
		if (name.length() != 0) {
			containsName = false;
			for (ApiModels.Organization orga : orgaArr) {
				if (orga.name.equals(name)) {
					containsName = true;
					break;
				}
			}
		}
		ArrayList<ChooseCircleModel> list = new ArrayList<ChooseCircleModel>();

		// 使用新输入的会名
		// 输入一个新会名时，栏位中使用id为-1
		if (!containsName) {
			ApiModels.Organization newCircle = new ApiModels.Organization();
			newCircle.id = -1;
			newCircle.name = searchText;
			newCircle.city = city;
			newCircle.type = type;
			ChooseCircleModel model = new ChooseCircleModel();
			model.setOrg(newCircle);
			model.setName("使用“" + searchText + "”作为圈子名");
			list.add(model);
		}

		list.addAll(toModels(orgaArr));
		// circles was emptied in startSearch, so this list replaces the earlier results.
		this.circles.addAll(list);
		adapter.notifyDataSetChanged();
		resetSearchButton();
	}

	void showSearchFailure(Message msg) {
		// On failure the status text shows the search error, and a toast adds the message carried
		// in msg.obj to the failure text.
		tvSearchStatus.setText(R.string.search_err);
		ToastUtil.show(
				activity,
				DateSpanFormatter.prefixWithResourceString(
						R.string.search_fail, (String) msg.obj),
				Toast.LENGTH_SHORT);
		resetSearchButton();
	}

	/**
	 * 开始一个搜索
	 */
	private void startSearch() {
		searching = true;
		searchSeq++;
		tvSearch.setText(R.string.cancel);
		tvSearchStatus.setText(R.string.searching);
		circles.clear();
		adapter.notifyDataSetChanged();
		searchText = etSearch.getText().toString();
	}

	/**
	 * 取消当前搜索
	 */
	final void cancelSearch() {
		// Bumping the sequence on a cancel too gives any later search a number distinct from the
		// cancelled one.
		searchSeq++;
		tvSearch.setText(R.string.search);
		searching = false;
	}

	/**
	 * 重置搜索按钮为搜索模式
	 */
	private void resetSearchButton() {
		tvSearch.setText(R.string.search);
		searching = false;
	}

	@Override
	protected void initData() {
		if (invalidArgs)
			finish();
	}

	public void search() {
		// Does nothing while a search is running or the box is empty. startSearch runs first,
		// fixing searchText and clearing the list before the task is queued.
		if (!searching && etSearch.getText().length() != 0) {
			startSearch();
			BackgroundExecutor.getInstance().execute(
					new ChooseCircleLoadTask(this));
		}
	}

	/**
	 * 根据hasKeyword更新搜索按钮
	 */
	public void refreshSearchView() {
		tvSearch.setEnabled(hasKeyword);
	}

}
