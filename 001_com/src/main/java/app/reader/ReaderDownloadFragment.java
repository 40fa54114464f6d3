/*
 * Lists books downloaded to local storage in a three-column grid. The list is built by scanning
 * one subdirectory per book under AppConfig2.basePath plus "reader/". Every pull refresh or load
 * more rescans the whole folder through getData, which fills downloadBooks and passes it to
 * showBooks. Download progress arrives as EventBus KeyValue events; it is kept in progressMap by
 * book name and copied onto the memo field of matching items. Registration happens in createView
 * and ends in onDestroy. selectAll, resetChecked and deleteSelected work on the items' selected
 * flags, and deleting removes the chosen books' files from disk.
 */
package app.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.reader.amodule.activity.DownloadBookReadActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.config.AppConfig2;
import app.model3.ArticleInfo;
import app.model3.DeleteDownloadEvent;
import app.model3.KeyValue;
import app.model3.ParcelItem;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import db.DatabaseManager;
import org.greenrobot.eventbus.EventBus;
import reader.ui.DownloadBookAdapter;

public class ReaderDownloadFragment extends BaseFrameFrag {

    private ZRecyclerView recyclerView;
    private DownloadBookAdapter adapter;
    /**
     * Books from the latest scan. It stays null until a scan finds the folder, and each rescan
     * replaces it rather than merging into it.
     */
    private ArrayList<ParcelItem> downloadBooks;
    private KeyValue downloadProgress;
    /**
     * Maps the value of each progress event, which is matched against item names, to the event's
     * key, which becomes the item's memo. The map outlives rescans, so stored progress is applied
     * again to newly built items when the next event arrives.
     */
    private HashMap<String, String> progressMap;

