/*
 * Lists the book folders found under the reader cache directory as a three-column grid, one entry
 * per subdirectory, and lets the user open, select and delete them. Both pull to refresh and load
 * more rebuild the whole list through getData. getData reads each folder's numbered image files in
 * numeric order and looks up the book name and issue in the local database by folder name.
 * setDataToRecyclerView hands that list to a lazily created adapter, while progress events from
 * EventBus are stored by name and written onto matching entries. Selection is kept in each
 * entity's isChecked flag, which ChooseAll, notifyData and removeBook read or change.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.reader.amodule.activity.DownloadBookReadActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderDownloadAdapter;
import com.pelvolin.lighthouse.reader.entity.DeleteDownloadBookEvent;
import com.pelvolin.lighthouse.reader.entity.DownloadBookEntity;
import com.pelvolin.lighthouse.reader.entity.DownloadBookProgressEvent;
import com.pelvolin.lighthouse.reader.entity.ReaderPage;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 阅读器的下载
 */
public class ReaderDownloadFragment extends BaseFrameFrag {
    /**
     * Set in createView; onResume checks it for null so refreshData is not called before it
     * exists.
     */
    private ZRecyclerView        zRecyclerView;
    private ReaderDownloadAdapter mRecyclerViewAdapter;              //列表的适配器
    private ArrayList<DownloadBookEntity> listDownloadBook;                 //下载的书籍列表
    /**
     * Most recent event received by onDownloadBookProgressEvent; its name and progress are copied
     * into mapDownloadProgress.
     */
    private DownloadBookProgressEvent downloadProgressEvent;                //下载进度的实体对象

