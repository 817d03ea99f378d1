/*
 * Wraps one SignalR hub connection for a live chat room, with listener interfaces and a send
 * method for each hub call. init builds a HubConnection whose Gson uses custom adapters, adds
 * device and user headers, hooks error and state callbacks, and subscribes three hub events that
 * forward to listeners. It then starts the connection and waits up to 3 s for it to connect. Every
 * outgoing method checks that connection and proxy exist and that the state is Connected before
 * invoking a hub method, and returns null otherwise. Register listeners through the setters before
 * init, because the callbacks call them directly.
 */
package com.drariza.teachersclass.signalr;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.modle.ConsoleLogger;
import com.drariza.teachersclass.signalr.enums.ActionType;
import com.drariza.teachersclass.signalr.enums.EnumLiveRole;
import com.drariza.teachersclass.signalr.enums.EnumLiveTarget;
import com.drariza.teachersclass.signalr.enums.MessageLevel;
import com.drariza.teachersclass.signalr.enums.MessageType;
import com.drariza.teachersclass.signalr.jsons.ActionNotificationJsonConverter;
import com.drariza.teachersclass.signalr.jsons.ActionTypeJsonConverter;
import com.drariza.teachersclass.signalr.jsons.EnumLiveRoleJsonConverter;
import com.drariza.teachersclass.signalr.jsons.EnumLiveTargetJsonConverter;
import com.drariza.teachersclass.signalr.jsons.GroupMessageJsonConverter;
import com.drariza.teachersclass.signalr.jsons.MessageLevelJsonConverter;
import com.drariza.teachersclass.signalr.jsons.MessageTypeJsonConverter;
import com.drariza.teachersclass.signalr.modles.ActionNotification;
import com.drariza.teachersclass.signalr.modles.CheXiaoBean;
import com.drariza.teachersclass.signalr.modles.JinYan;
import com.drariza.teachersclass.signalr.modles.LearnLiveImageMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveTextMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveVoiceMessage;
import com.drariza.teachersclass.signalr.modles.SendStatusChange;
import com.drariza.teachersclass.utils.DeviceUuidFactory;
import com.drariza.teachersclass.utils.NetUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.VertionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.transport.AutomaticTransport;
import microsoft.aspnet.signalr.client.transport.HttpClientTransport;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

/**
 * The chat client
 */
public class ChatManager {
    //用此字段来区别断开的情况
    public static boolean CanReconnection = true;
    /**
     * Static switch: while true, both the state-change callback and the error callback ignore
     * every event, so no ReClient or GetClientFail calls happen.
     */
    public static boolean reConnecting = false;
    /**
     * Counts error callbacks since the last completed init or start, both of which reset it to 0;
     * the 15th error calls GetClientFail.
     */
    public int errorTimes;

    /**
     * The hub connection (represents the connection to the server)
     */
    public HubConnection connection;
    private boolean IsReconnection = false;
    /**
     * Set to true when invoking sendLiveMessage throws.
     */
    private boolean webSockectCut = false;
    /**
     * Incremented once per init call.
     */
    private int locateTimes = 0;
    /**
     * The hub proxy (represents the server-side hub)
     */
    private HubProxy proxy;
    private String accessToken;
    /**
     * Is the client started (did it already connect)
     */
    private boolean started;
    private SignalRFuture<Void> future;
    private Context context;
    /**
     * The logger that logs all that is happening
     */
    private Logger logger;
    private ReClient reClient;
    private GetMessage getMessage;
    private GetPeople getPeople;
    private GetPeoNum getPeoNum;
    private ReceiveNotify receiveNotify;
    private NetDisclient netDisclient;
    private GetClientState getClientState;
    private GetClientFail getClientFail;
    /**
     * These three hold the message being sent, typed by its MessageType. They are cleared after
     * invoke returns, so after a throw the failing message stays in its field.
     */
    private LearnLiveTextMessage learnLiveTextMessage;
    private LearnLiveImageMessage learnLiveImageMessage;
    private LearnLiveVoiceMessage learnLiveVoiceMessage;
    private final Object syncRoot = new Object();//保护started标志，防止重复启动

