/*
 * Watches connectivity-change broadcasts and forwards them to one observer as Wi-Fi, mobile or
 * disconnected events. registerReceiver stores the observer in a static field and registers the
 * shared static receiver on the application context. unRegisterReceiver clears the observer and
 * detaches the receiver. isNetworkAvailable is a separate one-off check that needs no
 * registration.
 */
package org.cocos2dx.javascript.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.safedk.android.utils.Logger;

public class NetworkChange {
    public static final String TAG = "NetworkChange";

    /**
     * A single observer is shared by the whole process, so each registration replaces the previous
     * one.
     */
    private static NetworkChange.NetStateChangeObserver listener;
    /**
     * Set true once registration succeeds, so that unregistering first checks whether the receiver
     * was attached.
     */
    private static boolean isRegister = false;

    /**
     * 网络状态的广播接受者
     * **/
    private static BroadcastReceiver Receiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("Cocos2D|SafeDK: Execution> Lorg/cocos2dx/javascript/util/NetworkChange$1;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
            handleConnectivityChange(context,intent);
        }

        // Only CONNECTIVITY_ACTION is handled. An active Wi-Fi network triggers onWifiConnect and
        // an active mobile network triggers onMobileConnect. Any other network type, or no active
        // network, triggers onDisconnect. The listener is null-checked in each branch because
        // unRegisterReceiver may already have cleared it.
        public void handleConnectivityChange(Context context, Intent intent) {
            // 检测到网络状态改变发出响应
            if( ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // 获取当前网络
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用的是Wifi网络
                        if (listener != null) {
                            listener.onWifiConnect(); // 必须重写
                        }
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用的是手机网络
                        if (listener != null) {
                            listener.onMobileConnect();// 必须重写

                        }
                    } else {//当前没有网络连接
                        if (listener != null) {
                            listener.onDisconnect(); // 必须重写
                        }
                    }
                }else{//当前没有网络连接
                    if (listener != null) {
                        listener.onDisconnect(); // 必须重写
                    }
                }
            }
        }
    };
    /**
     * 判断网络是否连接
     * **/
    public static boolean isNetworkAvailable(Context context)
    {
        // Returns true if any network reported by getAllNetworkInfo is CONNECTED, not only the
        // active one. It returns false when the service is missing or the array is null or empty.
        ConnectivityManager cm =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {

            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 注册网络状态的监听
     * **/
    public static void registerReceiver( Context context , NetworkChange.NetStateChangeObserver li){
        // The receiver is registered on the application context, so it is tied to the application
        // rather than to the caller's context.
        listener = li;// 1.获取观察者对象
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 2.给观察者添加筛选条件
        context.getApplicationContext().registerReceiver(Receiver,filter);// 3.注册广播接受者
        isRegister = true;
    }

    /**
     * 解除网络状态的监听
     * **/
    public static void unRegisterReceiver( Context context ){
        // The listener is cleared before unregistering, so a broadcast that is already in flight
        // finds it null and does nothing.
        listener = null;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception, like any other here, is logged instead of reaching the
        // caller.
        try {
            if( isRegister ){
                context.getApplicationContext().unregisterReceiver(Receiver);
            }
        }catch (Exception e){
            FMLog.error("网络注册监听——解除监听报错" + e.toString() );
        }
    }

    /**
     * 主要进行网络监控的观察者
     * **/
    public interface NetStateChangeObserver{
        /**
         * Callbacks arrive on the thread that delivers the broadcast, which for this registration
         * is the main thread.
         */
        void onWifiConnect();// 连接上Wi-Fi
        void onMobileConnect();// 打开移动网络
        void onDisconnect();// 没有网络连接
    }

}
