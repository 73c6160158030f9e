/*
 * Shows a two-pane category browser: a menu list of top-level categories and a grid with sticky
 * section headers. onCreateView builds a CategoryTabController around a CategoryExecutor and asks
 * it for the menu. Its showCategoryMenu callback fills the menu and selects the first entry.
 * Selecting an entry loads that category's content and records the id through CommonManager.
 * showCategoryContent turns the returned sections into one flat list and shows it in the grid. The
 * loading layout stays up until some non-empty content arrives.
 */
package com.yj.ecard.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.home.CategoryTabController;
import com.yj.ecard.business.home.ICategoryTabExecutor;
import com.yj.ecard.publics.model.CategoryContentBean;
import com.yj.ecard.publics.model.CategoryMenuBean;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.CategoryAdapter;
import com.yj.ecard.ui.adapter.CategoryMenuAdapter;
import com.yj.ecard.ui.views.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {

	private View rootView;
	private View loadingLayout;
	private View contentLayout;
	private ListView menuList;
	private StickyGridHeadersGridView contentGrid;
	private CategoryTabController tabController;
	CategoryMenuAdapter menuAdapter;
	private CategoryAdapter contentAdapter;

	public static Fragment newInstance(Bundle args) {
		CategoryFragment categoryFragment = new CategoryFragment();
		if (null != args) {
			categoryFragment.setArguments(args);
		}
		return categoryFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fm_bottom_tab_category, null);

		loadingLayout = rootView.findViewById(R.id.l_loading_rl);
		contentLayout = rootView.findViewById(R.id.ll_content_layout);

		// The executor receives the controller's results, so the controller must exist before
		// selectCategory uses it.
		tabController = new CategoryTabController(new CategoryExecutor());
		tabController.loadCategoryMenuList();

		return rootView;
	}

	class CategoryExecutor implements ICategoryTabExecutor {
		/** The fragment these callbacks fill. */
		final CategoryFragment fragment = CategoryFragment.this;

		@Override
		public void showCategoryMenu(final List<CategoryMenuBean> categoryMenuList) {

			// A null or empty menu changes nothing, so the loading layout stays visible.
			if (null != categoryMenuList && !categoryMenuList.isEmpty()) {
				menuList = (ListView) rootView.findViewById(R.id.lv_category_menu);

				menuAdapter = new CategoryMenuAdapter(activity);
				menuList.setAdapter(menuAdapter);
				menuAdapter.setItems(categoryMenuList);

				menuList.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The highlight moves to the tapped row before its content is requested.
						menuAdapter.selectItem(position);

						selectCategory(categoryMenuList.get(position).id);
					}
				});

				// The first entry's content loads right away, without calling selectItem on the
				// adapter.
				selectCategory(categoryMenuList.get(0).id);
			}
		}

		/**
		 * Content is requested first, then the chosen id is stored through CommonManager.
		 */
		final void selectCategory(int id) {
			tabController.loadCategoryContentList(id);
			CommonManager.getInstance().setCheckedItemId(activity, id);
		}

		@Override
		public void showCategoryContent(List<CategoryContentBean> contentBeans) {

			// Empty or null content returns early and leaves any earlier grid in place.
			if (null != contentBeans && !contentBeans.isEmpty()) {
				loadingLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
			} else {
				return;
			}

			List<CategoryMenuBean> contentList = new ArrayList<CategoryMenuBean>();

			int size = contentBeans.size();
			CategoryContentBean categoryContentBean = null;
			// Sections are flattened and each item is tagged with its section index and title.
			// With two sections of 3 and 2 items, contentList holds 5 items with sections
			// 0,0,0,1,1.
			for (int i = 0; i < size; i++) {
				categoryContentBean = contentBeans.get(i);
				List<CategoryMenuBean> dataList = categoryContentBean.dataList;
				for (CategoryMenuBean menuBean : dataList) {
					menuBean.setSection(i);
					menuBean.setTitle(categoryContentBean.title);
					contentList.add(menuBean);
				}
			}

			// A new adapter is built for every selection, replacing the grid's previous data.
			contentGrid = (StickyGridHeadersGridView) rootView.findViewById(R.id.lv_category_content);
			contentAdapter = new CategoryAdapter(activity, contentList);
			contentGrid.setAdapter(contentAdapter);

		}

	}
}
