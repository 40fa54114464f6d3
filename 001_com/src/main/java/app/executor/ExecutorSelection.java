/*
 * Keeps one process-wide list of chosen executor beans and announces every add, remove or clear
 * with the local broadcast action ACTION_SELECTED_EXECUTOR_CHANGED, so listeners can re-read the
 * list through getSelectedExecutors. Callers reach it only through getInstance, which builds the
 * single instance on first use.
 */
package app.executor;

import android.content.Context;
import android.content.Intent;

import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ExecutorSelection {
    private static ExecutorSelection instance;
    private List<PELRIREXExecutorReplyBean.DataBean> selectedExecutors;
    private Context context;

    // 添加一个final对象用于同步
    private static final Object lock = new Object();

    // 私有构造函数
    private ExecutorSelection(Context context) {
        selectedExecutors = new ArrayList<>();
        this.context = context;
    }

    // 公有静态方法来获取单例实例
    public static ExecutorSelection getInstance(Context context) {
        // Locking on lock makes the null check and the creation atomic, so two threads cannot
        // build two instances; the application context is kept so the singleton does not hold an
        // Activity.
        synchronized (lock) {
            if (instance == null) {
                instance = new ExecutorSelection(context.getApplicationContext());
            }
            return instance;
        }
    }

    // 添加执行人的方法
    public void add(PELRIREXExecutorReplyBean.DataBean executor) {
        selectedExecutors.add(executor);
        // 发送广播通知
        Intent intent = new Intent("ACTION_SELECTED_EXECUTOR_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // 清除选择的方法
    public void clear() {
        selectedExecutors.clear();
        // 发送广播通知，因为选择已被清除
        Intent intent = new Intent("ACTION_SELECTED_EXECUTOR_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void remove(PELRIREXExecutorReplyBean.DataBean executor) {

        // Removal relies on the bean's equals; an executor that is not in the list leaves it
        // unchanged, but the broadcast is still sent.
        selectedExecutors.remove(executor);

        // 发送广播通知删除了某个执行人
        Intent intent = new Intent("ACTION_SELECTED_EXECUTOR_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    // 获取已选择的执行人列表
    public List<PELRIREXExecutorReplyBean.DataBean> getSelectedExecutors() {
        // Returns the live list, not a copy; edits made through it, like setSelectedExecutors
        // below, send no broadcast.
        return selectedExecutors;
    }

    // 设置已选择的执行人列表
    public void setSelectedExecutors(List<PELRIREXExecutorReplyBean.DataBean> executors) {
        this.selectedExecutors = executors;
    }
}
