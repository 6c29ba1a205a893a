/*
 * Shows the signed-in user's plans as two paged tabs, a history tab and a "my plans" tab, in one
 * XListView that shares a single adapter. Each tab keeps its own row list, page number and
 * more-pages flag, and is_history records which tab is shown; every network callback checks it
 * before handing rows to the adapter. History loads on create, the program tab loads on its first
 * selection, and both tabs fetch further pages through onLoadMore. An OK result from
 * WriteProgramActivity, or a delete confirmed from the long-press popup, reloads the shown tab
 * from page 1.
 */
package com.galnovik.kangmeistyle.friends;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.jsondata.PublishInfo;
import com.galnovik.kangmeistyle.loading.LoadingHelp;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.kangmeistyle.view.XListView;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 方案列表
 */
public class PublishListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener, AdapterView.OnItemLongClickListener {

    /**
     * Made visible when the shown tab has no rows; each load result and each tab switch sets it
     * again.
     */
    private TextView tv_nothing;
    private XListView lv_publish;
    private PublishListAdapter publishListAdapter;

    private TextView tv_publish_history;
    private TextView tv_publish_program;

    /**
     * Rows of each tab in server order, appended page by page; both lists are nulled in onDestroy.
     */
    private ArrayList<PublishInfo.PublishItemInfo> historyList = new ArrayList<PublishInfo.PublishItemInfo>();
    private ArrayList<PublishInfo.PublishItemInfo> publishList = new ArrayList<PublishInfo.PublishItemInfo>();

    /**
     * True while the program tab still needs a fresh load from page 1, so the next switch to that
     * tab fetches instead of showing the cached publishList.
     */
    private boolean first_publish = true;
    /**
     * Starts true because history is the tab shown and loaded first.
     */
    private boolean is_history = true;
    /**
     * One-based page numbers sent as page_index; a first load sets them back to 1.
     */
    private int history_index = 1;
    private int publish_index = 1;

    /**
     * Set after each page: a full page of 10 rows means another page may exist. For example, 10
     * rows gives true and 7 rows gives false.
     */
    private boolean history_index_more = false;
    private boolean publish_index_more = false;

    /**
     * Set when onActivityResult reloads the program tab while it is shown. History paging was
     * reset at that point too, so the next switch to history fetches again instead of showing
     * stale cached rows.
     */
    private boolean forResultRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultResource();