    public static ReaderDownloadFragment newInstance() {
        Bundle args = new Bundle();
        ReaderDownloadFragment fragment = new ReaderDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_download;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = ((ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView));
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setGridLayout(true, 3);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // There is no paging here: loading more rescans everything, just like a refresh.
                recyclerView.setNoMore(false);
                getData();

            }
        });
        // Registered here and unregistered in onDestroy; the @Subscribe method below only receives
        // events while this registration is active.
        EventBus.getDefault().register(this);
        progressMap = new HashMap<>();
        super.createView(savedInstanceState);
    }

    /**
     * Each subdirectory of the reader folder becomes one book, named after the directory. Its
     * title and author come from the ArticleInfo stored under that name and go into code and
     * remark. If listFiles returns null because the folder is missing or unreadable, showBooks
     * receives whatever downloadBooks held before, which is null on the first load.
     */
    public void getData() {
        String path = AppConfig2.basePath + "reader/";
        File[] downloadFiles = new File(path).listFiles();  //目录及文件
        if (downloadFiles != null) {
            downloadBooks = new ArrayList<>();
            for (int i = 0; i < downloadFiles.length; i++) {
                if (downloadFiles[i].isDirectory()) {
                    ParcelItem downloadBook = new ParcelItem();
                    ArrayList<String> tags = new ArrayList<>();
                    // The lookup key is the directory name. If no record exists, name, code and
                    // remark all stay unset, so progress events can never match this book.
                    ArticleInfo file = DatabaseManager.getSessionHolder().loadByKey(ArticleInfo.class,
                            downloadFiles[i].getName().toString());
                    if (file != null) {
                        String name = file.title;
                        String code = file.author;
                        downloadBook.name = downloadFiles[i].getName().toString();
                        downloadBook.code = name;
                        downloadBook.remark = code;
                    }
                    File[] files = downloadFiles[i].listFiles();
                    // Sorting the list view sorts the array in place, because Arrays.asList is
                    // backed by that array. Directories come before files, and entries of the same
                    // kind compare by their names as numbers; for example, "2" sorts before "10",
                    // which a plain string comparison would reverse. maxIntLeng is 9, one less
                    // than the ten digits of Integer.MAX_VALUE, so any name of 10 or more
                    // characters is compared as a BigInteger. A name that is not a decimal number
                    // makes the parse throw NumberFormatException.
                    Collections.sort(Arrays.asList(files), new Comparator<File>() {
                        @Override
                        public int compare(File arg0, File arg1) {
                            if (arg0.isDirectory() && arg1.isFile()) {     //文件目录比文件要高
                                return -1;
                            } else if (arg0.isFile() && arg1.isDirectory()) {
                                return 1;
                            } else {       //文件名位数可能超出int范围时按BigInteger比较，否则按名字的整数顺序排。
                                int maxIntLeng = String.valueOf(Integer.MAX_VALUE).length() - 1;
                                if (arg0.getName().length() > maxIntLeng || arg1.getName().length() > maxIntLeng) {
                                    return new BigInteger(arg0.getName()).compareTo(new BigInteger(arg1.getName()));
                                } else {
                                    return Integer.valueOf(arg0.getName()).compareTo(Integer.valueOf(arg1.getName()));
                                }
                            }

                        }
                    });   //数组转list，排序，

                    // type gets the path of the entry named "0" and stays unset if there is none.
                    // tags collects the absolute path of every entry in sorted order.
                    for (int j = 0; j < files.length; j++) {
                        if (files[j].getName().equals("0")) {
                            downloadBook.type = files[j].getAbsolutePath();  //用名为0的文件路径代表书
                        }
                        tags.add(files[j].getAbsolutePath());
                        downloadBook.tags = tags;  //tags是每本书的所有文件路径
                    }
                    // A book is added even when it has no database record.
                    downloadBooks.add(downloadBook);
                }
            }
        }
        showBooks(downloadBooks);
    }

    /**
     * Marks every shown book as selected and redraws. Does nothing before the first scan has
     * created the adapter.
     */
    public void selectAll() {
        if (adapter != null) {
            for (ParcelItem book : adapter.getDatas()) {
                book.selected = true;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With isDone true, every book is deselected before the redraw; with false, the flags are kept
     * and the grid is only redrawn.
     */
    public void resetChecked(boolean isDone) {
        if (adapter != null) {
            if (isDone) {
                for (ParcelItem book : adapter.getDatas()) {
                    book.selected = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the event, then checks every stored entry against every current item and sets memo on
     * each item whose name matches. The whole grid is redrawn afterwards.
     */
    @Subscribe
    public void onDownloadBookProgressEvent(KeyValue event) {
        downloadProgress = event;
        progressMap.put(event.value, event.key);
        // Before the first scan downloadBooks is null, so progress is only stored here and applied
        // on a later event.
        if (downloadProgress != null && downloadBooks != null) {
            for (Map.Entry<String, String> entry : progressMap.entrySet()) {
                for (ParcelItem item : downloadBooks) {
                    if (item.name != null && item.name.equals(entry.getKey())) {
                        item.memo = entry.getValue();
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            refreshData();
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Goes through the pull refresh listener, which rescans the folder.
     */
    public void refreshData() {
        recyclerView.refreshWithPull();
    }

    /**
     * Posts a DeleteDownloadEvent first, even when nothing turns out to be selected. For each
     * directory whose name equals a selected book's name, it deletes the entries inside and then
     * the directory. File.delete only removes an empty directory, so the order matters. The
     * adapter is read without a null check, so it must already exist.
     */
    public void deleteSelected(final BookshelfFragment.DeleteCallback callback) {
        EventBus.getDefault().post(new DeleteDownloadEvent());
        ArrayList<ParcelItem> datas = adapter.getDatas();
        ArrayList<ParcelItem> deletes = new ArrayList<>();
        for (ParcelItem data : datas) {
            if (data.selected) {
                deletes.add(data);
            }
        }
        if (deletes.size() > 0) {
            String path = AppConfig2.basePath + "reader/";
            File[] downloadFiles = new File(path).listFiles();  //目录及文件
            if (downloadFiles != null) {
                for (int i = 0; i < downloadFiles.length; i++) {
                    for (int j = 0; j < deletes.size(); j++) {
                        if (downloadFiles[i].isDirectory() && downloadFiles[i].getName().equals(deletes.get(j).name)) {
                            File[] files = downloadFiles[i].listFiles();
                            for (int k = 0; k < files.length; k++) {
                                //从手机中删除文件
                                files[k].delete();
                            }
                            downloadFiles[i].delete();
                        }
                    }
                }
            }
            // The rescan drops removed books from the grid before the caller is told the delete
            // succeeded.
            recyclerView.refreshWithPull();
            callback.onSuccess();
        } else {
            ToastUtil.toastShort("请选中删除对象");
        }
    }

    /**
     * Replaces the adapter's items with the full scan result and stops the refresh indicator. The
     * click listener is set again on every call.
     */
    public void showBooks(ArrayList<ParcelItem> books) {
        if (adapter == null) {
            adapter = new DownloadBookAdapter(this);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(books);
        recyclerView.setPullLoadMoreCompleted();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ParcelItem>() {
            @Override
            public void onItemClick(View item, int position, ParcelItem info) {
                // Opens the reading screen and passes the tapped item under the extra key "data".
                ActivityUtil.startActivity(mActivity, DownloadBookReadActivity.class, "data", info);
            }
        });
    }
}
