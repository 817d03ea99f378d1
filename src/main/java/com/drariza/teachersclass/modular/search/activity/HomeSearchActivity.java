/*
 * Search input screen: it takes a query from the text field, the Enter key, a hot-search tag or a
 * history row, and opens a result screen for it. onCreate binds the views, reads the COME_FROM and
 * PAGE_TYPE extras, wires the listeners and the history list, requests hot terms and then loads up
 * to 10 stored history entries. Every search passes through setViewsAndJumToResult. That method
 * writes the text into the field, navigates through ARouter to a route chosen by comeFrom with the
 * text and chosenType as extras, then saves the entry and refreshes the history list. The history
 * section and the hot section are each shown or hidden by whether their list has entries. Clicks
 * are reported through setBehavior with per-view ids.
 */
package com.drariza.teachersclass.modular.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.modular.search.adapter.SearchHistoryAdapter;
import com.drariza.teachersclass.modular.search.dao.SearchDaoHelper;
import com.drariza.teachersclass.modular.search.entity.SearchEntity;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.IMEUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.UiUtil;
import com.drariza.teachersclass.widget.NoRepeatClickListener;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Date;
import java.util.List;

/**
 * SearchResultActivity opens this path with COME_FROM set to FROM_HOME and its current chosenType
 * as PAGE_TYPE.
 */