        setContentViewLoadingAuto(R.layout.activity_publish_list);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_publish_list).setOnClickListener(this);
        findViewById(R.id.tv_publish_take_pohot).setOnClickListener(this);
        findViewById(R.id.ll_add_publish).setOnClickListener(this);

        tv_nothing = (TextView) findViewById(R.id.tv_publish_nothig);
        tv_publish_history = (TextView) findViewById(R.id.tv_publish_history);
        tv_publish_program = (TextView) findViewById(R.id.tv_publish_program);
        tv_publish_history.setOnClickListener(this);
        tv_publish_program.setOnClickListener(this);

        lv_publish = (XListView) findViewById(R.id.lv_publish);
        // Pulling up loads more through onLoadMore; onRefresh is empty, so pulling down fetches
        // nothing here.
        lv_publish.setPullLoadEnable(true);
        lv_publish.setXListViewListener(this);
        publishListAdapter = new PublishListAdapter(this);
        lv_publish.setAdapter(publishListAdapter);
        lv_publish.setOnItemClickListener(this);
        lv_publish.setOnItemLongClickListener(this);

        // With no network only the error view is shown and no request is sent; the reload listener
        // is attached only when a request is made.
        if (!IsNetWorkEnable(this)) {
            loadingHelp.showErro();
        } else {
            loadingHelp.showLoading();
            loadingHelp.setOnReloadListener(new LoadingHelp.OnReloadListener() {

                @Override
                public void onReload() {
                    getPublishHistoryData(true);
                }
            });
            // The selected tab is made unclickable, so tapping it again does nothing until the
            // other tab is chosen.
            tv_publish_history.setClickable(false);
            tv_publish_program.setClickable(true);

            getPublishHistoryData(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Both write-plan entries open a blank editor with request code 5. onActivityResult
        // ignores the request code and checks only RESULT_OK.
        Intent mIntent = new Intent(this, WriteProgramActivity.class);
        switch (v.getId()) {
            case R.id.tv_publish_list:
                finish();
                break;
            case R.id.tv_publish_history: // 规划历史
                tv_publish_history.setClickable(false);
                tv_publish_program.setClickable(true);

                // red2white styles the selected tab and white2red the unselected one; the flag
                // picks the left-side background for history.
                red2white(tv_publish_history, true);
                white2red(tv_publish_program);
                if (forResultRefresh) {
                    // The flag is cleared only once a request is sent, so with no network the
                    // history tab still refetches on the next tap.
                    if (!IsNetWorkEnable(this)) {
                        showShortToast("当前没有网络,请检查网络连接");
                        break;
                    }
                    forResultRefresh = false;
                    loadingDialogOhter.showDialog();
                    getPublishHistoryData(true);
                } else {
                    if (historyList.size() <= 0) {
                        tv_nothing.setVisibility(View.VISIBLE);
                    } else {
                        tv_nothing.setVisibility(View.GONE);
                    }
                    // PUBLISH_HISTORY goes with historyList and PUBLISH_PROJECT with publishList.
                    // Every setData call must keep this pairing for the tab being shown.
                    publishListAdapter.setData(historyList, ConstantInfo.PUBLISH_HISTORY);
                }
                is_history = true;
                break;
            case R.id.tv_publish_program: // 我的方案
                tv_publish_history.setClickable(true);
                tv_publish_program.setClickable(false);

                red2white(tv_publish_program, false);
                white2red(tv_publish_history);
                // The program list is fetched lazily on the first switch to this tab.
                // onActivityResult and a failed first load set first_publish back to true so the
                // tab fetches again.
                if (first_publish) {
                    // With no network first_publish stays true, so the next tap tries the load
                    // again.
                    if (!IsNetWorkEnable(this)) {
                        showShortToast("当前没有网络,请检查网络连接");
                        break;
                    }
                    first_publish = false;
                    loadingDialogOhter.showDialog();
                    // Hides the empty view while the first page loads; the callback shows it again
                    // on a failed status.
                    tv_nothing.setVisibility(View.GONE);
                    getMyPublishData(true);
                } else {
                    if (publishList.size() <= 0) {
                        tv_nothing.setVisibility(View.VISIBLE);
                    } else {
                        tv_nothing.setVisibility(View.GONE);
                    }
                    publishListAdapter.setData(publishList, ConstantInfo.PUBLISH_PROJECT);
                }
                is_history = false;
                break;
            // Both entries open the editor without extras, which is how a new plan is started.
            case R.id.tv_publish_take_pohot: // 写方案
                startActivityForResult(mIntent, 5);
                break;
            case R.id.ll_add_publish: // 空记录界面点击进入
                startActivityForResult(mIntent, 5);
                break;
        }
    }

    /**
     * 白色变红色
     * 
     * @param tView
     */
    private void white2red(TextView tView) {
        tView.setTextColor(getResources().getColor(R.color.white));
        tView.setBackgroundResource(R.color.transparent);
    }

    /**
     * 红色变白色
     * 
     * @param tView
     */
    private void red2white(TextView tView, boolean flag) {
        tView.setTextColor(getResources().getColor(R.color.title_color));
        if (flag) {
            tView.setBackgroundResource(R.drawable.bt_white_left_bg_shape);
        } else {
            tView.setBackgroundResource(R.drawable.bt_white_right_bg_shape);
        }
    }

    /**
     * 获取我的方案列表
     * 
     * @param is_first
     *            是否是第一次，非第一次就是加载更多
     */
    private void getMyPublishData(final boolean is_first) {
        // Requests one page, numbered by publish_index. is_first true starts again from page 1 and
        // replaces publishList; false appends the page and ends the load-more spinner.
        if (is_first) {
            publish_index = 1;
        }
        // uid comes from shared preferences key "userID", sent as "0" when absent; page_index is
        // the current publish_index.
        BaseNetControl<PublishInfo> baseNetControl = new BaseNetControl<PublishInfo>();
        baseNetControl.setAction("Project/Project");
        ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
        hashMap.put("uid", sp.getInt("userID", 0) + "");
        hashMap.put("page_index", publish_index + "");
        baseNetControl.putParams(hashMap);
        baseNetControl.doGetRequest(new OnNetCallback() {

            @Override
            public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
                // Closes the dialog opened by a tab switch, onActivityResult or a delete.
                loadingDialogOhter.dissmisDialog();
                // publishList is nulled in onDestroy; a reply that arrives after it is dropped.
                if (publishList == null) {
                    return;
                }
                // Status 1 is success; any other status shows the server's info text.
                if (data.status == 1) {
                    tv_nothing.setVisibility(View.GONE);
                    PublishInfo publishInfo = (PublishInfo) data;
                    if (is_first) {
                        publishList.clear();
                    } else {
                        // A first load clears the list instead; only a load-more has a spinner to
                        // stop.
                        lv_publish.stopLoadMore();
                    }
                    // A null list leaves the rows, the more-pages flag and the adapter unchanged.
                    if (publishInfo.getList() != null) {
                        for (int i = 0; i < publishInfo.getList().size(); i++) {
                            publishList.add(publishInfo.getList().get(i));
                        }
                        // Pages are taken to hold 10 rows. For example, if page 3 returns 4 rows,
                        // publish_index_more becomes false and the next pull-up toasts no more
                        // data.
                        if (publishInfo.getList().size() < 10) {
                            publish_index_more = false;
                        } else {
                            publish_index_more = true;
                        }
                        // 设置适配器, only while this tab is shown
                        if (!is_history) {
                            publishListAdapter.setData(publishList, ConstantInfo.PUBLISH_PROJECT);
                        }
                    }
                } else {
                    // On a failed status, a first load shows the empty view and clears the tab's
                    // rows. A load-more keeps the rows already shown.
                    if (is_first) {
                        tv_nothing.setVisibility(View.VISIBLE);
                        publishList.clear();
                        publishListAdapter.setData(publishList, ConstantInfo.PUBLISH_PROJECT);
                    }
                    lv_publish.stopLoadMore();
                    showShortToast(data.info);
                }
            }

            @Override
            public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
                loadingDialogOhter.dissmisDialog();
                // A failed first load is tried again on the next switch to this tab, and the tab
                // shows its own rows meanwhile. A failed load-more is tried again from the same page.
                if (is_first) {
                    first_publish = true;
                    if (!is_history) {
                        publishListAdapter.setData(publishList, ConstantInfo.PUBLISH_PROJECT);
                    }
                } else {
                    publish_index--;
                }
                lv_publish.stopLoadMore();
                showShortToast("加载失败");
            }
        }, PublishInfo.class);
    }

    /**
     * 规划历史数据获取
     */
    private void getPublishHistoryData(final boolean is_first) {
        // Same paging rules as getMyPublishData, applied to historyList and history_index.
        if (is_first) {
            history_index = 1;
        }
        BaseNetControl<PublishInfo> baseNetControl = new BaseNetControl<PublishInfo>();
        baseNetControl.setAction("/Project/History");
        ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
        hashMap.put("uid", sp.getInt("userID", 0) + "");
        hashMap.put("page_index", history_index + "");
        baseNetControl.putParams(hashMap);
        baseNetControl.doGetRequest(new OnNetCallback() {

            @Override
            public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
                // Any reply hides the full-screen loading view from onCreate, whatever its status.
                loadingHelp.setGone();
                loadingDialogOhter.dissmisDialog();
                // historyList is cleared and nulled in onDestroy; a reply that arrives after it is
                // dropped.
                if (historyList == null) {
                    return;
                }
                // Success and failed-status handling mirror getMyPublishData, with the adapter
                // updated only while the history tab is shown.
                if (data.status == 1) {
                    tv_nothing.setVisibility(View.GONE);
                    PublishInfo publishInfo = (PublishInfo) data;
                    if (is_first) {
                        historyList.clear();
                    } else {
                        lv_publish.stopLoadMore();
                    }
                    if (publishInfo.getList() != null) {
                        for (int i = 0; i < publishInfo.getList().size(); i++) {
                            historyList.add(publishInfo.getList().get(i));
                        }
                        if (publishInfo.getList().size() < 10) {
                            history_index_more = false;
                        } else {
                            history_index_more = true;
                        }
                        // 设置适配器, only while this tab is shown
                        if (is_history) {
                            publishListAdapter.setData(historyList, ConstantInfo.PUBLISH_HISTORY);
                        }
                    }
                } else {
                    if (is_first) {
                        tv_nothing.setVisibility(View.VISIBLE);
                        historyList.clear();
                        publishListAdapter.setData(historyList, ConstantInfo.PUBLISH_HISTORY);
                    }
                    lv_publish.stopLoadMore();
                    showShortToast(data.info);
                }
            }

            @Override
            public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
                // Any network failure, whether a first load or a load-more, brings back the full
                // error view; its reload action fetches history from page 1.
                loadingHelp.showErro();
                loadingDialogOhter.dissmisDialog();
            }
        }, PublishInfo.class);
    }

    @Override
    public void onReload() {
        // Fetches history from page 1, the same as the loading view's reload action.
        getPublishHistoryData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 传递数据
        Intent mIntent = new Intent(this, WriteProgramActivity.class);
        // position indexes the shown tab's list, which is the list last given to the adapter.
        if (is_history) {
            mIntent.putExtra("publish_info", historyList.get(position));
        } else {
            mIntent.putExtra("publish_info", publishList.get(position));
        }
        // Tells the editor whether the item came from history or from the user's plans; an OK
        // result then reloads through onActivityResult.
        mIntent.putExtra("is_history", is_history);
        startActivityForResult(mIntent, 5);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // With no network the spinner is stopped at once, so the list does not stay in loading
        // state.
        if (!IsNetWorkEnable(this)) {
            showShortToast("当前没有网络,请检查网络连接");
            lv_publish.stopLoadMore();
        } else {
            if (is_history) {
                // The page is incremented before the request. For example, after a full first page
                // history_index becomes 2 and page 2 is appended. A failed program-tab load-more
                // steps publish_index back.
                if (history_index_more) {
                    history_index++;
                    getPublishHistoryData(false);
                } else {
                    lv_publish.stopLoadMore();
                    showShortToast("无更多数据");
                }
            } else {
                if (publish_index_more) {
                    publish_index++;
                    getMyPublishData(false);
                } else {
                    lv_publish.stopLoadMore();
                    showShortToast("无更多数据");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result resets both tabs' paging and marks the program tab for reload, then
        // fetches only the shown tab from page 1.
        if (resultCode == RESULT_OK) {
            first_publish = true;
            history_index = 1;
            publish_index = 1;

            history_index_more = false;
            publish_index_more = false;
            loadingDialogOhter.showDialog();
            if (is_history) {
                getPublishHistoryData(true);
            } else {
                // The history tab is not fetched now, so the flag makes its next selection reload
                // it.
                forResultRefresh = true;
                getMyPublishData(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Nulling the lists makes late network callbacks return early through their null checks.
        publishList.clear();
        historyList.clear();
        publishList = null;
        historyList = null;
        super.onDestroy();
    }

    @Override
    public void helpTitleRight() {
        // Opens a blank editor with the same request code as the write-plan buttons.
        Intent mIntent = new Intent(this, WriteProgramActivity.class);
        startActivityForResult(mIntent, 5);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is converted to a String for the delete request.
        if (is_history) {
            popu(position, view, historyList.get(position).getId() + "");
        } else {
            popu(position, view, publishList.get(position).getId() + "");
        }
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    /**
     * Kept as a field so the listeners built in popu can dismiss it; each long press replaces it.
     */
    private PopupWindow popupWindow;

    /**
     * 弹出popu长按对话框
     * 
     * @param position
     * @param v
     */
    private void popu(final int position, View v, final String id) {
        View longView = LayoutInflater.from(this).inflate(R.layout.express_popu_long, null);
        // The copy option and its divider are hidden, leaving delete as the only action.
        longView.findViewById(R.id.express_popu_long_copy).setVisibility(View.GONE);
        longView.findViewById(R.id.view_express_popu_long_line).setVisibility(View.GONE);
        TextView tv_del = (TextView) longView.findViewById(R.id.express_popu_long_del);
        tv_del.setText("删除方案");
        tv_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion needs confirmation: the left button only closes the dialog, and the
                // right one sends the delete request.
                MyDialog myDialog = new MyDialog(PublishListActivity.this) {

                    @Override
                    public void leftListener() {

                    }

                    @Override
                    public void RightListener() {
                        delPublish(id);
                    }
                };

                myDialog.setLeft("取消");
                myDialog.setRight("确定");
                myDialog.setInfo("确定删除该方案?");
                myDialog.show();
                // The popup is closed as soon as the confirmation dialog appears.
                popupWindow.dismiss();
            }
        });
        // Tapping the backdrop outside the menu closes the popup.
        longView.findViewById(R.id.rl_express_popu_long).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A full-screen focusable popup over a translucent gray background; the touch interceptor
        // also closes it on touches outside its window.
        popupWindow = new PopupWindow(longView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.gray_trans)));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 删除规划
     */
    private void delPublish(String id) {
        if (!IsNetWorkEnable(this)) {
            showShortToast("当前没有网络,请检查网络连接");
        } else {
            // This dialog stays up through the reload on success and is closed by that load's
            // callback.
            loadingDialogOhter.showDialog("删除中");
            BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<BaseJsonModel>();
            baseNetControl.setAction("Project/del");
            ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
            hashMap.put("uid", sp.getInt("userID", 0) + "");
            hashMap.put("id", id);
            baseNetControl.putParams(hashMap);
            baseNetControl.doGetRequest(new OnNetCallback() {

                @Override
                public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
                    // On success the shown tab is reloaded from page 1, which drops the deleted
                    // row and resets that tab's paging.
                    if (data.status == 1) {
                        showShortToast("删除成功");
                        if (is_history) {
                            getPublishHistoryData(true);
                        } else {
                            getMyPublishData(true);
                        }
                    } else {
                        loadingDialogOhter.dissmisDialog();
                        showShortToast(data.info);
                    }
                }

                @Override
                public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
                    // A network failure only closes the dialog; no message is shown and the list
                    // is left as it was.
                    loadingDialogOhter.dissmisDialog();
                }
            }, BaseJsonModel.class);
        }
    }
}
