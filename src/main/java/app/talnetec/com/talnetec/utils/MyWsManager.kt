/*
 * Keeps one websocket connection for a live room and user, built on WsManager over an OkHttp
 * client, and passes its events to a single SocketConnetListener. Callers take the shared instance
 * and call init to build and start the connection. They then use sendDataD to push text and
 * disconnect to stop. The WsManager lives in the companion, so every instance and the status
 * listener share it, and isManualDisconnect tells the closing callback whether to reconnect.
 */
package app.talnetec.com.talnetec.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.rabtman.wsmanager.WsManager
import com.rabtman.wsmanager.listener.WsStatusListener
import com.talnetec.base.network.client.BaseClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString

class MyWsManager {
    private val TAG: String = MyWsManager::class.java.simpleName
    /**
     * Set by init from the live and user ids; after the connection is built it is only read for
     * logging.
     */
    private var DEF_RELEASE_URL = ""

    private var context: Context? = null

    /**
     * Must be assigned before any callback or sendDataD reads it, because reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var socketListener: SocketConnetListener

    /**
     * True only after disconnect; init resets it to false, so onClosing reconnects for any close
     * the app did not ask for.
     */
    private var isManualDisconnect = false


    /**
     * Bridges WsManager callbacks to socketListener; only onOpen and the text onMessage are
     * forwarded, and the others just log.
     */
    private val wsStatusListener = object : WsStatusListener() {

        override fun onOpen(response: Response?) {

            Log.e("onOpen", "服务器连接成功")
            socketListener.onConnect()

        }
        
        override fun onMessage(text: String) {
            Log.d(TAG, "MyWsManager-----onMessage")
            socketListener.onMessage(text)
        }

        override fun onMessage(bytes: ByteString?) {
            Log.d(TAG, "MyWsManager-----onMessage")
        }

        override fun onReconnect() {
            Log.d(TAG, "MyWsManager-----onReconnect")
            Log.e("onReconnect", "服务器重连接中...")
        }

        override fun onClosing(code: Int, reason: String) {
            Log.d(TAG, "MyWsManager-----onClosing")
            Log.e("onClosing", "服务器连接关闭中...")
            // 非主动断开时，连接关闭后重新建立连接
            if (myWsManager != null && !isManualDisconnect) {
                // Stopping and then starting again rebuilds the socket on the shared manager; a
                // close that follows disconnect skips this because the flag is true.
                myWsManager?.stopConnect()
                myWsManager?.startConnect()
            }

        }

        override fun onClosed(code: Int, reason: String) {
            Log.d(TAG, "MyWsManager-----onClosed")
            Log.e("onClosed", "服务器连接已关闭...")
        }

        override fun onFailure(t: Throwable?, response: Response?) {
            Log.d(TAG, "MyWsManager-----onFailure")
            Log.e("onFailure", "服务器连接失败...")
        }
    }

    /**
     * Builds the URL as base/liveId/userId through BaseClient.hostUrl, so live 12 and user 34 end
     * in /websocket/12/34. Any exception, including a null from hostUrl hitting !!, is caught and
     * only logged, and the earlier manager, if any, stays in place.
     */
    fun init(context: Context, liveId: Long, userId: Long, listener: SocketConnetListener) {
        this.context = context
        try {
            DEF_RELEASE_URL = BaseClient.hostUrl("ws://203.0.113.10:9186/websocket/" + liveId.toString() + "/" + userId.toString())!!
            Log.e(TAG, DEF_RELEASE_URL)
            // Pings every 5 seconds keep the socket alive, and needReconnect lets WsManager retry
            // by itself as well as the restart in onClosing.
            myWsManager = WsManager.Builder(context)
                .client(
                    OkHttpClient().newBuilder()
                        .pingInterval(5, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build()
                )
                .needReconnect(true)
                .wsUrl(DEF_RELEASE_URL)
                .build()

            myWsManager?.setWsStatusListener(wsStatusListener)
            // Cleared before startConnect, so a close during the new session triggers
            // reconnection.
            isManualDisconnect = false
            myWsManager?.startConnect()
            socketListener = listener
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "myWsManager-----Exception")
        }

    }

    /**
     * Sends only while WsManager reports a connection, and the send result picks the success or
     * fail callback. When not connected, a short toast asks the user to connect first and no
     * callback runs.
     */
    fun sendDataD(content: String) {

        if (myWsManager?.isWsConnected == true) {
            if (myWsManager?.sendMessage(content)!!) {
                Log.e("onOpen sendMessage", "发送成功")
                socketListener.onSendMessageSuccess()
            } else {
                Log.e("onOpen sendMessage", "发送失败")
                socketListener.onSendMessageFail()
            }

        } else {
            Toast.makeText(context, "请先连接服务器", Toast.LENGTH_SHORT).show()
        }
    }

    fun disconnect() {
        // The flag is set before stopConnect so that the onClosing this causes does not reconnect.
        isManualDisconnect = true
        myWsManager?.stopConnect()
    }


    interface SocketConnetListener {
        fun onMessage(text: String)
        fun onConnect()
        fun onSendMessageSuccess()
        fun onSendMessageFail()
    }

    companion object {

        /**
         * Shared by all MyWsManager instances and by the status listener, so a second init
         * replaces the connection they all use.
         */
        private var myWsManager: WsManager? = null

        private var wsManager: MyWsManager? = null
        /**
         * Lazy singleton, created once with a double check under the class lock.
         */
        val instance: MyWsManager
            get() {
                if (wsManager == null) {
                    synchronized(MyWsManager::class.java) {
                        if (wsManager == null) {
                            wsManager = MyWsManager()
                        }
                    }
                }
                return wsManager!!
            }

        /**
         * Java callers see this as instanceOf(), which returns the same singleton.
         */
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

}