    /**
     * Latest progress per folder name. It survives list rebuilds, so each new event reapplies
     * every stored value to the current list.
     */
    private HashMap<String,String> mapDownloadProgress;                     //下载进度map

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onDownloadBookProgressEvent receives
        // events for the fragment's whole lifetime, including while its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static ReaderDownloadFragment newInstance() {
        Bundle          args     = new Bundle();
        ReaderDownloadFragment fragment = new ReaderDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_download;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setGridLayout(true, 3);
        // Both callbacks reread the whole folder, since the data is local and not paged;
        // setNoMore(false) resets the no-more state before each reload.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                zRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                zRecyclerView.setNoMore(false);
                getData();
            }
        });
        //进度的map
        mapDownloadProgress=new HashMap<>();
        super.createView(savedInstanceState);
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (zRecyclerView!=null){
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(){
        // Triggers the listener's onRefresh, which calls getData; lazyLoad and onResume both come
        // through here.
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取下载文件夹的数据
     */
    public void getData(){
        // Each subdirectory here is one downloaded book, named by the ReaderPage key used for the
        // database lookup below.
        String path= PathConst.CACHE+"reader/";
        File file = new File(path);
        File[] files = file.listFiles();
        // If the directory is missing, listFiles returns null and no new list is built. The
        // previous listDownloadBook, or null on first load, then goes to the adapter.
        if(files!=null){
            listDownloadBook=new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                if(files[i].isDirectory()){//判断这个文件是否是一个文件夹
                    DownloadBookEntity downloadBookEntity=new DownloadBookEntity();
                    ArrayList<String> listBookImgs = new ArrayList<>();         //存放每张图集的数组
                    //根据文件名获取书籍信息
                    ReaderPage readerPage = DaoManager.getDaoHelper().queryObject(ReaderPage.class, files[i].getName().toString());
                    // Without a database record the entity still gets its images, but
                    // readerPageId, name and issueName stay unset. removeBook and progress updates
                    // both match on readerPageId, so they pass over it.
                    if (readerPage!=null) {
                        String bookName = readerPage.bookName;
                        String issueName = readerPage.issueName;
                        downloadBookEntity.readerPageId=files[i].getName().toString();
                        downloadBookEntity.name=bookName;
                        downloadBookEntity.issueName=issueName;
                    }
                    //得到这个文件夹下的子文件数据
                    File[] filesChildren = files[i].listFiles();
                    /**需要先对数据进行排序一下，才能替换数据*/
                    List listFilesChildern = Arrays.asList(filesChildren);
                    Collections.sort(listFilesChildern, new Comparator<File>() {   //实现Comparator接口
                        public int compare(File o1, File o2) {
                            // Directories sort ahead of files; two entries of the same kind fall
                            // through to the numeric comparison.
                            if(o1.isDirectory() && o2.isFile()){ //这种情况是目录一定小于文件
                                return -1;
                            }
                            if(o1.isFile() && o2.isDirectory()) {//文件一定大于目录
                                return 1;
                            }

                            // Integer.MAX_VALUE has 10 digits, so maxLen is 9 and any name of up
                            // to 9 digits fits in an int; longer names are compared as BigInteger.
                            // For example, "2" against "10" compares 2 with 10, so page 2 comes
                            // before page 10, which plain string order would reverse.
                            int maxLen = String.valueOf(Integer.MAX_VALUE).length()-1;//maxLen 为最大范围的长度
                            if(o1.getName().length()<=maxLen && o2.getName().length()<=maxLen) {//如果文件名称长度没超过范围
                                return Integer.valueOf(o1.getName()).compareTo(Integer.valueOf(o2.getName()));
                            }else {//如果有超过范围的文件名
                                return new BigInteger(o1.getName()).compareTo(new BigInteger(o2.getName()));
                            }
                        }
                    });
                    for (int j = 0; j < filesChildren.length; j++) {
                        // The file named "0" becomes the cover. It is also added to bookImgs like
                        // every other page, and sorting puts it first.
                        if(filesChildren[j].getName().equals("0")){
                            downloadBookEntity.coverImg=filesChildren[j].getAbsolutePath();
                        }
                        listBookImgs.add(filesChildren[j].getAbsolutePath());
                        // Assigns the same list instance on each pass; for an empty folder the
                        // loop never runs and bookImgs is not set.
                        downloadBookEntity.bookImgs=listBookImgs;
                    }
                    listDownloadBook.add(downloadBookEntity);
                }
            }
        }
        // Called whether or not the directory could be read.
        setDataToRecyclerView(listDownloadBook);
    }

    /**
     * flag true clears every selection before redrawing; false only redraws.
     */
    public void notifyData(boolean flag) {
        if (mRecyclerViewAdapter != null) {
            if (flag) {
                ArrayList<DownloadBookEntity> listDownloadBookEntity = mRecyclerViewAdapter.getDatas();
                for (DownloadBookEntity downloadBookEntity : listDownloadBookEntity) {
                    downloadBookEntity.isChecked = false;
                }
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks every loaded entity checked, so a following removeBook deletes all of them.
     */
    public void ChooseAll() {
        if (mRecyclerViewAdapter != null) {
            ArrayList<DownloadBookEntity> listDownloadBook = mRecyclerViewAdapter.getDatas();
            for (DownloadBookEntity downloadBook : listDownloadBook) {
                downloadBook.isChecked = true;
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    //删除下载书籍
    public void removeBook(BookshelfFragment.OnCollectDeleteSuccess onSuccessListener) {
        // Posted before any checks, so subscribers hear of a delete even when nothing is selected.
        EventBus.getDefault().post(new DeleteDownloadBookEvent());
        ArrayList<DownloadBookEntity> listDownloadBook = mRecyclerViewAdapter.getDatas();
        ArrayList<DownloadBookEntity> listDeleteData=new ArrayList<>();
        for (DownloadBookEntity downloadBook : listDownloadBook) {
            if (downloadBook.isChecked){
                listDeleteData.add(downloadBook);
            }
        }
        if (listDeleteData.size()>0){
            String path= PathConst.CACHE+"reader/";
            File file = new File(path);
            File[] files = file.listFiles();
            if(files!=null){
                // Folders are matched by name against each checked entity's readerPageId. The
                // files inside a match are deleted one level deep, and then the folder itself is
                // deleted.
                for (int i = 0; i < files.length; i++) {
                    for (int j = 0; j < listDeleteData.size(); j++) {
                        //如果和文件名相同，说明要删除文件，那么去删除文件夹及文件夹里的内容
                        if(files[i].isDirectory() && files[i].getName().equals(listDeleteData.get(j).readerPageId)){
                            //得到这个文件夹下的所有文件
                            File[] singleDir = files[i].listFiles();
                            for (int k = 0; k < singleDir.length; k++) {
                                //直接删除这个文件
                                singleDir[k].delete();
                            }
                            //删除完之后，删除文件夹即可
                            files[i].delete();
                        }
                    }

                }
            }
            // Reloads the list from disk through onRefresh before reporting success to the
            // listener.
            zRecyclerView.refreshWithPull();
            onSuccessListener.onSuccess();
        }else {
            ToastUtil.toastShort("请选中删除对象");
        }
    }

    /**
     * Creates the adapter on the first call and replaces its data on every call; listData may be
     * null if the cache directory has never been readable. setPullLoadMoreCompleted ends the state
     * started by refreshWithPull.
     */
    public void setDataToRecyclerView(ArrayList<DownloadBookEntity> listData) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ReaderDownloadAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setDatas(listData);
        zRecyclerView.setPullLoadMoreCompleted();
        // Rebinds the click listener on every call; a click opens DownloadBookReadActivity with
        // the tapped entity under the key "data".
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DownloadBookEntity>() {
            @Override
            public void onItemClick(View covertView, int position, DownloadBookEntity data) {
                ActivityUtil.startActivity(mActivity, DownloadBookReadActivity.class, "data", data);
            }
        });

    }

    /**
     * 功能：获取下载的进度
     *
     * @param event
     */
    @Subscribe
    public void onDownloadBookProgressEvent(DownloadBookProgressEvent event) {
        downloadProgressEvent=event;
        // Stored before the null check, so progress that arrives before the first getData is kept
        // and applied on a later event.
        mapDownloadProgress.put(downloadProgressEvent.name,downloadProgressEvent.progress);
        if (downloadProgressEvent!=null && listDownloadBook!=null){
            // Every stored entry is checked against every book, and entries whose readerPageId is
            // null are passed over.
            for (Map.Entry<String, String> entry : mapDownloadProgress.entrySet()) {
                for (DownloadBookEntity downloadBookEntity : listDownloadBook) {
                    if (downloadBookEntity.readerPageId!=null && downloadBookEntity.readerPageId.equals(entry.getKey())){
                        downloadBookEntity.progress=entry.getValue();
                    }
                }
            }
        }
        // Redraws whether or not any entry matched.
        if (mRecyclerViewAdapter!=null){
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

}
