/*
 * Connects a teacher's live audio room to a SignalR chat hub through ChatManager. It turns
 * incoming text, image and voice messages into LiveCommentEntity rows for the RefreshView
 * callback, and it sends the teacher's own text, gag and end-of-live commands. The constructor
 * creates the WeChat API and ChatManager, starts the connection and registers the receiver.
 * ChatManager's state callbacks post title changes to StateChange on the UI thread and, once
 * connected, join the room named by the activity's productId. The context must be an
 * AudioRoomActivity, because it is cast to one for runOnUiThread and productId.
 */
package com.drariza.teachersclass.signalr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.signalr.enums.EnumLiveTarget;
import com.drariza.teachersclass.signalr.modles.JinYan;
import com.drariza.teachersclass.signalr.modles.LearnLiveImageMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveTextMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveVoiceMessage;
import com.drariza.teachersclass.utils.NetUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ThreadManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.SignalRFuture;

public class SignalrUtils {
    private Context context;
    private ChatManager chatManager;
    private RefreshView refreshView;
    private StateChange stateChange;
    private Reconnection reconnection;
    /**
     * Set to true by the timer task when it picks the head of messageQueues; while it stays true,
     * later ticks do nothing.
     */
    public boolean isQueue;
    private TimerTask task;
    private Timer timer;
    /**
     * Keeps startQueueTimer from scheduling twice; stopQueueTimer resets it to false.
     */
    public boolean isStartQueue;
    public List<LearnLiveMessage> messageQueues = new ArrayList<>();
    private SignalRFuture<String> future;
    /**
     * Passed as titleNum to every changeTitle call in this class.
     */
    private static int TITLE = 1;
    private int num = 2;
    private IWXAPI iwxapi;
    /**
     * Volatile because cutConnect writes it on the caller's thread while the failure callback
     * reads it on whatever thread ChatManager reports from.
     */
    private volatile boolean isCut;

    /**
     * connectSignalr only queues its work on the pool and returns, so registerReceive runs
     * straight after on the calling thread without waiting for the connection.
     */
    public SignalrUtils(Context context, StateChange stateChange, RefreshView refreshView,Reconnection reconnection) {
        this.context = context;
        this.refreshView = refreshView;
        this.stateChange = stateChange;
        this.reconnection = reconnection;
        // The app id is read from shared preferences; wechatShare is the only user of this API
        // object.
        iwxapi = WXAPIFactory.createWXAPI(context, SharedPreferenceUtils.getInstance().getWxAppId());
        chatManager = new ChatManager();
        connectSignalr();
        registerReceive();
    }