    // Status change callback
    StateChangedCallback stateChangedCallback = new StateChangedCallback() {
        @Override
        public void stateChanged(ConnectionState oldState, ConnectionState newState) {
            if (reConnecting == false) {
                Log.i("StateChangedCallback", "链接变化");
                Log.i("newState", newState.name());
                Log.i("oldState", oldState.name());

                if (newState == ConnectionState.Disconnected || newState == ConnectionState.Reconnecting) {
                    // On the Android main thread ReClient is called from a new thread, keeping its
                    // work off the UI thread; on any other thread it runs in place.
                    boolean isMainThread = isMainThread();
                    if (isMainThread) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                reClient.client(0);
                            }
                        }).start();
                    } else {
                        reClient.client(0);
                    }
                }
                if (newState == ConnectionState.Connecting) {
                    //连接中
                } else if (newState == ConnectionState.Disconnected) {
                    //断开连接 网络断开，断开连接自动触发
                } else if (newState == ConnectionState.Reconnecting) {
                    //重连中
                } else if (newState == ConnectionState.Connected) {
                    //已连接
                }
            }
        }
    };

    /**
     * Sleeps 3000 ms on whatever thread runs it, so it must not be posted to the main thread.
     */
    Runnable handlerClosed = new Runnable() {
        @Override
        public void run() {
            Log.i("断开重连", "延时重连");
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (connection != null && connection.getState() == ConnectionState.Disconnected) {
            }
        }
    };


    /**
     * Set up the client
     */
    public void init(final Context context) {
        // Re-running init first tears down the previous connection with canReconnection true, so
        // the old connection and proxy do not stay active beside the new ones.
        if (connection != null) {
            try {
                deleteConnect(true);
                Log.i("info", "chatmanager自己调用了deleteConnect");
            } catch (Exception e) {
                Log.i("deleteConnect的catch", e.toString());
            }
        }
        this.context = context;
        locateTimes++;


        // Initialize the logger
        logger = new ConsoleLogger();


        GsonBuilder gsonBuilder;
        // Hub payloads and fields of these types are read and written through the registered
        // converters instead of Gson's defaults. Dates use the given pattern.
        gsonBuilder = new GsonBuilder().
                setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(LearnLiveMessage.class, new GroupMessageJsonConverter())
                .registerTypeAdapter(MessageType.class, new MessageTypeJsonConverter())
                .registerTypeAdapter(EnumLiveTarget.class, new EnumLiveTargetJsonConverter())
                .registerTypeAdapter(MessageLevel.class, new MessageLevelJsonConverter())
                .registerTypeAdapter(EnumLiveRole.class, new EnumLiveRoleJsonConverter())
                .registerTypeAdapter(ActionNotification.class, new ActionNotificationJsonConverter())
                .registerTypeAdapter(ActionType.class, new ActionTypeJsonConverter());

        Gson gson = gsonBuilder.create();

        // Token and user id come from shared preferences at each init, so a changed login takes
        // effect only on the next init.
        String access_token = SharedPreferenceUtils.getInstance().getToken();
        String userId = SharedPreferenceUtils.getInstance().getUserId();

        // The device UUID stays the same across inits, while GUID is new on every call, so
        // X-Tracking-Id changes each time init runs but X-Device-Id and equipmentId do not.
        UUID uuid = new DeviceUuidFactory(MyApplication.getAppContext()).getDeviceUuid();
        String GUID = UUID.randomUUID().toString();
        String epuidid = uuid.toString();
        String userAgent = String.format("sampleapp/Android/%s", VertionUtils.getCurrentVersionName());
        String queString = String.format("equipmentId=%s", epuidid);

        //获取api地址
        connection = new HubConnection(URLs.CHAT_URL, queString, true, logger);

        connection.setGson(gson);

        // These headers belong to the connection object and go with its requests to the hub.
        connection.getHeaders().put("equipmentId", epuidid);
        connection.getHeaders().put("User-Agent", userAgent);
        connection.getHeaders().put("X-Device-Id", uuid.toString());
        connection.getHeaders().put("X-Tracking-Id", GUID);
        connection.getHeaders().put("Authorization", access_token);
        connection.getHeaders().put("X-UserId", userId);

        connection.error(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                // Errors reported while reConnecting is true are neither printed nor counted.
                if (!reConnecting) {
                    if (error != null) {
                        error.printStackTrace();
                    }
                    errorTimes++;
                    // For example, errors 1 to 14 leave errorTimes below 15 and do nothing more.
                    // The 15th makes errorTimes 15, fails the test, and reaches the else branch.
                    if (errorTimes < 15) {
                        boolean isMainThread = isMainThread();
                        if (isMainThread) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }).start();
                        }
                    } else {
                        System.out.println("连接发生错误");
                        System.out.println(error);
                        // Needs a GetClientFail registered through setGetClientFail.
                        getClientFail.fail();
                    }
                }
            }
        });

        connection.stateChanged(stateChangedCallback);

        ConnectionState cs = connection.getState();
        // The proxy is created and the handlers subscribed only in this state. In any other state,
        // proxy keeps its old value and no events are bound.
        if (cs == ConnectionState.Disconnected) {
            // Our hub name.
            proxy = connection.createHubProxy("chatHub");

            try {
                // Event names must match the server's client-method names exactly. Each handler
                // forwards the decoded payload to its listener on the thread the SignalR client
                // delivers it on.
                proxy.on("ReceiveLiveMessage", new SubscriptionHandler1<LearnLiveMessage>() {
                    @Override
                    public void run(final LearnLiveMessage msg) {
                        getMessage.receive(msg);
                    }
                }, LearnLiveMessage.class);

                // Pushes the room's online count whenever the server sends it; huoQuNum fetches
                // the same kind of figure on demand.
                proxy.on("ReceiveLiveOnlineNum", new SubscriptionHandler1<Integer>() {
                    @Override
                    public void run(Integer integer) {
                        System.out.println(integer + "直播在线人数99999999999999999999");
                        getPeople.peoCount(integer);
                    }
                }, Integer.class);

                proxy.on("ActionNotify", new SubscriptionHandler1<ActionNotification>() {
                    @Override
                    public void run(ActionNotification notification) {

                        receiveNotify.notify(notification);
                    }
                }, ActionNotification.class);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Start the connection
        HttpClientTransport httpClientTransport = new AutomaticTransport(logger);
        // start returns at once with a future, so the loop below polls the state instead of
        // blocking.
        SignalRFuture<Void> future = connection.start(httpClientTransport);
        int k = 0;
        // At most 60 rounds of 50 ms, about 3 s. The loop stops early when the state is Connected,
        // calling GetClientState, or when connection is null. It locks ChatManager.class, as the
        // loop in start does.
        while (k < 60) {
            synchronized (ChatManager.class) {
                if (connection == null) {
                    break;
                }
                if (connection.getState() == ConnectionState.Connected) {
                    getClientState.state();
                    break;
                }
                k++;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            // future.get is reached only once connected, so it cannot block on a start that is
            // still pending. If 3 s pass without connecting, init returns without waiting and
            // without calling GetClientState.
            if (connection.getState() == ConnectionState.Connected) {
                future.get();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        errorTimes = 0;
    }

    /**
     * Send a live message
     *
     * @param msg The message to send to the server
     */
    public SignalRFuture<String> send(LearnLiveMessage msg) {
        SignalRFuture<String> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            learnLiveTextMessage = null;
            learnLiveImageMessage = null;
            learnLiveVoiceMessage = null;
            MessageType type = msg.getMessageType();
            // The runtime class must match the declared type, for example Text needs a
            // LearnLiveTextMessage, or the cast throws ClassCastException to the caller.
            switch (type) {
                case Text:
                    learnLiveTextMessage = (LearnLiveTextMessage) msg;
                    break;
                case Image:
                    learnLiveImageMessage = (LearnLiveImageMessage) msg;
                    break;
                case Voice:
                    learnLiveVoiceMessage = (LearnLiveVoiceMessage) msg;
                    break;
                default:
                    break;
            }


            if (cs == ConnectionState.Connected && msg != null) {
                try {
                    // Calls the hub method sendLiveMessage and expects a String result through the
                    // future.
                    f = proxy.invoke(String.class, "sendLiveMessage", msg);
                    learnLiveTextMessage = null;
                    learnLiveImageMessage = null;
                    learnLiveVoiceMessage = null;
                } catch (Exception e) {
                    webSockectCut = true;
                    //发生异常代表webScoket已经断开
                }
            }
        }
        return f;
    }

    // 进入聊天室
    public SignalRFuture<String> intoRoom(long liveid, EnumLiveTarget liveTarget) {
        SignalRFuture<String> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            if (cs == ConnectionState.Connected) {
                try {
                    f = proxy.invoke(String.class, "intoLiveroom", liveid, liveTarget);
                } catch (Exception e) {

                }
            }
        }
        return f;
    }

    // 离开聊天室
    public SignalRFuture<Void> outRoom(long liveid, EnumLiveTarget liveTarget) {
        SignalRFuture<Void> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            if (cs == ConnectionState.Connected) {
                try {
                    f = proxy.invoke("exitLiveroom", liveid, liveTarget);
                } catch (Exception e) {

                }
            }
        }
        return f;
    }

    // 获取直播间人数
    public SignalRFuture<Long> huoQuNum(long liveid) {
        SignalRFuture<Long> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            if (cs == ConnectionState.Connected) {
                try {
                    f = proxy.invoke(Long.class, "getLiveOnlineNum", liveid);
                } catch (Exception e) {

                }
            }
        }
        return f;
    }

    // 发送撤销
    public SignalRFuture<String> cheXiao(CheXiaoBean chexiao) {
        SignalRFuture<String> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            if (cs == ConnectionState.Connected) {
                try {
                    f = proxy.invoke(String.class, "recallMessage", chexiao);
                } catch (Exception e) {

                }
            }
        }
        return f;
    }

    // 禁言
    public SignalRFuture<Void> jinYan(JinYan jinyan) {
        SignalRFuture<Void> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            if (cs == ConnectionState.Connected) {
                try {
                    f = proxy.invoke("liveBan", jinyan);
                } catch (WebsocketNotConnectedException e) {
                }
            }
        }
        return f;
    }

    // 直播结束
    public SignalRFuture<String> jieshu(long liveid) {
        SignalRFuture<String> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            if (cs == ConnectionState.Connected) {
                try {
                    f = proxy.invoke(String.class, "LiveEnd", liveid);
                } catch (WebsocketNotConnectedException e) {
                }
            }
        }
        return f;
    }

    // 发送输入状态
    public SignalRFuture<String> shuRuZhuangTai(SendStatusChange liveModel) {
        SignalRFuture<String> f = null;
        if (connection != null && proxy != null) {
            ConnectionState cs = connection.getState();
            if (cs == ConnectionState.Connected) {
                try {
                    f = proxy.invoke(String.class, "statusChange", liveModel);
                } catch (Exception e) {
                }
            }
        }
        return f;
    }


    public synchronized void reconnect(String comefrom) {
    }


    /**
     * Public entry point: passes false so the started guard applies and a second call is ignored
     * until deleteConnect resets started.
     */
    public void start() throws ExecutionException, InterruptedException {
        start(false);
    }


    // Start the connection
    private synchronized void start(boolean isReconnect) throws ExecutionException, InterruptedException {
        android.util.Log.i("ChatClient", "start");
        if (isReconnect == false) {
            synchronized (syncRoot) {
                if (started) {
                    return;
                }
                started = true;
            }
        }

        //当有网络才尝试连接
        if (NetUtils.checkNetWork()) {
            HttpClientTransport httpClientTransport = new AutomaticTransport(logger);
            SignalRFuture<Void> future = connection.start(httpClientTransport);
            Log.e("print", "调用了connection.start方法重连");

            //最多等待3s
            int k = 0;
            // Same 3 s budget as init: up to 60 checks spaced 50 ms apart.
            while (k >= 0 && k < 60) {
                synchronized (ChatManager.class) {
                    if (connection.getState() == ConnectionState.Connected) {
                        break;
                    }
                    k++;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            try {
                if (connection.getState() == ConnectionState.Connected) {
                    // Code 1 tells ReClient the connection came back. It is called before
                    // future.get, which cannot block here because the state is already Connected.
                    reClient.client(1);
                    future.get();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            errorTimes = 0;
        }

    }

    /**
     * Runs the teardown on a new thread, so the caller neither waits for stop and disconnect nor
     * blocks on the monitor that start may be holding.
     */
    public void cutConnect(final boolean bool) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteConnect(bool);
                Log.i("执行了断开signalr连接", "执行了断开signalr连接");
            }
        }).start();

    }

    /**
     * Stops and disconnects the current connection but keeps the object. Clearing proxy makes
     * every outgoing method return null until init runs again. Resetting started lets start() run
     * again. Exceptions are only printed.
     */
    public synchronized void deleteConnect(boolean canReconnection) {
        try {
            if (connection != null) {
                connection.stop();
                connection.disconnect();
                proxy = null;
                Log.i("info", "调用了signalr断开连接@@@@@@@@");
                started = false;
                //当此方法被调用时，是断开了连接，
                CanReconnection = canReconnection;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier listener. The handler bound in init reads this field on each event, so
     * setting it after init still takes effect.
     */
    public void getGetMessage(GetMessage msg) {
        this.getMessage = msg;
    }

    public void getGetPeople(GetPeople get) {
        this.getPeople = get;
    }

    public void setGetpeoNum(GetPeoNum getPeoNum) {
        this.getPeoNum = getPeoNum;
    }

    public void setGetClientState(GetClientState getClientState) {
        this.getClientState = getClientState;
    }

    public void setGetClientFail(GetClientFail getClientFail) {
        this.getClientFail = getClientFail;
    }

    public void setReClient(ReClient reClient) {
        this.reClient = reClient;
    }

    public void setReceiveNotify(ReceiveNotify receiveNotify) {
        this.receiveNotify = receiveNotify;
    }

    public void setNetDisclient(NetDisclient netDisclient) {
        this.netDisclient = netDisclient;
    }

    //当前线程是否在主线程
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Receives each ReceiveLiveMessage push, on the SignalR client's delivery thread.
     */
    public interface GetMessage {
        void receive(LearnLiveMessage msg);
    }

    /**
     * Receives each ReceiveLiveOnlineNum push.
     */
    public interface GetPeople {
        void peoCount(Integer count);
    }

    public interface GetPeoNum {
        void getNum();
    }

    /**
     * Called with 0 on Disconnected or Reconnecting and with 1 after start reconnects
     * successfully.
     */
    public interface ReClient {
        void client(int reConnectedOrConnected);
    }

    /**
     * Called by init once, when the connection reaches Connected within the 3 s wait.
     */
    public interface GetClientState {
        void state();
    }

    /**
     * Called when the error count reaches 15.
     */
    public interface GetClientFail {
        void fail();
    }

    /**
     * Receives each ActionNotify push from the hub.
     */
    public interface ReceiveNotify {
        void notify(ActionNotification actionNotification);
    }

    public interface NetDisclient{
        void disclient();
    }

}
