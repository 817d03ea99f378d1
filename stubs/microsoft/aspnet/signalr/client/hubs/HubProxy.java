// Stand-in for the unserved SignalR Java client: the client side of one hub: calls its methods and hands its client events to the subscribed handlers.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {

    private final HubConnection connection;
    private final String hubName;
    private final Map<String, List<Subscription<?>>> subscriptions = new HashMap<String, List<Subscription<?>>>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameter1) {
        synchronized (subscriptions) {
            String key = eventName.toLowerCase();
            List<Subscription<?>> list = subscriptions.get(key);
            if (list == null) {
                list = new ArrayList<Subscription<?>>();
                subscriptions.put(key, list);
            }
            list.add(new Subscription<E1>(handler, parameter1));
        }
    }

    public <E> SignalRFuture<E> invoke(Class<E> resultClass, String method, Object... args) {
        return connection.send(hubName, method, args, resultClass);
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        return connection.send(hubName, method, args, (Class<Void>) null);
    }

    void dispatch(String event, JsonElement[] args) {
        List<Subscription<?>> list;
        synchronized (subscriptions) {
            List<Subscription<?>> found = subscriptions.get(event.toLowerCase());
            if (found == null) {
                return;
            }
            list = new ArrayList<Subscription<?>>(found);
        }
        for (Subscription<?> subscription : list) {
            // Handlers get at most the first argument; the real proxy also offers on(...)
            // overloads whose handlers take several arguments.
            subscription.run(args.length > 0 ? args[0] : null);
        }
    }

    private class Subscription<E1> {
        final SubscriptionHandler1<E1> handler;
        final Class<E1> type;

        Subscription(SubscriptionHandler1<E1> handler, Class<E1> type) {
            this.handler = handler;
            this.type = type;
        }

        void run(JsonElement arg) {
            handler.run(arg == null ? null : connection.getGson().fromJson(arg, type));
        }
    }
}