@Route(path = "/home/search")
public class HomeSearchActivity extends BaseActivity{
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.tv_search_home)
    TextView tvSearchHome;
    @InjectView(R.id.ll_search_home)
    LinearLayout llSearchHome;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.ll_submit)
    LinearLayout llSubmit;
    @InjectView(R.id.fb_layout)
    FlexboxLayout flexboxLayout;
    @InjectView(R.id.rcv_history)
    RecyclerView recyclerView;
    @InjectView(R.id.itemClear)
    TextView itemClear;
    @InjectView(R.id.itemDivide)
    View divide;
    @InjectView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @InjectView(R.id.ll_hot_search)
    LinearLayout llHotSearch;

    /* click listener */
    protected HomeItemClickListener itemClickListener;
    /**
     * Both listeners are created in findViews. The child-click listener reads historyAdapter, so
     * the adapter must be set up before any row can be tapped.
     */
    protected HomeItemChildClickListener itemChildClickListener;
    protected SearchHistoryAdapter historyAdapter;

    /**
     * Stays -1 unless a PAGE_TYPE extra replaces it. It is passed on unchanged as PAGE_TYPE to the
     * result route.
     */
    protected int chosenType = -1;//默认单元

    @Override
    protected int setLayout() {
        return R.layout.activity_home_search;
    }

    /**
     * Set only from the COME_FROM extra; jumpToResultActivity switches on it to pick the target
     * route.
     */
    protected String comeFrom; // 区分从哪个页面跳转过来
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageId and isCollect are read by setBehavior when clicks are reported.
        pageId = "106";
        isCollect = true;
        // Injection must run before findViews, which uses the bound views at once.
        // prepareSearchHistoryData must come after findViews because updateHistory uses the
        // historyAdapter created there.
        ARouter.getInstance().inject(this);
        ButterKnife.inject(this);
        getIntentData();
        findViews();
        loadData();
        prepareSearchHistoryData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        prepareIntentData(intent);
    }

    private void getIntentData() {
        Intent jumpIntent = getIntent();
        prepareIntentData(jumpIntent);
    }

    /**
     * Each extra replaces its field only when present, so an intent without COME_FROM keeps the
     * earlier value. A null intent changes nothing.
     */
    private void prepareIntentData(Intent jumpIntent) {
        if (jumpIntent!=null){
            if (jumpIntent.hasExtra("COME_FROM")){
                comeFrom = jumpIntent.getStringExtra("COME_FROM");
            }
            if (jumpIntent.hasExtra("PAGE_TYPE")){
                this.chosenType = jumpIntent.getIntExtra("PAGE_TYPE",-1);
            }
        }
    }
    @Override
    protected void Enter() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Puts the cursor after the last character, for example after setSearchText has filled the
        // field and the user comes back from the result screen.
        if (etSearch != null) {
            etSearch.setSelection(etSearch.getText().length());
        }
    }

    @Override
    public void findViews() {
        llBack.setVisibility(View.VISIBLE);
        // The llSearchHome box is hidden, so this screen shows the editable field and the submit
        // button in its place.
        llSearchHome.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        llSubmit.setVisibility(View.VISIBLE);
        // Finishes the screen, then reports the click with view id 01.
        llBack.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                HomeSearchActivity.this.finish();
                setBehavior(view,"","01");
            }
        });
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit uses the same path as the Enter key; its click is reported with view id
                // 02.
                setSearchEntity();
                setBehavior(v,"","02");
            }
        });
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN starts a search, so one Enter press does not search twice on
                // its UP event. Returning false lets the EditText still handle the key. The report
                // uses view id 01.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    setSearchEntity();
                    setBehavior(v,"","01");
                }
                return false;
            }
        });
        itemClear.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                // Deletes every stored entry, then reloads, so the history section reflects the
                // emptied store.
                SearchDaoHelper.getInstance().deleteAll();
                updateHistory();
            }
        });
        //初始化点击事件
        itemClickListener = new HomeItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // The row object is cast to SearchEntity; its date is set to now and the same
                // stored text is searched again.
                SearchEntity entity = (SearchEntity) o;
                entity.setSearchDate(new Date());
                setViewsAndJumToResult(entity);
            }

            @Override
            public void onItemLongClick(View view, Object o, int position) {
            }
        };
        //item上的单击事件
        itemChildClickListener = new HomeItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position, Object object) {
                // Looks up the entry by adapter position, deletes it from the store, then reloads
                // the list and the section visibility.
                SearchDaoHelper.getInstance().delSearchEntity(historyAdapter.getItemData(position));
                updateHistory();
            }

            @Override
            public void onItemChildLongClick(View view, int position, Object object) {
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets both listeners before it is attached, so row taps and child taps are
        // handled from the first bind.
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setItemClickListener(itemClickListener);
        historyAdapter.setItemChildClickListener(itemChildClickListener);
        recyclerView.setAdapter(historyAdapter);
    }
    @Override
    public void loadData() {
        prepareHotSearchData();
    }

    private void prepareHotSearchData() {
        // refreshHotViews runs first to show or hide the section. Then at most 10 terms become
        // tags: 15 terms give the first 10 tags, and 4 terms give 4 tags. Each tag wraps its term
        // in a new SearchEntity dated now.
        SimpleSubscriber<List<String>> subscriber = new SimpleSubscriber<List<String>>() {
            @Override
            public void call(List<String> strings) {
                refreshHotViews(strings);
                if (strings!=null){
                    if (strings.size()>=10){
                        for (int i=0;i<10;i++){
                            SearchEntity model = new SearchEntity();
                            model.setSearchText(strings.get(i));
                            model.setSearchDate(new Date());
                            flexboxLayout.addView(createNewFlexItemTextView(model));
                        }
                    }else {
                        for (int i=0;i<strings.size();i++){
                            SearchEntity model = new SearchEntity();
                            model.setSearchText(strings.get(i));
                            model.setSearchDate(new Date());
                            flexboxLayout.addView(createNewFlexItemTextView(model));
                        }
                    }
                }
            }
        };
        // The helper delivers the list of hot terms to the subscriber's call method.
        HomeHelper.getHelper().getHotSearchData(subscriber);
    }

    /**
     * Builds one tag that is 4 to 8 ems wide, one line, 30dp tall, with 5dp of padding at each
     * side and margins of 15dp above and 10dp to the right, so tags wrap into spaced rows. A tap
     * refreshes the entity's date, searches its text and reports view id 03.
     */
    private TextView createNewFlexItemTextView(final SearchEntity searchEntity) {
        TextView itemText = new TextView(this);
        itemText.setGravity(Gravity.CENTER);
        itemText.setMaxEms(8);
        itemText.setMinEms(4);
        itemText.setMaxLines(1);
        itemText.setText(searchEntity.getSearchText());
        itemText.setTextSize(15);
        itemText.setTextColor(getResources().getColor(R.color.black_63));
        itemText.setBackgroundResource(R.drawable.shape_search_history_item);
        itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEntity.setSearchDate(new Date());
                setViewsAndJumToResult(searchEntity);
                setBehavior(view,"","03");
            }
        });
        final int paddingLeftAndRight = UiUtil.dpToPixel(this,5);
        ViewCompat.setPaddingRelative(itemText, paddingLeftAndRight, 0, paddingLeftAndRight, 0);
        final int height = UiUtil.dpToPixel(this,30);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        final int marginTop = UiUtil.dpToPixel(this,15);
        final int marginRight = UiUtil.dpToPixel(this,10);
        params.setMargins(0, marginTop, marginRight,0);
        itemText.setLayoutParams(params);
        return itemText;
    }

    private void prepareSearchHistoryData() {
        updateHistory();
    }

    private void setSearchEntity(){
        // The input is trimmed first. Input of only spaces, such as "   ", becomes empty, so the
        // field gets focus and a toast appears instead of a search.
        String searchStr = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchStr)){
            SearchEntity model = new SearchEntity();
            model.setSearchText(searchStr);
            model.setSearchDate(new Date());
            setViewsAndJumToResult(model);
        }else {
            etSearch.requestFocus();
            ToastUtil.showToast("你不说，我怎么知道你要搜什么呢？");
        }
    }
    /**
     * Order is: fill the field, navigate, then save. The history list is refreshed after
     * navigation has been started.
     */
    private void setViewsAndJumToResult(SearchEntity entity){
        setSearchText(entity);
        jumpToResultActivity(entity);
        saveSearchHistory(entity);
    }
    private void jumpToResultActivity(SearchEntity entity){
        if (entity != null){
        String routePath = null;
        // FROM_HOME leads to the search result route and FROM_CATEGORY to the categories route.
        // Both receive the text as SEARCH_STRING and chosenType as PAGE_TYPE.
        switch (comeFrom){
            case "FROM_HOME":
                routePath = "/search/searchResult";
                break;
            case "FROM_CATEGORY":
                routePath = "/home/categories";
                break;
        }
        ARouter.getInstance()
                .build(routePath)
                .withString("SEARCH_STRING",entity.getSearchText())
                .withInt("PAGE_TYPE",this.chosenType)
                .navigation();
        }
    }

    private void setSearchText(SearchEntity entity){
        etSearch.setText(entity.getSearchText());
    }
    private void saveSearchHistory(SearchEntity entity){
        // The date is set to now again on every save, then the entry is stored and the list is
        // reloaded.
        entity.setSearchDate(new Date());
        SearchDaoHelper.getInstance().addSearchEntity(entity);
        updateHistory();
    }
    private void updateHistory(){
        // Asks the store for at most 10 entries, hands them to the adapter, then updates the
        // visibility of the section.
        List<SearchEntity> allSearchs = SearchDaoHelper.getInstance().getAll(10);
        historyAdapter.setData(allSearchs);
        refreshHistoryViews(allSearchs);
    }
    private void refreshHistoryViews(List<SearchEntity> allSearchs){
        // A non-empty list shows both the divider and the history section; an empty list hides
        // both.
        if (allSearchs.size()>0){
            divide.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.VISIBLE);
        }else {
            divide.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.GONE);
        }
    }
    private void refreshHotViews(List<String> datas){
        // A null or empty list hides the hot-search section.
        if (datas!=null&&datas.size()>0){
            llHotSearch.setVisibility(View.VISIBLE);
        }else {
            llHotSearch.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no child view consumed. On a touch down there,
        // the soft keyboard is closed if some view has focus and a window token. The event is then
        // passed to the base handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果不是点击edittext则收起键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                IMEUtil.closeSoftKeyboard(this);
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Sends the view, this screen's pageId, the view id and the tab id to the tracking utility.
     * View ids are 01 for back and Enter, 02 for submit and 03 for a hot tag.
     */
    private void setBehavior(View v,String tabId,String viewId) {
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, pageId, viewId, tabId, isCollect);
    }
}
