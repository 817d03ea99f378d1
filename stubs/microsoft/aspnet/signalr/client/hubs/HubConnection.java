// Stand-in for the unserved SignalR Java client: a hub connection whose calls and client events go through the in-process StandInHub.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.transport.HttpClientTransport;

public class HubConnection {

    private final String url;
    private final String queryString;
    private final Logger logger;
    private final Map<String, String> headers = new HashMap<String, String>();
    private final Map<String, HubProxy> proxies = new HashMap<String, HubProxy>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<ErrorCallback>();
    private final List<StateChangedCallback> stateCallbacks = new ArrayList<StateChangedCallback>();
    private Gson gson = new Gson();
    private ConnectionState state = ConnectionState.Disconnected;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        this.url = useDefaultUrl ? (url.endsWith("/") ? url + "signalr" : url + "/signalr") : url;
        this.queryString = queryString;
        this.logger = logger;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    Gson getGson() {
        return gson;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void error(ErrorCallback callback) {
        synchronized (errorCallbacks) {
            errorCallbacks.add(callback);
        }
    }

    public void stateChanged(StateChangedCallback callback) {
        synchronized (stateCallbacks) {
            stateCallbacks.add(callback);
        }
    }

    public synchronized ConnectionState getState() {
        return state;
    }

    public HubProxy createHubProxy(String hubName) {
        synchronized (proxies) {
            HubProxy proxy = proxies.get(hubName.toLowerCase());
            if (proxy == null) {
                proxy = new HubProxy(this, hubName);
                proxies.put(hubName.toLowerCase(), proxy);
            }
            return proxy;
        }
    }

    /** Connects to the stand-in hub on the hub's thread; the future completes once Connected. */
    public SignalRFuture<Void> start(HttpClientTransport transport) {
        final SignalRFuture<Void> future = new SignalRFuture<Void>();
        if (getState() == ConnectionState.Connected) {
            future.setResult(null);
            return future;
        }
        log("Starting connection to " + url + "?" + queryString, LogLevel.Information);
        changeState(ConnectionState.Connecting);
        StandInHub.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (getState() != ConnectionState.Connecting) {
                    future.triggerError(new IllegalStateException("connection stopped while starting"));
                    return;
                }
                StandInHub.getInstance().connect(HubConnection.this);
                changeState(ConnectionState.Connected);
                log("Connected", LogLevel.Information);
                future.setResult(null);
            }
        });
        return future;
    }

    public void stop() {
        log("Stopping connection", LogLevel.Information);
        StandInHub.getInstance().disconnect(this);
        changeState(ConnectionState.Disconnected);
    }

    public void disconnect() {
        StandInHub.getInstance().disconnect(this);
        changeState(ConnectionState.Disconnected);
    }

    /** Sends a hub method call to the stand-in hub; its JSON result completes the future. */
    <E> SignalRFuture<E> send(final String hubName, final String method, Object[] args, final Class<E> resultClass) {
        final SignalRFuture<E> future = new SignalRFuture<E>();
        if (getState() != ConnectionState.Connected) {
            IllegalStateException e = new IllegalStateException("The connection is not Connected");
            future.triggerError(e);
            onError(e);
            return future;
        }
        final JsonElement[] jsonArgs = new JsonElement[args == null ? 0 : args.length];
        for (int i = 0; i < jsonArgs.length; i++) {
            jsonArgs[i] = gson.toJsonTree(args[i]);
        }
        log("Invoking " + hubName + "." + method, LogLevel.Verbose);
        StandInHub.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonElement result = StandInHub.getInstance().invoke(HubConnection.this, method, jsonArgs);
                    future.setResult(resultClass == null || result == null ? null : gson.fromJson(result, resultClass));
                } catch (Exception e) {
                    future.triggerError(e);
                    onError(e);
                }
            }
        });
        return future;
    }

    /** A client event from the hub (called on the hub's thread). */
    void receive(String event, JsonElement[] args) {
        log("Received " + event, LogLevel.Verbose);
        List<HubProxy> targets;
        synchronized (proxies) {
            targets = new ArrayList<HubProxy>(proxies.values());
        }
        // Every proxy of this connection gets the event, whatever hub it was created for, whereas
        // the real client routes a client event only to the proxy of the hub that sent it.
        for (HubProxy proxy : targets) {
            try {
                proxy.dispatch(event, args);
            } catch (Exception e) {
                onError(e);
            }
        }
    }

    /**
     * Headers travel nowhere in this stub: StandInHub reads only X-UserId from them, while the
     * real client sends them with its HTTP requests.
     */
    String getHeader(String name) {
        return headers.get(name);
    }

    private void onError(Throwable error) {
        log(String.valueOf(error), LogLevel.Critical);
        List<ErrorCallback> callbacks;
        synchronized (errorCallbacks) {
            callbacks = new ArrayList<ErrorCallback>(errorCallbacks);
        }
        for (ErrorCallback callback : callbacks) {
            callback.onError(error);
        }
    }

    /**
     * This stub never enters Reconnecting, since nothing can drop its connection, whereas the real
     * client passes through that state when its transport fails.
     */
    private void changeState(ConnectionState newState) {
        ConnectionState oldState;
        synchronized (this) {
            oldState = state;
            if (oldState == newState) {
                return;
            }
            state = newState;
        }
        List<StateChangedCallback> callbacks;
        synchronized (stateCallbacks) {
            callbacks = new ArrayList<StateChangedCallback>(stateCallbacks);
        }
        for (StateChangedCallback callback : callbacks) {
            callback.stateChanged(oldState, newState);
        }
    }

    private void log(String message, LogLevel level) {
        if (logger != null) {
            logger.log(message, level);
        }
    }
}