    /**
     * Clears isCut so that a connection ended by cutConnect can be started again; all listeners
     * are installed on the pool thread before init is called.
     */
    public void connectSignalr(){
        isCut = false;
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                // The retry count passed to client is ignored; the callback only switches the
                // title back to the reconnecting text.
                chatManager.setReClient(new ChatManager.ReClient() {
                    @Override
                    public void client(int num) {
                        ((AudioRoomActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateChange.changeTitle("重新连接服务器...",false,TITLE);
                            }
                        });
                    }
                });
                chatManager.setGetpeoNum(new ChatManager.GetPeoNum() {
                    @Override
                    public void getNum() {

                    }
                });
                chatManager.setGetClientState(new ChatManager.GetClientState() {
                    @Override
                    public void state() {
                        ((AudioRoomActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateChange.changeTitle("链接服务器成功",true,TITLE);
                            }
                        });
                        // intoRoom is a hub call, so when the connected callback arrives on the
                        // main thread it is moved to a new thread; otherwise it runs directly.
                        // Both branches attach an empty done action.
                        boolean ismain = NetUtils.isMainThread();
                        if ( ismain ){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Joins as Teacher in the room given by the activity's
                                    // productId; a null future is skipped.
                                    SignalRFuture<String> signalRFuture = chatManager.intoRoom(((AudioRoomActivity)context).productId, EnumLiveTarget.Teacher);
                                    if (signalRFuture != null){
                                        signalRFuture.done(new Action<String>() {
                                            @Override
                                            public void run(String s) throws Exception {

                                            }
                                        });
                                    }
                                }
                            }).start();
                        } else {
                            SignalRFuture<String> signalRFuture = chatManager.intoRoom(((AudioRoomActivity)context).productId, EnumLiveTarget.Teacher);
                            if (signalRFuture != null){
                                signalRFuture.done(new Action<String>() {
                                    @Override
                                    public void run(String s) throws Exception {

                                    }
                                });
                            }
                        }

                    }
                });
                chatManager.setGetClientFail(new ChatManager.GetClientFail() {
                    @Override
                    public void fail() {
                        // Every failure re-runs init, on a new thread when called from the main
                        // thread, until cutConnect is called. Nothing else limits how many times it retries.
                        if (isCut) {
                            return;
                        }
                        if (NetUtils.isMainThread()){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    chatManager.init(context);
                                }
                            }).start();
                        } else {
                            chatManager.init(context);
                        }
                        ((AudioRoomActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateChange.changeTitle("链接失败",false,TITLE);
                            }
                        });
                    }
                });
                // init runs only after all four listeners are set, so the first state or failure
                // callback reaches them; the connecting title is posted after init returns.
                chatManager.init(context);
                ((AudioRoomActivity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateChange.changeTitle("正在链接服务器...",false,TITLE);
                    }
                });
            }
        });
    }

    /**
     * Messages with a null userId are dropped. The message type chooses which fields are copied,
     * and every row is marked not liked, not playing, level Normal and role Teacher, then passed
     * with myself=false. For example, a Voice message yields a MSG_VOICE row that also carries its
     * url and length.
     */
    public void registerReceive() {
        chatManager.getGetMessage(new ChatManager.GetMessage() {
            @Override
            public void receive(LearnLiveMessage learnLiveMessage) {
                if (learnLiveMessage.getUserId() != null) {
                    switch (learnLiveMessage.getMessageType()) {
                        case Text:
                            // The cast relies on the message type matching its subclass; a Text
                            // type on another subclass would throw ClassCastException.
                            LearnLiveTextMessage txt = (LearnLiveTextMessage) learnLiveMessage;
                            LiveCommentEntity liveCommentEntity = new LiveCommentEntity();
                            liveCommentEntity.setZan(false);
                            liveCommentEntity.setIsplay(false);
                            liveCommentEntity.setContent(txt.getContent());
                            liveCommentEntity.setAvatar(txt.getAvatar());
                            // A new SimpleDateFormat is made per message, and the pattern gives
                            // the time down to milliseconds.
                            liveCommentEntity.setCreationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(txt.getCreationTime()));
                            liveCommentEntity.setMessageId(txt.getMessageId());
                            liveCommentEntity.setMessageLevel("Normal");
                            liveCommentEntity.setMessageType(Constant.MSG_TXT);
                            liveCommentEntity.setLiveRole("Teacher");
                            liveCommentEntity.setNickName(txt.getNickName());
                            refreshView.refresh(liveCommentEntity, false);
                            break;
                        case Image:
                            LearnLiveImageMessage img = (LearnLiveImageMessage) learnLiveMessage;
                            LiveCommentEntity imgLiveCommentEntity = new LiveCommentEntity();
                            imgLiveCommentEntity.setZan(false);
                            imgLiveCommentEntity.setIsplay(false);
                            imgLiveCommentEntity.setAvatar(img.getAvatar());
                            imgLiveCommentEntity.setCreationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(img.getCreationTime()));
                            imgLiveCommentEntity.setMessageId(img.getMessageId());
                            imgLiveCommentEntity.setMessageLevel("Normal");
                            imgLiveCommentEntity.setMessageType(Constant.MSG_IMAGE);
                            imgLiveCommentEntity.setLiveRole("Teacher");
                            imgLiveCommentEntity.setNickName(img.getNickName());
                            imgLiveCommentEntity.setOriginal(img.getOriginal());
                            imgLiveCommentEntity.setImageThumbnail(img.getThumbnail());
                            refreshView.refresh(imgLiveCommentEntity, false);
                            break;
                        case Voice:
                            LearnLiveVoiceMessage voice = (LearnLiveVoiceMessage) learnLiveMessage;
                            LiveCommentEntity voiceLiveCommentEntity = new LiveCommentEntity();
                            voiceLiveCommentEntity.setZan(false);
                            voiceLiveCommentEntity.setIsplay(false);
                            voiceLiveCommentEntity.setAvatar(voice.getAvatar());
                            voiceLiveCommentEntity.setCreationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(voice.getCreationTime()));
                            voiceLiveCommentEntity.setMessageId(voice.getMessageId());
                            voiceLiveCommentEntity.setMessageLevel("Normal");
                            voiceLiveCommentEntity.setMessageType(Constant.MSG_VOICE);
                            voiceLiveCommentEntity.setLiveRole("Teacher");
                            voiceLiveCommentEntity.setNickName(voice.getNickName());
                            voiceLiveCommentEntity.setUrl(voice.getUrl());
                            voiceLiveCommentEntity.setLength(voice.getLength());
                            refreshView.refresh(voiceLiveCommentEntity, false);
                            break;
                        // Any other message type produces no row.
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * Runs the gag command on the pool so the caller never waits on the hub; no result is
     * observed.
     */
    public void liveGag(final JinYan jinYan) {
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                chatManager.jinYan(jinYan);
            }
        });
    }

    /**
     * Sends the end-of-live command for liveId on the pool thread, with no result observed.
     */
    public void liveEnd(final long liveId) {
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                chatManager.jieshu(liveId);
            }
        });
    }

    /**
     * Creates the Timer and TimerTask only when missing, then schedules with no delay and a 1000
     * ms period.
     */
    private void startQueueTimer() {
        if (!isStartQueue) {
            isStartQueue = true;
            if (timer == null) {
                timer = new Timer();
            }
            if (task == null) {
                // Checks the pending message queue once a second while connected
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Acts only when no message is already marked in progress, the queue is
                        // non-empty and the hub connection exists and reports Connected.
                        if (!isQueue && messageQueues != null) {
                            if (messageQueues.size() > 0) {
                                if (null != chatManager.connection && chatManager.connection.getState() == ConnectionState.Connected) {
                                    if (messageQueues.size() > 0) {

                                        // The head message is read but not removed, and isQueue is
                                        // then set to true.
                                        final LearnLiveMessage message = messageQueues.get(0);
                                        isQueue = true;
                                    }
                                }
                            }
                        }
                    }
                };
            }
            if (null != timer && task != null) {
                timer.schedule(task, 0, 1000);
            }
        }
    }

    /**
     * Both the Timer and the task are cancelled and nulled, because java.util.Timer and TimerTask
     * cannot be scheduled again after cancel; the next startQueueTimer then builds fresh ones.
     */
    public void stopQueueTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        isStartQueue = false;
    }

    /**
     * isCut is set before the teardown is queued, so a failure callback that arrives during
     * teardown returns instead of calling init again.
     */
    public void cutConnect(){
        boolean net = NetUtils.checkNetWork();
        isCut = true;
        // With no network, the leave call is skipped, but the connection is still deleted.
        if ( net ){
            ThreadManager.getInstance(5).excute(new Runnable() {
                @Override
                public void run() {
                    // Leaves the room first, while the connection still exists, and only then
                    // deletes the connection.
                    chatManager.outRoom(((AudioRoomActivity)context).productId,EnumLiveTarget.Teacher);
                    chatManager.deleteConnect(true);
                }
            });
        } else {
            ThreadManager.getInstance(5).excute(new Runnable() {
                @Override
                public void run() {
                    chatManager.deleteConnect(true);
                }
            });
        }
    }

    /**
     * Sends on the pool thread and keeps the future in a field, which each call overwrites. When
     * the hub completes the call, the teacher's own row is built and shown with myself=true.
     */
    public void sendDiscussTxt(final LearnLiveTextMessage txt){
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                future = chatManager.send(txt);
                if ( future != null ){
                    future.done(new Action<String>() {
                        @Override
                        public void run(String s) throws Exception {
                            LiveCommentEntity liveCommentEntity  = new LiveCommentEntity();
                            liveCommentEntity.setZan(false);
                            liveCommentEntity.setIsplay(false);
                            liveCommentEntity.setContent(txt.getContent());
                            liveCommentEntity.setAvatar(txt.getAvatar());
                            liveCommentEntity.setCreationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(txt.getCreationTime()));
                            // The string returned by the hub becomes the message id, whereas
                            // received messages take getMessageId.
                            liveCommentEntity.setMessageId(s);
                            liveCommentEntity.setMessageLevel("Normal");
                            liveCommentEntity.setMessageType("Text");
                            liveCommentEntity.setLiveRole("Teacher");
                            liveCommentEntity.setNickName(txt.getNickName());
                            refreshView.refresh(liveCommentEntity,true);
                        }
                    });
                }
            }
        });
    }

    /**
     * flag 0 shares to a WeChat chat session, and any other value shares to the timeline; for
     * example, flag 1 selects WXSceneTimeline. The page address ends with LiveId, the title
     * doubles as the description, and the thumbnail is the app logo decoded from resources.
     */
    public void wechatShare(final int flag, String titleString, long LiveId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://live.example/Live/LiveDetail/" + LiveId;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titleString;
        msg.description = titleString;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.my_logo);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels the request as its transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }


    /**
     * myself is true only for the teacher's own sent text and false for messages received from the
     * hub.
     */
    public interface RefreshView {
        void refresh(LiveCommentEntity liveCommentEntity, boolean myself);

    }

    public interface Reconnection{
        void reconnect();
    }

    /**
     * s is true only for the connected title and false for the connecting, reconnecting and failed
     * titles.
     */
    public interface StateChange {
        void changeTitle(String objects, boolean s, int titleNum);
    }
}
